/*
 * View holder that binds an already inflated view when it is built; the !! makes a null from bind
 * fail here, at construction, instead of at first use.
 */
package com.solneto.xbqcore.base

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<B : ViewDataBinding>(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: B = DataBindingUtil.bind<B>(view)!!
}
