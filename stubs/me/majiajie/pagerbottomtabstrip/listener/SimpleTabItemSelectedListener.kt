// Stand-in for pager-bottom-tab-strip's SimpleTabItemSelectedListener.
package me.majiajie.pagerbottomtabstrip.listener

interface SimpleTabItemSelectedListener {
    fun onSelected(index: Int, old: Int)
}
