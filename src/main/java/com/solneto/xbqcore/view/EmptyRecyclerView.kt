/*
 * A RecyclerView that trades visibility with a separate empty view: when the adapter has no items,
 * the empty view shows and the list hides, and the other way round otherwise. It checks again
 * whenever the empty view or the adapter is set and on data changes that alter the item count.
 */
package com.solneto.xbqcore.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var emptyView: View? = null
    /**
     * Changed or moved items leave the count unchanged, so only full changes, inserts and removals
     * are watched.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = checkEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkEmpty()
    }

    fun setEmptyView(view: View) {
        emptyView = view
        checkEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detach from the old adapter first, so its later notifications no longer toggle this
        // view.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        checkEmpty()
    }

    private fun checkEmpty() {
        // With no empty view set, visibility is left as it is.
        val view = emptyView ?: return
        val empty = (adapter?.itemCount ?: 0) == 0
        view.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty) View.GONE else View.VISIBLE
    }
}
