// Stand-in for pager-bottom-tab-strip's BaseTabItem: a tab that can be checked.
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.widget.FrameLayout

abstract class BaseTabItem(context: Context) : FrameLayout(context) {
    abstract fun setChecked(checked: Boolean)
}
