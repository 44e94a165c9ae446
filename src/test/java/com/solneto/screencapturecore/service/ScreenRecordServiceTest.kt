/*
 * Starts the recording service the way the app does: MainActivity asks for the capture grant, and
 * the OK result makes it start the service. The test then builds that same service from the
 * started intent. Recording commands go through the service's static helpers or a "-screenrecord"
 * local broadcast. The results are read from EventBus events, which a catch-all subscriber
 * collects, and from database rows. Database work runs on a separate thread, and looper time is
 * pushed forward by hand so the per-second ticks and delayed steps run.
 */
package com.solneto.screencapturecore.service

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.display.DisplayManager
import android.media.MediaRecorder
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.event.*
import com.solneto.screencapturecore.service.RecordConstants as C
import com.solneto.screencapturecore.ui.MainActivity
import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaRecorder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** ScreenRecordService started with the capture grant: recording commands, the saved record, sizes, screenshot. */
@RunWith(RobolectricTestRunner::class)
class ScreenRecordServiceTest {
    /**
     * Events can be posted from whichever thread the service uses while the test thread reads
     * them, so a copy-on-write list is used.
     */
    private val events = CopyOnWriteArrayList<Any>()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ServiceController<ScreenRecordService>

    /**
     * Takes a parameter of type Any, so with EventBus's default event inheritance it receives
     * every posted event.
     */
    @Subscribe
    fun on(e: Any) {
        events.add(e)
    }

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answering MainActivity's request with RESULT_OK makes it start ScreenRecordService; the
        // next line builds the service from that started intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("grant", 1))
        controller = Robolectric.buildService(ScreenRecordService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        // Room's clearAllTables refuses to run on the main thread, so it runs through offMain.
        offMain { ScreenCaptureDatabase.instance().clearAllTables() }
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        controller.destroy()
    }

    /**
     * Runs f on a new thread and joins it. If f throws, the list stays empty and [0] fails with an
     * index error instead of hanging.
     */
    private fun <T> offMain(f: () -> T): T = ArrayList<T>().also { thread { it.add(f()) }.join() }[0]

    private inline fun <reified T> all() = events.filterIsInstance<T>()

