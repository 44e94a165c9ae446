// Stand-in for pager-bottom-tab-strip's PageNavigationView: a row of equal-width tab items.
package me.majiajie.pagerbottomtabstrip

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class PageNavigationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = LinearLayout.HORIZONTAL
    }

    fun custom() = CustomBuilder()

    inner class CustomBuilder {
        private val items = ArrayList<BaseTabItem>()

        fun addItem(item: BaseTabItem): CustomBuilder {
            items.add(item)
            return this
        }

        fun build(): NavigationController {
            removeAllViews()
            val controller = NavigationController(items)
            items.forEachIndexed { i, item ->
                addView(item, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
                item.setOnClickListener { controller.setSelect(i) }
            }
            return controller
        }
    }
}
