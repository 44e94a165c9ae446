/*
 * Checks RecordFragment inside MainActivity. Recording events posted on EventBus drive the
 * recording bar. The fragment's buttons send "-screenrecord" local broadcasts, which are captured
 * as "cmd" plus voice flag. It starts the home screen, product list and float-window service,
 * which are read back from the shadow application's queues. setUp drains starts made during
 * activity setup, so each test only sees what its own actions start.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.*
import android.provider.Settings
import android.view.View
import android.widget.*
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.event.*
import com.solneto.screencapturecore.service.HandleFloatWindowService
import com.solneto.screencapturecore.service.RecordConstants as C
import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqcore.ui.ProductListActivity
import org.greenrobot.eventbus.EventBus
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.util.concurrent.TimeUnit

/** The record tab (RecordFragment in MainActivity): recording bar, voice, countdown, float switch, VIP options. */
@RunWith(RobolectricTestRunner::class)
class RecordFragmentTest {
    /**
     * Built when the test object is created, but only set up in setUp.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity get() = controller.get()
    private val cmds = ArrayList<String?>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Saves cmd joined with the voice flag. A missing flag reads as true, so "pausetrue"
            // also covers commands sent without the extra.
            cmds.add(intent.getStringExtra("cmd") + intent.getBooleanExtra(C.KEY_RECORD_ENABLE_VOICE, true))
        }
    }

    @Before
    fun setUp() {
        controller.setup()
        // Throws away activities started during setup so later started() calls only show new ones.
        started()
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, IntentFilter(activity.packageName + "-screenrecord"))
    }

    @After
    fun tearDown() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
        controller.destroy()
    }

    private fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    private fun <T : View> v(id: Int): T = activity.findViewById<T>(id)!!
    private fun click(id: Int) = v<View>(id).performClick().also { idle() }
    private fun post(e: Any) = EventBus.getDefault().post(e).also { idle() }
    private fun icon(d: android.graphics.drawable.Drawable) = shadowOf(d).createdFromResId
    /**
     * Drains the whole started-activity queue. An intent with no component, such as the home
     * intent, is listed by its first category.
     */
    private fun started() = generateSequence { shadowOf(activity.application).nextStartedActivity }.map { it.component?.className ?: it.categories?.first() }.toList()
    /**
     * Drains every started service but keeps only the float-window ones, so other service starts
     * are dropped.
     */
    private fun floatStarts() = generateSequence { shadowOf(activity.application).nextStartedService }
        .filter { it.component?.className == HandleFloatWindowService::class.java.name }.toList()

    @Test
    fun recordingBarFollowsEvents() {
        val pause = v<Button>(R.id.button_pause)
        post(RecordStartEvent())
        assertEquals(View.VISIBLE, v<View>(R.id.v_recording_container).visibility)
        post(RecordTimeTickEvent(5))
        assertEquals("00:00:05", v<TextView>(R.id.tv_recording_time).text)
        click(R.id.button_pause)
        post(RecordPauseEvent())
        // The pause button's tag and icon follow the events, not the clicks: after a pause event
        // the tag is "true" and the icon shows resume.
        assertEquals(listOf("true", R.drawable.ic_resume_round_white), listOf(pause.tag, icon(pause.compoundDrawables[0])))
        click(R.id.button_pause)
        post(RecordResumeEvent())
        assertEquals(listOf("false", R.drawable.ic_pause_round_white), listOf(pause.tag, icon(pause.compoundDrawables[0])))
        // A pause that comes only as an event, with no click, still makes the next click send
        // resume. That is why resume appears twice in the commands.
        post(RecordPauseEvent()) // paused from the float window
        click(R.id.button_pause)
        post(RecordPauseEvent())
        click(R.id.button_stop)
        post(RecordStopEvent(ScreenRecordBean()))
        assertEquals(View.GONE, v<View>(R.id.v_recording_container).visibility)
        // A new start after stopping while paused brings back the pause icon, so the next click
        // sends pause.
        post(RecordStartEvent()) // a new recording after one stopped while paused
        assertEquals(R.drawable.ic_pause_round_white, icon(pause.compoundDrawables[0]))
        click(R.id.button_pause)
        assertEquals(listOf("pausetrue", "resumetrue", "resumetrue", "stoptrue", "pausetrue"), cmds)
    }

