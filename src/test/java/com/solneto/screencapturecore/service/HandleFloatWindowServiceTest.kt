/*
 * Drives the service's two overlay windows through Robolectric, using the shadow window manager to
 * find them: a small handle and a tool panel. Touches go to the handle and clicks go to the
 * panel's buttons. Commands are read back from the local broadcasts they send, and recording
 * events come in through EventBus. Each test creates and starts the service fresh in setUp and
 * destroys it in tearDown, so window and receiver state never carries across tests.
 */
package com.solneto.screencapturecore.service

import android.content.*
import android.view.*
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.event.*
import com.solneto.screencapturecore.service.RecordConstants as C
import com.solneto.screencapturecore.ui.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.*
import java.util.concurrent.TimeUnit

/** HandleFloatWindowService: the handle and tool panel windows, their commands, the time and the drag. */
@RunWith(RobolectricTestRunner::class)
class HandleFloatWindowServiceTest {
    /**
     * Created with the start-command extras in setUp; tearDown destroys it so its windows and
     * subscriptions end with each test.
     */
    private lateinit var controller: ServiceController<HandleFloatWindowService>
    private lateinit var handle: View
    private lateinit var panel: View
    /**
     * Collects every broadcast the panel sends, in arrival order; the first test compares the
     * "cmd" extras in that order.
     */
    private val cmds = ArrayList<Intent>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            cmds.add(intent)
        }
    }

    @Before
    fun setUp() {
        // Overlay permission is granted before the service starts, so that it adds its windows.
        ShadowSettings.setCanDrawOverlays(true)
        val options = Intent().putExtra(C.KEY_RECORD_ORIENTATION, C.RECORD_ORIENTATION_HORIZONTAL)
            .putExtra(C.KEY_RECORD_VIDEO_QUALITY, C.RECORD_QUALITY_SUPPER).putExtra(C.KEY_RECORD_ENABLE_VOICE, false)
        // The start intent carries orientation, quality and voice options; the first test checks
        // that the "start" command repeats exactly these values.
        controller = Robolectric.buildService(HandleFloatWindowService::class.java, options).create().startCommand(0, 1)
        val service = controller.get()
        // The views the service has added through WindowManager; single() fails if either window
        // is missing or appears twice.
        val views = (shadowOf(service.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views
        handle = views.single { it.findViewById<View>(R.id.tv_record_seconds) != null }
        panel = views.single { it.findViewById<View>(R.id.tv_time) != null }
        // The receiver listens on the package name plus "-screenrecord", the same action the
        // panel's commands use.
        LocalBroadcastManager.getInstance(service).registerReceiver(receiver, IntentFilter(service.packageName + "-screenrecord"))
    }

    @After
    fun tearDown() {
        LocalBroadcastManager.getInstance(controller.get()).unregisterReceiver(receiver)
        controller.destroy()
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    /**
     * Runs main-looper tasks due within ms, so delayed work such as the handle coming back after a
     * screenshot can be reached on demand.
     */
    private fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    private fun shown() = listOf(handle.visibility, panel.visibility)
    private fun tap(id: Int) = panel.v<View>(id).performClick().also { idle() }
    /**
     * The handle window's current x and y from its WindowManager.LayoutParams.
     */
    private fun at() = (handle.layoutParams as WindowManager.LayoutParams).let { listOf(it.x, it.y) }
    /**
     * DOWN goes to the first point; MOVE and UP both go to the second, because minOf(i, 1) maps
     * indexes 1 and 2 to the pair at xy[2], xy[3].
     */
    private fun drag(vararg xy: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        .forEachIndexed { i, a -> handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, xy[minOf(i, 1) * 2], xy[minOf(i, 1) * 2 + 1], 0)) }
    /**
     * DOWN and UP at the same spot with no move, which the handle treats as a tap that opens the
     * panel.
     */
    private fun tapHandle() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        .forEach { handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }

    @Test
    fun handleOpensPanelWhoseButtonsSendCommands() {
        // At the start the handle is showing and the panel is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), shown())
        assertEquals("横屏录制", panel.v<TextView>(R.id.tv_time).text)
        tapHandle()
        assertEquals(listOf(View.GONE, View.VISIBLE), shown())
        tap(R.id.iv_start_record)
        assertEquals(listOf(View.VISIBLE, View.GONE), shown())
        listOf(R.id.iv_tool_pause_record, R.id.iv_tool_resume_record, R.id.iv_tool_stop_record).forEach { tap(it) }
        tapHandle()
        // A screenshot hides both windows at first; the handle only comes back after 500 ms of
        // looper time.
        tap(R.id.iv_tool_screenshot)
        assertEquals(listOf(View.GONE, View.GONE), shown())
        idle(500)
        assertEquals(View.VISIBLE, handle.visibility)
        assertEquals(listOf("start", "pause", "resume", "stop", "capture"), cmds.map { it.getStringExtra("cmd") })
        assertEquals(listOf(C.RECORD_ORIENTATION_HORIZONTAL, C.RECORD_QUALITY_SUPPER, false), with(cmds[0]) {
            listOf(getIntExtra(C.KEY_RECORD_ORIENTATION, -1), getIntExtra(C.KEY_RECORD_VIDEO_QUALITY, -1), getBooleanExtra(C.KEY_RECORD_ENABLE_VOICE, true))
        })
        tapHandle()
        tap(R.id.iv_tool_hide_this)
        assertEquals(listOf(View.VISIBLE, View.GONE), shown())
        tap(R.id.iv_tool_app)
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get().application).nextStartedActivity.component?.className)
    }

    /**
     * After a start event and a 65-second tick, the handle shows 00:01:05 in place of its icon.
     * The panel shows its stop button.
     */
    @Test
    fun handleShowsRecordingTimeAndDragsToNearerSide() {
        EventBus.getDefault().post(RecordStartEvent())
        idle()
        EventBus.getDefault().post(RecordTimeTickEvent(65))
        idle()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(handle.v<View>(R.id.iv_record_icon).visibility, panel.v<View>(R.id.iv_tool_stop_record).visibility))
        assertEquals("00:01:05", handle.v<TextView>(R.id.tv_record_seconds).text)

        // The handle starts at x = right. The first drag moves it left by right*3/4 and down by
        // 30. With right = 800 it would end at 200, which is nearer the left edge, so it snaps to
        // 0 and keeps y + 30.
        val (right, y) = at()
        drag(100f, 100f, 100f - right * 3 / 4, 130f)
        assertEquals(listOf(0, y + 30), at())
        // Moving from 0 to right*3/4 ends nearer the right edge, so it snaps back to right; the y
        // value stays unchanged.
        drag(0f, 0f, right * 3 / 4f, 0f)
        assertEquals(listOf(right, y + 30), at())
        assertEquals(listOf(View.VISIBLE, View.GONE), shown())
    }
}
