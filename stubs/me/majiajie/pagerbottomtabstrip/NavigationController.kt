// Stand-in for pager-bottom-tab-strip's NavigationController: the selected tab and its listeners.
package me.majiajie.pagerbottomtabstrip

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener

class NavigationController(private val items: List<BaseTabItem>) {
    private val listeners = ArrayList<SimpleTabItemSelectedListener>()
    private var selected = 0

    init {
        items.forEachIndexed { i, item -> item.setChecked(i == 0) }
    }

    fun addSimpleTabItemSelectedListener(listener: SimpleTabItemSelectedListener) {
        listeners.add(listener)
    }

    fun setSelect(index: Int) {
        val old = selected
        selected = index
        items.forEachIndexed { i, item -> item.setChecked(i == index) }
        listeners.forEach { it.onSelected(index, old) }
    }
}
