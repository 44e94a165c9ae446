/*
 * Draws a floating tool panel whose buttons open the app, hide the panel, take a screenshot, and
 * start, pause, resume or stop a recording. Every button except the app button only forwards its
 * tap to ToolPanelListener. The caller reports recording changes back through onRecordStarted,
 * onRecordPaused, onRecordResumed and onRecordStoped, and these swap which buttons are visible.
 * tvTime is shared: while recording it shows the elapsed time from updateTime, and once recording
 * stops it shows the orientation label chosen by setRecordOrientation.
 */
package com.solneto.screencapturecore.floatwindow

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Handler
import android.view.View
import android.view.WindowManager
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFloatWindowToolpanelBinding
import com.solneto.screencapturecore.service.RecordConstants
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.xbqcore.utils.DisplayUtils
import com.solneto.xbqcore.utils.FormatUtils
import com.solneto.xbqcore.utils.LogUtils
import com.solneto.xbqcore.view.BaseFloatWindow

/**
 * 工具悬浮窗： 截屏/录制 暂停/继续/停止
 */
class ScToolPanelFloatWindow(
    var listener: ToolPanelListener
) : BaseFloatWindow<ScFloatWindowToolpanelBinding>() {

    lateinit var handler: Handler
    /**
     * Only the vertical and horizontal constants produce a label in showOrientation.
     */
    var orientation = RecordConstants.RECORD_ORIENTATION_VERTICAL

    override fun getLayoutId(): Int =
        R.layout.sc_float_window_toolpanel

    override fun isStickToSide(): Boolean = false

    /**
     * Width and height both come from windowSize.x, so the panel is a square. For example, if
     * 100dp converts to 300px, a 1080px-wide window gives a 780 by 780 panel.
     */
    override fun getViewSize(): Point =
        Point(windowSize.x - DisplayUtils.dip2px(100f), windowSize.x - DisplayUtils.dip2px(100f))

    override fun setFloatWindowPosition() {
        // Centres the panel by splitting the leftover space evenly: with a window width of 1080
        // and VIEW_WIDTH of 780, x is (1080 - 780) / 2 = 150.
        params.x = (windowSize.x - VIEW_WIDTH) / 2
        params.y = (windowSize.y - VIEW_HEIGHT) / 2
    }

    override fun onInitView(
        context: Context,
        viewBinding: ScFloatWindowToolpanelBinding,
        windowManager: WindowManager
    ) {
        handler = Handler()
        viewBinding.ivToolApp.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            // Opens MainActivity by sending a PendingIntent. If the send throws, the stack trace
            // is printed and the panel stays open.
            try {
                @Suppress("DEPRECATION")
                PendingIntent.getActivity(context, 0, intent, 0).send()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewBinding.ivToolHideThis.setOnClickListener {
            // The panel hides itself before the listener is told.
            hide()
            listener.onToolPanelHideClick()
        }
        viewBinding.ivToolScreenshot.setOnClickListener {
            LogUtils.d("screenshot click.")
            listener.onScreenshotClick()
        }
        viewBinding.ivStartRecord.setOnClickListener {
            listener.onStartRecordClick()
        }
        viewBinding.ivToolStopRecord.setOnClickListener {
            listener.onStopRecordClick()
        }
        viewBinding.ivToolPauseRecord.setOnClickListener {
            listener.onPauseRecordClick()
        }
        viewBinding.ivToolResumeRecord.setOnClickListener {
            listener.onResumeRecordClick()
        }
    }

    fun updateTime(seconds: Int) {
        viewBinding.tvTime.text = FormatUtils.formatTime(seconds)
    }

    fun setRecordOrientation(orientation: Int) {
        this.orientation = orientation
        // Refreshes the label right away, which replaces any time already shown in tvTime.
        showOrientation()
    }

    /**
     * Leaves the resume button alone. onRecordStoped hides it, so it is already gone before a new
     * recording starts.
     */
    fun onRecordStarted() {
        viewBinding.ivStartRecord.visibility = View.GONE
        viewBinding.ivToolScreenshot.visibility = View.GONE
        viewBinding.ivToolPauseRecord.visibility = View.VISIBLE
        viewBinding.ivToolStopRecord.visibility = View.VISIBLE
    }

    fun onRecordStoped() {
        viewBinding.ivToolStopRecord.visibility = View.GONE
        viewBinding.ivToolPauseRecord.visibility = View.GONE
        viewBinding.ivToolResumeRecord.visibility = View.GONE
        viewBinding.ivToolScreenshot.visibility = View.VISIBLE
        viewBinding.ivStartRecord.visibility = View.VISIBLE
        // Puts the orientation label back in place of the last recorded time.
        showOrientation()
    }

    fun onRecordPaused() {
        viewBinding.ivToolPauseRecord.visibility = View.GONE
        viewBinding.ivToolResumeRecord.visibility = View.VISIBLE
    }

    fun onRecordResumed() {
        viewBinding.ivToolResumeRecord.visibility = View.GONE
        viewBinding.ivToolPauseRecord.visibility = View.VISIBLE
    }

    private fun showOrientation() {
        // Any other orientation value leaves tvTime showing whatever text it already had.
        if (orientation == RecordConstants.RECORD_ORIENTATION_VERTICAL) {
            viewBinding.tvTime.text = "竖屏录制"
        } else if (orientation == RecordConstants.RECORD_ORIENTATION_HORIZONTAL) {
            viewBinding.tvTime.text = "横屏录制"
        }
    }


    interface ToolPanelListener {
        fun onToolPanelHideClick()
        fun onScreenshotClick()
        fun onStartRecordClick()
        fun onStopRecordClick()
        fun onResumeRecordClick()
        fun onPauseRecordClick()
    }
}