    /**
     * Polls up to 201 times, sleeping 20 ms and draining the main looper, which is about 4 s in
     * all. It returns quietly on timeout and leaves the assertions that follow to report any
     * missing event.
     */
    private inline fun <reified T> await() {
        for (i in 0..200) if (all<T>().isEmpty()) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Moves the main-looper clock one second per step, so each one-second tick task runs in turn.
     */
    private fun seconds(n: Int) = repeat(n) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

    @Test
    fun recordingSavesRecordAndRefusesRepeats() {
        ScreenRecordService.startRecord(app, C.RECORD_ORIENTATION_HORIZONTAL, C.RECORD_QUALITY_HIGH, false)
        shadowOf(Looper.getMainLooper()).idle()
        // A second start while recording, and a resume while not paused, both have no effect. The
        // record later keeps the first start's horizontal, high-quality, voice-off options.
        ScreenRecordService.startRecord(app, C.RECORD_ORIENTATION_VERTICAL, C.RECORD_QUALITY_SUPPER, true)
        ScreenRecordService.resumeRecord(app)
        seconds(3)
        ScreenRecordService.pauseRecord(app)
        // Pausing twice gives only one RecordPauseEvent.
        ScreenRecordService.pauseRecord(app)
        seconds(2)
        ScreenRecordService.resumeRecord(app)
        seconds(2)
        // Recorded time is 3 s before the pause plus 2 s after the resume. The 2 paused seconds
        // are not counted, so the stored duration is 5.
        ScreenRecordService.stopRecord(app)
        await<RecordStopEvent>()
        // A stop after the recording has ended must post nothing. The sleep and idle give any
        // wrongly posted second stop time to arrive before the counts are checked.
        ScreenRecordService.stopRecord(app)
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1, 1, 1, 1), listOf(all<RecordStartEvent>(), all<RecordPauseEvent>(),
            all<RecordResumeEvent>(), all<RecordStopEvent>()).map { it.size })
        val record = offMain { ScreenCaptureDatabase.instance().screenRecordDao().all() }.single()
        assertEquals(record.id, all<RecordStopEvent>()[0].record.id)
        // For horizontal and high quality the row stores 960x540. The voice flag is written here
        // as 1 or 0.
        assertEquals(listOf(960, 540, 5, C.RECORD_ORIENTATION_HORIZONTAL, C.RECORD_QUALITY_HIGH, 0),
            with(record) { listOf(width, height, duration, orientation, quality, if (enableVoice) 1 else 0) })
    }

    @Test
    fun failedStopAndDestroyStillReleaseRecorderAndDisplay() {
        val s = controller.get()
        // A recorder whose stop() throws, as happens when nothing has been written yet.
        val recorder = object : MediaRecorder() {
            override fun stop() {
                throw IllegalStateException("no data written yet")
            }
        }
        s.mMediaRecorder = recorder
        val displays = app.getSystemService(DisplayManager::class.java)!!
        // True while the service's virtual display is still listed by DisplayManager.
        val shown = { displays.displays.any { it.displayId == s.recordVirtualDisplay.display.displayId } }
        ScreenRecordService.startRecord(app, C.RECORD_ORIENTATION_VERTICAL, C.RECORD_QUALITY_STANDARD, true)
        ScreenRecordService.stopRecord(app)
        shadowOf(Looper.getMainLooper()).idle()
        // Even though stop() threw, the recorder is back in its initial state and the virtual
        // display is gone.
        assertEquals(listOf(ShadowMediaRecorder.STATE_INITIAL, false), listOf(shadowOf(recorder).state, shown()))
        ScreenRecordService.startRecord(app, C.RECORD_ORIENTATION_VERTICAL, C.RECORD_QUALITY_STANDARD, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown())
        // Destroying the service during the second recording ends it: the recorder is released,
        // the display is removed and a second RecordStopEvent is posted. The loop waits up to
        // about 4 s for that event.
        controller.destroy()
        for (i in 0..200) if (all<RecordStopEvent>().size < 2) Thread.sleep(20)
        assertEquals(listOf(ShadowMediaRecorder.STATE_RELEASED, false, 2), listOf(shadowOf(recorder).state, shown(), all<RecordStopEvent>().size))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun captureWithNoFrameYetSavesNothingAndDoesNotCrash() {
        val crashes = CopyOnWriteArrayList<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Crashes on background threads would otherwise go unseen, so the default handler is
        // swapped to collect them. The finally block restores it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(app.packageName + "-screenrecord").putExtra("cmd", "capture"))
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Gives any background capture work time to fail or post before checking that nothing
            // crashed and no screenshot was saved.
            Thread.sleep(500)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(listOf<Any>(), crashes + all<ScreenshotEvent>())
    }

    @Test
    fun recordSizeFollowsOrientationAndQuality() {
        val s = controller.get()
        // it / 3 gives orientation 0,0,0,1,1,1 and it % 3 gives quality 0,1,2 for each. For
        // example, it = 4 means orientation 1 and quality 1, which gives 960x540. Orientation 0
        // swaps width and height.
        val sizes = (0..5).map { s.recordOrientation = it / 3; s.videoQuality = it % 3; "${s.getRecordWidth()}x${s.getRecordHeight()}" }
        assertEquals(listOf("360x640", "540x960", "720x1280", "640x360", "960x540", "1280x720"), sizes)
    }

    @Test
    fun captureSavesPngOpensEditorAndPostsEvent() {
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(app.packageName + "-screenrecord").putExtra("cmd", "capture"))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        await<ScreenshotEvent>()

        val file = all<ScreenshotEvent>().single().file
        val bytes = file.readBytes()
        // Bytes 1 to 3 of the PNG file signature are the ASCII letters "PNG".
        assertEquals("PNG", String(bytes, 1, 3))
        assertEquals(app.resources.displayMetrics.widthPixels, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(EditImageActivity::class.java.name, editor.component?.className)
        assertEquals(file.absolutePath, editor.getStringExtra(EditImageActivity.FILE_PATH))
        // Opening the editor with the intent the service started shows the saved image at full
        // display size in the first child of the content view.
        val shown = Robolectric.buildActivity(EditImageActivity::class.java, editor).setup().get()
            .findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ImageView
        val bitmap = (shown.drawable as BitmapDrawable).bitmap
        assertEquals(listOf(app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels),
            listOf(bitmap.width, bitmap.height))
    }
}
