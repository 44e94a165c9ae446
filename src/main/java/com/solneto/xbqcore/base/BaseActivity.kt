/*
 * Base for screens made of a data-binding layout and a ViewModel whose class comes from the second
 * type argument. onCreate injects routed fields, sets the content view, gets the model, then calls
 * initView before initObservers, so views are set up before observers are attached. It also
 * switches fragments within a container so that only one is shown at a time.
 */
package com.solneto.xbqcore.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter

import java.lang.reflect.ParameterizedType

abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    lateinit var viewBinding: B
    lateinit var viewModel: VM
    private val addedFragments = HashSet<Fragment>()
    private var shownFragment: Fragment? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initObservers()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the layout is set and before initView, so injected fields are
        // already filled when subclasses use them.
        ARouter.getInstance().inject(this)
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Reads VM from index 1 of the direct superclass's type arguments; the concrete screen
        // must extend BaseActivity directly with concrete types, or the cast to ParameterizedType
        // fails.
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // ViewModelProvider(this) scopes the model to this activity, so the same instance comes
        // back after a configuration change.
        viewModel = ViewModelProvider(this).get(vmClass)
        initView()
        initObservers()
    }

    /**
     * Example: show A, then B, then A again. A is added and shown; B is added and A hidden; then
     * only B is hidden and A shown, with no second add.
     */
    fun showFragment(containerId: Int, fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Tracked here because isAdded only turns true once the commit has run.
        if (addedFragments.add(fragment)) {
            transaction.add(containerId, fragment)
        }
        shownFragment?.let { if (it !== fragment) transaction.hide(it) }
        transaction.show(fragment).commit()
        shownFragment = fragment
    }
}
