package com.solneto.xbqcore.base

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter base over a list it owns: subclasses create and bind holders, and each
 * helper first changes the list and then fires the matching notify call, so row positions and
 * animations stay in step.
 */
abstract class BaseBindingAdapter<B : ViewDataBinding, T>(val context: Context) :
    RecyclerView.Adapter<BindingViewHolder<B>>() {
    val list: MutableList<T> = ArrayList()
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = list.size

    /**
     * position must lie in 0..size, or ArrayList.add throws before any notify is sent.
     */
    fun insertData(position: Int, item: T) {
        list.add(position, item)
        notifyItemInserted(position)
    }

    fun insertDatas(position: Int, items: List<T>) {
        list.addAll(position, items)
        // An empty items list inserts nothing and reports a range of length zero.
        notifyItemRangeInserted(position, items.size)
    }

    /**
     * Replaces the first element for which same(old, item) is true; when nothing matches, the list
     * is unchanged and no notify is sent.
     */
    fun updateData(item: T, same: (T, T) -> Boolean) {
        val index = list.indexOfFirst { same(it, item) }
        if (index >= 0) {
            list[index] = item
            notifyItemChanged(index)
        }
    }

    /**
     * Example: with list [a, b, c] and same matching b, the index is 1, so b is removed and row 1
     * is reported removed; no match does nothing.
     */
    fun deleteData(item: T, same: (T, T) -> Boolean) {
        val index = list.indexOfFirst { same(it, item) }
        if (index >= 0) {
            list.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
