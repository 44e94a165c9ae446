package com.solneto.xbqcore.base

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solneto.xbqcore.R

import org.greenrobot.eventbus.EventBus

import java.lang.reflect.ParameterizedType

/**
 * Fragment version of the activity base: onCreateView inflates the layout, gets a ViewModel from
 * the second type argument, then runs initView and initObservers before it returns the root. It
 * also offers click listeners that show two text dialogs or open an about screen, and optional
 * EventBus registration tied to the lifetime of the view.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {
    lateinit var viewBinding: B
    lateinit var viewModel: VM

    val privacyPolicyListener = View.OnClickListener { showText("隐私政策", R.string.privacy_policy_text) }
    val userAgreementListener = View.OnClickListener { showText("用户协议", R.string.user_agreement_text) }
    val aboutUsListener = View.OnClickListener {
        // xbqcore sits below the app, so the app's screen is named, not referenced.
        startActivity(Intent().setClassName(requireContext(), "com.solneto.screencapturecore.ui.AboutActivity"))
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initObservers()

    open fun useEventBus(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Same reflection as the activity base: the concrete fragment must extend BaseFragment
        // directly with concrete type arguments.
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // Scoped to this fragment, not to its activity, so each fragment instance gets its own
        // model.
        viewModel = ViewModelProvider(this).get(vmClass)
        // These run before the root is returned, so the view is not yet attached to a window at
        // this point.
        initView()
        initObservers()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView means events reach the fragment only
        // while its views exist.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    private fun showText(title: String, textId: Int) {
        // setMessage takes the resource id and resolves the text; the single button has no
        // listener and only dismisses the dialog.
        AlertDialog.Builder(context).setTitle(title).setMessage(textId).setPositiveButton("确定", null).show()
    }
}
