// Stand-in for titlebar's ScreenUtils: screen size and dp conversion from the display metrics.
package com.wuhenzhizao.titlebar.utils

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dp2PxInt(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
