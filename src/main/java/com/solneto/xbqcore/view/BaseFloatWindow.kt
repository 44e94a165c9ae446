/*
 * Base class for a small overlay view added straight to the WindowManager, with the layout, size
 * and edge behaviour given by a subclass. create must run first. It reads the screen size, builds
 * LayoutParams with top-left gravity, inflates and adds the view, attaches dragging, then calls
 * onInitView. The other methods act on the viewBinding and params that create sets, so calling
 * them earlier throws on the lateinit fields. Dragging moves params.x/y, and updateViewLayout
 * applies the change to the window.
 */
package com.solneto.xbqcore.view

import android.app.Service
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowManager
import android.view.WindowManager.LayoutParams

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.solneto.xbqcore.utils.DisplayUtils
import com.solneto.xbqcore.utils.LogUtils

/**
 * @类描述 悬浮条基类
 */
abstract class BaseFloatWindow<T : ViewDataBinding> {

    private val tag = BaseFloatWindow::class.simpleName

    /**
     * 悬浮条布局宽 单位px
     */
    var VIEW_WIDTH = DisplayUtils.dip2px(60f)

    /**
     * 悬浮条布局高 单位px
     */
    var VIEW_HEIGHT = DisplayUtils.dip2px(60f)

    lateinit var context: Context
    /**
     * Shared by create, setFloatWindowPosition and the drag listener. A change to it shows on
     * screen only after updateViewLayout.
     */
    lateinit var params: LayoutParams

    /**
     * Use the [windowManager] to manage your overlay view
     */
    protected lateinit var windowManager: WindowManager
    /**
     * 可见区域布局
     */
    protected lateinit var viewBinding: T
    /**
     * Screen size in px from defaultDisplay.getSize, used for the default position and for edge
     * snapping.
     */
    lateinit var windowSize: Point

    /**
     * 状态栏高度
     */
    var statusBarHeight: Int = -1

    fun create(context: Context) {
        LogUtils.d(tag, "create toucher")
        params = LayoutParams()
        windowManager = context.getSystemService(Service.WINDOW_SERVICE) as WindowManager
        windowSize = Point()
        val display = windowManager.defaultDisplay
        display.getSize(windowSize)
        // The subclass size replaces the 60dp defaults before the position and window size are
        // set, since both depend on it.
        val viewSize = getViewSize()
        VIEW_WIDTH = viewSize.x
        VIEW_HEIGHT = viewSize.y
        // From Android O onward, app overlays must use TYPE_APPLICATION_OVERLAY, and older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = LayoutParams.TYPE_PHONE
        }
        params.format = PixelFormat.RGBA_8888
        // Not focusable, so key input and touches outside the view go to the windows behind.
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE

        // With TOP|LEFT gravity, params.x and y are pixel offsets from the top-left corner, which
        // the drag and snap math rely on.
        params.gravity = Gravity.TOP or Gravity.LEFT
        setFloatWindowPosition()

        params.width = VIEW_WIDTH
        params.height = VIEW_HEIGHT
        viewBinding =
            DataBindingUtil.inflate<T>(LayoutInflater.from(context), getLayoutId(), null, false)
        windowManager.addView(viewBinding.root, params)
        LogUtils.i(tag, "toucherlayout-->left:" + viewBinding.root.left)
        LogUtils.i(tag, "toucherlayout-->right:" + viewBinding.root.right)
        LogUtils.i(tag, "toucherlayout-->top:" + viewBinding.root.top)
        LogUtils.i(tag, "toucherlayout-->bottom:" + viewBinding.root.bottom)
        viewBinding.root.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        //获取状态栏高度
        val resourceId: Int = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, leaving statusBarHeight at -1.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.i(tag, "状态栏高度为:" + statusBarHeight)
        // Installed before onInitView, so a touch listener that the subclass sets on root there
        // replaces dragging.
        this.addDragAndDrop()

        onInitView(context, viewBinding, windowManager)
    }

    /**
     * 设置悬浮条的位置
     * 默认为屏幕右侧middle
     */
    protected open fun setFloatWindowPosition() {
        // Example: a 1080x2340 screen and a 180px view give x=900, y=1080, so the view sits flush
        // right and is vertically centred.
        params.x = windowSize.x - VIEW_WIDTH
        params.y = (windowSize.y - VIEW_HEIGHT) / 2
    }

    fun destory() {
        if (null != viewBinding.root) {
            // Removes the view synchronously, and the window must be added again through create.
            windowManager.removeViewImmediate(viewBinding.root)
        }
    }

    fun show() {
        if (null != viewBinding.root) {
            // Only visibility changes, and params are kept, so the view reappears where it was.
            viewBinding.root.visibility = View.VISIBLE
        }
    }

    fun hide() {
        if (null != viewBinding.root) {
            viewBinding.root.visibility = View.GONE
        }
    }

    /**
     * 拖动悬浮条
     */
    private fun addDragAndDrop() {
        viewBinding.root?.let {
            it.setOnTouchListener(object : View.OnTouchListener {
                // Per-listener state, reset on each ACTION_DOWN.
                private var lastX = 0
                private var lastY = 0
                private var moved = false

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Raw screen coordinates stay steady while the window moves under the
                            // finger, which view-relative ones would not.
                            lastX = event.rawX.toInt()
                            lastY = event.rawY.toInt()
                            moved = false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val x = event.rawX.toInt()
                            val y = event.rawY.toInt()
                            // A change of even one pixel counts as a move and suppresses the click
                            // on release.
                            moved = moved || x != lastX || y != lastY
                            // Example: last (100,200) and now (110,195) move the window by +10 in
                            // x and -5 in y.
                            params.x += x - lastX
                            params.y += y - lastY
                            lastX = x
                            lastY = y
                            updateViewLayout()
                        }
                        MotionEvent.ACTION_UP -> {
                            // The listener consumes the touch, so a tap that did not move is a click.
                            if (!moved) v.performClick()
                            // 松手后贴到较近的一侧
                            if (isStickToSide()) {
                                // Compares the view's centre with the screen's centre. Example: on
                                // a 1080px screen with VIEW_WIDTH 180, x=400 gives 490<540 and
                                // snaps to 0, while x=500 gives 590 and snaps to 900.
                                params.x = if (params.x + VIEW_WIDTH / 2 < windowSize.x / 2) 0 else windowSize.x - VIEW_WIDTH
                                updateViewLayout()
                            }
                        }
                    }
                    // Every event is consumed, so the root's click handlers run only through
                    // performClick above.
                    return true
                }
            })
        }
    }

    fun updateViewLayout() {
        if (null != viewBinding.root) {
            windowManager.updateViewLayout(viewBinding.root, params)
        }
    }

    /**
     * 当悬浮条初始化时
     * @param context Context
     * @param viewBinding ViewDataBinding
     * @param windowManager WindowManager
     */
    abstract fun onInitView(context: Context, viewBinding: T, windowManager: WindowManager)

    /**
     * 获取悬浮条布局xml ID
     * @return Int xml ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 获取本悬浮条布局宽、高度，单位px
     * @return Point
     */
    abstract fun getViewSize(): Point

    /**
     * Checked on every ACTION_UP, and true snaps the view to the nearer side edge.
     */
    abstract fun isStickToSide(): Boolean
}
