/*
 * Draws a small floating record button that shows either a record icon or a running time label,
 * and passes each tap to the supplied listener. Call startRecord when recording begins, updateTime
 * with the elapsed seconds, and stopRecord to bring the icon back.
 */
package com.solneto.screencapturecore.floatwindow

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFloatWindowControlBinding
import com.solneto.xbqcore.utils.DisplayUtils
import com.solneto.xbqcore.utils.FormatUtils
import com.solneto.xbqcore.utils.LogUtils
import com.solneto.xbqcore.view.BaseFloatWindow

/**
 * 悬浮窗：录制开关悬浮窗，状态栏(展示时间)
 */
class ScHandleFloatWindow(
    /*
        * 事件：悬浮按钮点击
        */
    var listener: HandleFloatListener
) : BaseFloatWindow<ScFloatWindowControlBinding>() {

    override fun getLayoutId(): Int = R.layout.sc_float_window_control

    /**
     * A fixed 50dp by 50dp square, converted to pixels.
     */
    override fun getViewSize(): Point =
        Point(DisplayUtils.dip2px(50f), DisplayUtils.dip2px(50f))

    override fun onInitView(
        context: Context,
        viewBinding: ScFloatWindowControlBinding,
        windowManager: WindowManager
    ) {
        LogUtils.d("onInitView")
        // Every tap on the whole layout is sent to the listener with the tapped view, so the
        // caller chooses what a tap means.
        viewBinding.root?.setOnClickListener {
            listener.onHandleClick(it)
        }
    }

    override fun isStickToSide(): Boolean =
        true

    /* 开始录制 */
    fun startRecord() {
        viewBinding.ivRecordIcon.visibility = View.GONE
        viewBinding.tvRecordSeconds.visibility = View.VISIBLE
        // Resets the label so a count left over from the previous recording is not shown before
        // the first updateTime call.
        viewBinding.tvRecordSeconds.text = "00:00:00"
    }

    /* 停止录制 */
    fun stopRecord() {
        viewBinding.ivRecordIcon.visibility = View.VISIBLE
        viewBinding.tvRecordSeconds.visibility = View.GONE
    }

    /* 更新时间 */
    fun updateTime(seconds: Int) {
        viewBinding.tvRecordSeconds.text = FormatUtils.formatTime(seconds)
    }

    interface HandleFloatListener {
        /* 点击事件 */
        fun onHandleClick(view: View)
    }
}
