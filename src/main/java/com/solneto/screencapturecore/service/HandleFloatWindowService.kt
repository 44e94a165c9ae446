/*
 * Floating-window front end for screen recording: a small handle window and a tool panel window
 * are created with the service and destroyed with it, and the callbacks keep only one of them on
 * screen at a time. Clicks in either window arrive through the listener callbacks below, which
 * swap the windows and either forward record commands to ScreenRecordService or send a capture
 * request as a local broadcast. Recording progress comes back the other way as EventBus events,
 * which refresh both windows' timers and states. Orientation, quality and voice settings are read
 * from the incoming intent and reused for every recording started from the panel.
 */
package com.solneto.screencapturecore.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.solneto.screencapturecore.event.RecordPauseEvent
import com.solneto.screencapturecore.event.RecordResumeEvent
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordStopEvent
import com.solneto.screencapturecore.event.RecordTimeTickEvent
import com.solneto.screencapturecore.floatwindow.ScHandleFloatWindow
import com.solneto.screencapturecore.floatwindow.ScToolPanelFloatWindow
import com.solneto.xbqcore.utils.LogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 处理悬浮窗与服务交互
 */
class HandleFloatWindowService : Service(), ScHandleFloatWindow.HandleFloatListener,
    ScToolPanelFloatWindow.ToolPanelListener {
    companion object {
        var tag = HandleFloatWindowService::class.simpleName
    }

    /**
     * Both windows are constructed with this service, which implements both of their listener
     * interfaces.
     */
    var handlerFW = ScHandleFloatWindow(this)
    var toolpanelFW = ScToolPanelFloatWindow(this)

    /**
     * Set in onCreate; Handler() binds to the creating thread's looper, so delayed posts run on
     * the main thread.
     */
    lateinit var handler: Handler

    /**
     * Recording settings default to vertical, standard quality and voice on, and are overwritten
     * by each incoming intent that carries the extras.
     */
    var orientation = RecordConstants.RECORD_ORIENTATION_VERTICAL
    var quality = RecordConstants.RECORD_QUALITY_STANDARD
    var enableVoice = true

    override fun onBind(intent: Intent?): IBinder? {
        LogUtils.d(tag, "onBind")
        // A null intent keeps the current settings; a missing extra falls back to the same default
        // the field starts with.
        intent?.let {
            orientation = intent.getIntExtra(
                RecordConstants.KEY_RECORD_ORIENTATION,
                RecordConstants.RECORD_ORIENTATION_VERTICAL
            )
            quality = intent.getIntExtra(
                RecordConstants.KEY_RECORD_VIDEO_QUALITY,
                RecordConstants.RECORD_QUALITY_STANDARD
            )
            enableVoice = intent.getBooleanExtra(
                RecordConstants.KEY_RECORD_ENABLE_VOICE, true
            )
        }
        // No binder is returned, so bind requests get no interface; only the intent's extras are
        // used.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.d(tag, "onCreate")
        handlerFW.create(this)
        toolpanelFW.create(this)
        // The panel starts hidden, so only the handle is visible at first.
        toolpanelFW.hide()
        handler = Handler()
        // Registering here and unregistering in onDestroy means events are only received while the
        // windows exist.
        EventBus.getDefault().register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d(tag, "onStartCommand")
        intent?.let {
            orientation = intent.getIntExtra(
                RecordConstants.KEY_RECORD_ORIENTATION,
                RecordConstants.RECORD_ORIENTATION_VERTICAL
            )
            quality = intent.getIntExtra(
                RecordConstants.KEY_RECORD_VIDEO_QUALITY,
                RecordConstants.RECORD_QUALITY_STANDARD
            )
            enableVoice = intent.getBooleanExtra(
                RecordConstants.KEY_RECORD_ENABLE_VOICE, true
            )
        }
        // Pushed on every start command, so the panel shows the latest orientation even when the
        // service was already running.
        toolpanelFW.setRecordOrientation(orientation)
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which restores these settings.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(tag, "onDestroy")
        handlerFW.destory()
        toolpanelFW.destory()
        EventBus.getDefault().unregister(this)
    }

    //region 操作手柄事件回调
    override fun onHandleClick(view: View) {
        // Tapping the handle swaps it for the full panel.
        handlerFW.hide()
        toolpanelFW.show()
    }
    //endregion

    //region 工具面板事件回调
    override fun onToolPanelHideClick() {
        handlerFW.show()
    }

    override fun onScreenshotClick() {
        // Both windows are hidden before the capture request so they stay out of the screenshot;
        // the action is the package name plus "-screenrecord", e.g. "com.example-screenrecord",
        // and the handle comes back after 500 ms.
        handlerFW.hide()
        toolpanelFW.hide()
        val intent = Intent(packageName + "-screenrecord")
        intent.putExtra("cmd", "capture")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        handler.postDelayed({ handlerFW.show() }, 500)

    }

    override fun onStartRecordClick() {
        // The panel collapses back to the handle, and the recording uses the settings last read
        // from an intent.
        handlerFW.show()
        toolpanelFW.hide()
        ScreenRecordService.startRecord(this, orientation, quality, enableVoice)
    }

    override fun onStopRecordClick() {
        ScreenRecordService.stopRecord(this)
    }

    override fun onPauseRecordClick() {
        ScreenRecordService.pauseRecord(this)
    }

    override fun onResumeRecordClick() {
        ScreenRecordService.resumeRecord(this)
    }
    //endregion

    //region EventBus响应
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordTimerTick(event: RecordTimeTickEvent) {
        // Each tick carries the total elapsed seconds, shown by both windows.
        handlerFW.updateTime(event.totalSeconds)
        toolpanelFW.updateTime(event.totalSeconds)
    }

    /**
     * MAIN_ORDERED delivers on the main thread but always through the queue, so the posting thread
     * never runs these window updates inline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStart(event: RecordStartEvent) {
        handlerFW.startRecord()
        toolpanelFW.onRecordStarted()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordStop(event: RecordStopEvent) {
        handlerFW.stopRecord()
        toolpanelFW.onRecordStoped()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordPause(event: RecordPauseEvent) {
        // Pause and resume change only the panel; the handle window is left as it is.
        toolpanelFW.onRecordPaused()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRecordResume(event: RecordResumeEvent) {
        toolpanelFW.onRecordResumed()
    }
    //endregion
}