    @Test
    fun voiceOffThenCountdownStartsRecording() {
        click(R.id.rl_enable_voice)
        assertEquals("声音录制已关闭，点击开启", v<TextView>(R.id.tv_enable_voice_desc).text)
        assertEquals(R.drawable.ic_microphone_close_white, icon(v<ImageView>(R.id.iv_enable_voice_icon).drawable))
        click(R.id.rl_record_button)
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The countdown dialog's message ends in 3, then 2, then 1, with one second between
        // readings; nothing is sent during the countdown.
        val shown = (0..2).map { if (it > 0) idle(1000); dialog.message.toString().trim().last() }
        assertEquals(listOf('3', '2', '1'), shown)
        assertTrue(cmds.isEmpty())
        // One more second closes the dialog, goes to the home screen and sends start with voice
        // off.
        idle(1000)
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertTrue(Intent.CATEGORY_HOME in started())
        assertEquals(listOf("startfalse"), cmds)
    }

    @Test
    fun floatSwitchStartsStopsOrAsksForOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(true)
        click(R.id.rl_enable_voice)
        // Changing an option while the float switch is off does not start the float service.
        assertTrue(floatStarts().isEmpty()) // an option change while the float window is off
        click(R.id.switch_toggle_float_window)
        assertTrue(PrefUtils.getBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, false))
        // Turning the switch on saves the preference and starts the float service with the current
        // options, which include standard quality.
        assertEquals(C.RECORD_QUALITY_STANDARD, floatStarts().single().getIntExtra(C.KEY_RECORD_VIDEO_QUALITY, -1))
        click(R.id.rl_record_button)
        idle(300)
        // Pressing record with the float window on starts the float service once more.
        assertEquals(1, floatStarts().size)
        assertTrue(Intent.CATEGORY_HOME in started())
        click(R.id.switch_toggle_float_window)
        assertFalse(PrefUtils.getBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, true))
        assertEquals(HandleFloatWindowService::class.java.name, shadowOf(activity.application).nextStoppedService.component?.className)

        ShadowSettings.setCanDrawOverlays(false)
        // Without overlay permission, the switch asks first. Confirming opens the overlay settings
        // screen for a result, and nothing starts until then.
        click(R.id.switch_toggle_float_window)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("设置悬浮框", shadowOf(alert).title)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertTrue(floatStarts().isEmpty())
        ShadowSettings.setCanDrawOverlays(true)
        // A returned result with permission now granted starts the float service within 500 ms.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle(500)
        assertEquals(1, floatStarts().size)
    }

    @Test
    fun vipOnlyOptionsFallBackForNonVip() {
        ShadowSettings.setCanDrawOverlays(true)
        PrefUtils.setBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, true)
        val vip = listOf(R.id.rb_high_quality, R.id.rb_super_quality, R.id.rb_record_horizontal)
        val checked = { vip.filter { v<RadioButton>(it).isChecked } }
        // For a non-VIP user, each of the three VIP options stays unchecked and opens the product
        // list once. The float service's last start then carries quality 0 instead of the chosen
        // option.
        vip.forEach { click(it) }
        assertEquals(listOf<Int>(), checked())
        assertEquals(List(3) { ProductListActivity::class.java.name }, started())
        assertEquals(0, floatStarts().last().getIntExtra(C.KEY_RECORD_VIDEO_QUALITY, -1))

        // Cached login data with a SCREEN_CAPTURE feature that expires tomorrow makes the user
        // VIP.
        activity.getSharedPreferences(activity.packageName + "-CacheUtils", Context.MODE_PRIVATE).edit().putString("LOGIN_DATA",
            """{"id":42,"userName":"u","features":[{"feature":"SCREEN_CAPTURE","expireTime":${System.currentTimeMillis() + 86_400_000}}]}""").commit()
        click(R.id.rb_high_quality)
        click(R.id.rb_record_horizontal)
        // For a VIP user, the choices stay checked, no product page opens, and the float service
        // is restarted with high quality and horizontal orientation.
        assertEquals(listOf(R.id.rb_high_quality, R.id.rb_record_horizontal), checked())
        assertTrue(started().isEmpty())
        val last = floatStarts().last()
        assertEquals(listOf(C.RECORD_QUALITY_HIGH, C.RECORD_ORIENTATION_HORIZONTAL),
            listOf(last.getIntExtra(C.KEY_RECORD_VIDEO_QUALITY, -1), last.getIntExtra(C.KEY_RECORD_ORIENTATION, -1)))
    }
}
