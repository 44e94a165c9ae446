/*
 * About screen that fills its text views with the app description, with the app name substituted
 * in, and a support contact read from cached config, and goes back when the toolbar's up arrow is
 * pressed.
 */
package com.solneto.screencapturecore.ui

import android.view.MenuItem

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityAboutBinding
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.constants.SysConfigEnum
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PublicUtils

class AboutActivity : BaseActivity<ScActivityAboutBinding, EmptyViewModel>() {
    private val tag = AboutActivity::class.qualifiedName

    override fun getLayoutId() = R.layout.sc_activity_about

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts as Back; super still runs and its result is returned.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_arrow)
        }

        // Every "APP_NAME" placeholder in the description is replaced with the app's name.
        viewBinding.tvAppDesc.text = getString(R.string.app_desc).replace("APP_NAME", PublicUtils.getAppName())
        // When the config key is not cached, the fallback given here is shown instead.
        viewBinding.tvKefuqq.text = "客服QQ：${CacheUtils.getConfig(SysConfigEnum.KEFU_QQ.keyName, "123456")}"
    }

    override fun initObservers() {
    }
}
