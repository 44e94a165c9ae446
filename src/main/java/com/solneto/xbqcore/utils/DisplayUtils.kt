/*
 * Converts dp to pixels, adding 0.5 so the result rounds: 10 dp at density 2.75 gives 28.
 */
package com.solneto.xbqcore.utils

class DisplayUtils {
    companion object {
        fun dip2px(dp: Float): Int = (dp * PublicUtils.context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
