/*
 * Records the device screen to a video file through a media projection, and can also save single
 * screenshots. The service is started with the projection permission result intent, and
 * onStartCommand turns that intent into a MediaProjection plus an ImageReader sized to the screen.
 * Later commands arrive as local broadcasts carrying a "cmd" extra, which the inner receiver maps
 * onto the start, pause, resume, stop and capture methods. Recording prepares a MediaRecorder,
 * mirrors the screen into its surface through a virtual display and times itself with a
 * RecordTimer. Stopping stores a database row and posts EventBus events. The running and paused
 * flags gate every state change.
 */
package com.solneto.screencapturecore.service

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.wuhenzhizao.titlebar.utils.ScreenUtils
import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.event.RecordPauseEvent
import com.solneto.screencapturecore.event.RecordResumeEvent
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.event.ScreenshotEvent
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.LogUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.TimeUtils
import com.solneto.xbqcore.utils.ToastUtils
import com.xinlan.imageeditlibrary.editimage.EditImageActivity

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import org.greenrobot.eventbus.EventBus

class ScreenRecordService : Service() {

    companion object {
        var tag: String = ScreenRecordService::class.java.name
        fun startRecord(
            context: Context,
            orientation: Int,
            quality: Int,
            enableVoice: Boolean,
        ) {
            // The action string must match the filter registered in onCreate. Commands only arrive
            // while the service exists, because its receiver is registered in onCreate. The
            // service therefore has to be started, with the projection intent, before these
            // helpers do anything.
            val intent = Intent(context.packageName + "-screenrecord")
            // The receiver reads the three settings from this broadcast and ignores them if a
            // recording is already running.
            intent.putExtra("cmd", "start")
            intent.putExtra(RecordConstants.KEY_RECORD_ORIENTATION, orientation)
            intent.putExtra(RecordConstants.KEY_RECORD_VIDEO_QUALITY, quality)
            intent.putExtra(RecordConstants.KEY_RECORD_ENABLE_VOICE, enableVoice)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun stopRecord(context: Context) {
            val intent = Intent(context.packageName + "-screenrecord")
            intent.putExtra("cmd", "stop")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun pauseRecord(context: Context) {
            val intent = Intent(context.packageName + "-screenrecord")
            intent.putExtra("cmd", "pause")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun resumeRecord(context: Context) {
            val intent = Intent(context.packageName + "-screenrecord")
            intent.putExtra("cmd", "resume")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * Both this field and mImageReader are assigned only by createVirtualEnvironment. Calling
     * capture or startRecord before the service has received a start intent therefore throws on
     * the uninitialised property.
     */
    lateinit var mMediaProjection: MediaProjection
    lateinit var mMediaProjectionManager: MediaProjectionManager
    lateinit var mImageReader: ImageReader

    lateinit var handler: Handler
    lateinit var receiver: ScreenshotReceiver
    var screenWidth = 0
    var screenHeight = 0
    var screenDensityDpi = 0
    /**
     * These three settings are written only while no recording runs. That keeps them fixed for the
     * length of a recording, and stopRecord reads them back when it builds the saved record.
     */
    var recordOrientation: Int = RecordConstants.RECORD_ORIENTATION_VERTICAL
    var videoQuality: Int = RecordConstants.RECORD_QUALITY_STANDARD
    var enableVoice = true
    override fun onBind(intent: Intent?): IBinder? = null


    override fun onCreate() {
        super.onCreate()
        // This Handler binds to the looper of the thread running onCreate, which is the main
        // thread. The delayed runnable in capture therefore runs on the main thread.
        handler = Handler()
        receiver = ScreenshotReceiver()
        // A single recorder is reused across recordings: it is reset after each stop or failed
        // prepare and released only in onDestroy.
        mMediaRecorder = MediaRecorder()
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        broadcastManager.registerReceiver(receiver,
            IntentFilter(packageName + "-screenrecord"))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // While a recording runs, a redelivered or repeated start intent keeps the current
            // settings. The projection and reader are still rebuilt from the new intent.
            if (!running) {
                recordOrientation =
                    it.getIntExtra(RecordConstants.KEY_RECORD_ORIENTATION,
                        RecordConstants.RECORD_ORIENTATION_VERTICAL)
                videoQuality =
                    it.getIntExtra(RecordConstants.KEY_RECORD_VIDEO_QUALITY,
                        RecordConstants.RECORD_QUALITY_STANDARD)
                enableVoice = it.getBooleanExtra(RecordConstants.KEY_RECORD_ENABLE_VOICE,
                    true)
            }
            // The intent is used as the permission result data, always paired with RESULT_OK, so
            // it must be the one returned by the projection consent screen.
            createVirtualEnvironment(it)
        }

        // If the process is killed, the system restarts the service and delivers this same intent
        // again, so the projection is recreated from it.
        return START_REDELIVER_INTENT
    }

    fun createVirtualEnvironment(data: Intent) {
        mMediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        mMediaProjection =
            mMediaProjectionManager.getMediaProjection(Activity.RESULT_OK, data)
        screenWidth = ScreenUtils.getScreenWidth(this@ScreenRecordService)
        screenHeight = ScreenUtils.getScreenHeight(this@ScreenRecordService)
        screenDensityDpi = Resources.getSystem().displayMetrics.densityDpi
        // The reader holds at most one image, so capture must close each acquired image before
        // another can be taken.
        mImageReader = ImageReader.newInstance(screenWidth, screenHeight,
            PixelFormat.RGBA_8888, 1)
    }

    inner class ScreenshotReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts without a "cmd" extra, or with an unknown value, are ignored.
            intent?.getStringExtra("cmd")?.let {
                when (it) {
                    "start" -> if (!running) {
                        recordOrientation =
                            intent.getIntExtra(RecordConstants.KEY_RECORD_ORIENTATION,
                                RecordConstants.RECORD_ORIENTATION_VERTICAL)
                        videoQuality =
                            intent.getIntExtra(RecordConstants.KEY_RECORD_VIDEO_QUALITY,
                                RecordConstants.RECORD_QUALITY_STANDARD)
                        enableVoice = intent.getBooleanExtra(RecordConstants.KEY_RECORD_ENABLE_VOICE,
                            true)
                        startRecord()
                    }
                    "pause" -> {
                        pauseRecord()
                    }
                    "resume" -> {
                        resumeRecord()
                    }
                    "stop" -> {
                        stopRecord()
                    }
                    "save-capture" -> {

                    }
                    "capture" -> {
                        capture()
                    }
                }

            }
        }
    }

    /**
     * Matches the registration in onCreate. A running recording is stopped and saved, then the
     * recorder, the reader and the projection are released.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        stopRecord()
        mMediaRecorder.release()
        // The projection and the reader are assigned together, so the projection check also guards
        // closing the reader.
        if (::mMediaProjection.isInitialized) {
            mImageReader.close()
            mMediaProjection.stop()
        }
        super.onDestroy()
    }

    fun capture() {
        // The mirror display is created anew for each screenshot and released after the delayed
        // read, so the reader only receives frames briefly.
        var virtualDisplay: VirtualDisplay? = mMediaProjection.createVirtualDisplay("screen-shot",
            screenWidth, screenHeight, screenDensityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            mImageReader.surface, null, null)

        Log.i(tag, "virtual displayed")

        // The 100 ms delay gives the new display time to render a frame into the reader before
        // acquireLatestImage runs. The image is taken on the main thread, but decoding and file
        // writing run on the executor.
        handler.postDelayed({
            val image = mImageReader.acquireLatestImage()
            AppExecutors.runNetworkIO {
                // No frame may have reached the reader yet; then nothing is saved.
                if (image == null) return@runNetworkIO
                val width = image.width
                val height = image.height

                val planes = image.planes
                val buffer = planes[0].buffer

                val pixelStride = planes[0].pixelStride

                val rowStride = planes[0].rowStride
                // Rows can be padded past the visible pixels. For example, width 1080 with
                // pixelStride 4 and rowStride 4352 gives 32 bytes of padding, so the bitmap below
                // is 1080 + 8 = 1088 pixels wide.
                val rowPadding = rowStride - pixelStride * width
                val imageBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height,
                    Bitmap.Config.ARGB_8888)
                imageBitmap.copyPixelsFromBuffer(buffer)

                // Crops the padded bitmap back to the real width, dropping the padding columns on
                // the right.
                val bitmap = Bitmap.createBitmap(imageBitmap, 0, 0, width, height)
                // Closing the image frees the reader's only slot for the next capture.
                image.close()
                LogUtils.i(tag, "image data captured");

                if (bitmap != null) {
                    try {
                        val file = PathUtils.newPackageDirFile("screenshot", ".png")
                        if (!file.exists()) {
                            file.createNewFile()
                            Log.i(tag, "image file created")
                        }
                        FileOutputStream(file).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                            out.flush()
                        }
                        Log.i(tag, "screen image saved")
                        // The editor gets the saved path both as input and as output, so its edits
                        // overwrite the same PNG.
                        EditImageActivity.start(this@ScreenRecordService, file.absolutePath, file.absolutePath)
                        EventBus.getDefault().post(ScreenshotEvent(file))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }

            // This runs on the main thread right after posting the background work, which no
            // longer needs the display because the image has already been acquired.
            virtualDisplay!!.release()
            virtualDisplay = null
        }, 100)


    }

    lateinit var mMediaRecorder: MediaRecorder
    lateinit var recordVirtualDisplay: VirtualDisplay
    var running = false
    lateinit var videoFile: File
    /**
     * A fresh timer is made for each recording, and stopRecord reads its totalSeconds as the saved
     * duration.
     */
    lateinit var timer: RecordTimer
    /**
     * Meaningful only while running is true; startRecord clears it and pauseRecord and
     * resumeRecord toggle it.
     */
    var paused = false

    /**
     * MediaRecorder requires this order: sources, then output format, then file, size and
     * encoders, then prepare last. The audio source and audio encoder are both set only when voice
     * is enabled, so they always agree. Returns false, with the recorder reset, when prepare fails.
     */
    fun initRecorder(): Boolean {
        if (enableVoice) {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)

        videoFile = PathUtils.newPackageDirFile("video_record", ".3gp")
        mMediaRecorder.setOutputFile(videoFile.absolutePath)
        // The hint is stored in the file for players to rotate by: 0 degrees for vertical
        // recordings and 90 for any other orientation value.
        mMediaRecorder.setOrientationHint(if (recordOrientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) 0 else 90)
        mMediaRecorder.setVideoSize(getRecordWidth(), getRecordHeight())
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT)
        if (enableVoice) {
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mMediaRecorder.setAudioEncodingBitRate(12200)
            mMediaRecorder.setAudioSamplingRate(8000)
        }
        // The three levels give 1,024,000, 1,228,800 and 2,252,800 bit/s. Any other quality value
        // leaves the recorder's default bitrate.
        if (videoQuality == RecordConstants.RECORD_QUALITY_STANDARD) {
            mMediaRecorder.setVideoEncodingBitRate(1000 * 1024)
        } else if (videoQuality == RecordConstants.RECORD_QUALITY_HIGH) {
            mMediaRecorder.setVideoEncodingBitRate(1200 * 1024)
        } else if (videoQuality == RecordConstants.RECORD_QUALITY_SUPPER) {
            mMediaRecorder.setVideoEncodingBitRate(2200 * 1024)
        }
        mMediaRecorder.setVideoFrameRate(15)
        try {
            mMediaRecorder.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            mMediaRecorder.reset()
            return false
        }
        return true
    }

    fun createRecordVirtualDisplay() {
        val w = getRecordWidth()
        val h = getRecordHeight()
        // The recorder's surface is only valid after prepare, so this must run after initRecorder
        // succeeds and before start, as startRecord orders it.
        recordVirtualDisplay = mMediaProjection.createVirtualDisplay("screen_record", w, h,
            screenDensityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            mMediaRecorder.surface, null, null)
    }

    fun getRecordWidth(): Int {
        // The size is looked up with videoQuality as the index, so it must be 0, 1 or 2. Vertical
        // gives widths 360, 540 and 720, and horizontal gives 640, 960 and 1280.
        val VERTICAL_VIDEO_SIZE = arrayOf(640, 960, 1280)
        val HORIZONTAL_VIDEO_SIZE = arrayOf(360, 540, 720)
        if (recordOrientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) {
            return HORIZONTAL_VIDEO_SIZE[videoQuality]
        } else if (recordOrientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL) {
            return VERTICAL_VIDEO_SIZE[videoQuality]
        }
        // For an orientation that is neither constant, the full screen width is used instead.
        return screenWidth
    }

    fun getRecordHeight(): Int {
        val VERTICAL_VIDEO_SIZE = arrayOf(640, 960, 1280)
        val HORIZONTAL_VIDEO_SIZE = arrayOf(360, 540, 720)
        if (recordOrientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) {
            // Mirrors getRecordWidth. For example, vertical at quality 1 records 540 × 960, and
            // horizontal at quality 1 records 960 × 540.
            return VERTICAL_VIDEO_SIZE[videoQuality]
        } else if (recordOrientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL) {
            return HORIZONTAL_VIDEO_SIZE[videoQuality]
        }
        return screenHeight
    }

    fun startRecord(): Boolean {
        if (mMediaProjection != null && !running) {
            // A failed prepare leaves running false and the recorder already reset, so a later
            // start can try again.
            if (!initRecorder()) return false
            createRecordVirtualDisplay()
            mMediaRecorder.start()
            // Flags are set only after the recorder has started, so a throw from start leaves the
            // service not running.
            running = true
            paused = false
            timer = RecordTimer()
            timer.start()
            EventBus.getDefault().post(RecordStartEvent())
            return true
        } else {
            return false
        }
    }

    fun stopRecord(): Boolean {
        if (!running) {
            return false
        }
        // Cleared first, so a second stop, including the one in onDestroy, returns false
        // immediately.
        running = false
        try {
            with(mMediaRecorder) {
                setOnErrorListener(null)
                setOnInfoListener(null)
                setPreviewDisplay(null)
                // stop can throw, for example when no frames were recorded. The exception is
                // logged, and the finally block still resets the recorder and frees the display.
                stop()
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        } finally {
            mMediaRecorder.reset()
            recordVirtualDisplay.release()
        }

        timer.stop()
        // The database insert and stop event run off the calling thread. Duration comes from the
        // timer, not from the file. The record is filled here, before a new start can change the
        // fields it reads.
        val record = ScreenRecordBean().also {
            it.filePath = videoFile.absolutePath
            it.title = PathUtils.newFileName(".mp4")
            it.createTime = TimeUtils.now().time
            it.duration = timer.totalSeconds
            it.userName = CacheUtils.getUserName()
            // The length is read after the recorder has stopped and finalised the file.
            it.fileSize = videoFile.length()
            it.width = getRecordWidth()
            it.height = getRecordHeight()
            it.orientation = recordOrientation
            it.quality = videoQuality
            it.enableVoice = enableVoice
        }
        AppExecutors.runDbIO {
            ScreenCaptureDatabase.instance().screenRecordDao().insertAll(record)
            EventBus.getDefault().post(RecordStopEvent(record))
        }

        // A fixed toast message is shown on every successful stop, even though the database insert
        // runs on another thread and may not have finished yet.
        ToastUtils.showToast("视频已录制，请打开视频管理查看")
        return true
    }

    fun pauseRecord(): Boolean {
        if (!running || paused) {
            return false
        }
        // The timer, the flag and the event change on every SDK. Below API 24, MediaRecorder
        // cannot pause, so the encoder keeps recording and the method returns false even though
        // paused is now true.
        timer.pause()
        paused = true
        EventBus.getDefault().post(RecordPauseEvent())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mMediaRecorder.pause()
            return true
        }
        return false
    }

    fun resumeRecord(): Boolean {
        if (!running || !paused) {
            return false
        }
        // Like pauseRecord, the timer and the flag resume on all versions, but the recorder is
        // only resumed on API 24 and above, where the return value is true.
        timer.resume()
        paused = false
        EventBus.getDefault().post(RecordResumeEvent())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mMediaRecorder.resume()
            return true
        }
        return false
    }
}
