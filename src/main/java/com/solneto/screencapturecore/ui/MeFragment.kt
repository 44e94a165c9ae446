/*
 * Fills a user-center screen with the app name, a padded user ID and links to the policy,
 * agreement and about pages. Static content is set once in initView. The buy-VIP row and the
 * membership label depend on purchase state, so onResume recomputes them from cached login and VIP
 * data, and a change made on another screen shows up on return.
 */
package com.solneto.screencapturecore.ui

import android.view.View

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScFragmentMeBinding
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.base.BaseFragment
import com.solneto.xbqcore.base.EmptyViewModel
import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.net.common.vo.LoginVO
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.PublicUtils

import java.text.DecimalFormat

class MeFragment : BaseFragment<ScFragmentMeBinding, EmptyViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.sc_fragment_me
    }

    override fun initView() {
        viewBinding.apply {
            // 设置软件名称
            tvAppName.text = PublicUtils.getAppName() + "-用户中心"

            // 设置用户ID
            val loginData: LoginVO = CacheUtils.getLoginData()
            val id = loginData.id
            // IDs of five or more digits are shown as they are. Smaller ones go through the
            // four-zero pattern, so 42 becomes "ID: 0042" and 1234 stays "ID: 1234".
            if (id >= 10000) {
                tvUserId.text = "ID: $id"
            } else {
                // 不足四位时补零
                val decimalFormat = DecimalFormat("0000")
                tvUserId.text = "ID: " + decimalFormat.format(id.toLong())
            }

            llPrivacyPolicy.setOnClickListener(privacyPolicyListener)
            llUserAgreenment.setOnClickListener(userAgreementListener)
            llAboutUs.setOnClickListener(aboutUsListener)

            rlBuyVip.setOnClickListener { VipUtils.goBuyVip() }
        }
    }

    override fun initObservers() {
    }

    override fun onResume() {
        super.onResume()
        viewBinding.apply {
            // The purchase entry is hidden whenever VipUtils.isFreeOrVip reports true. That check
            // is separate from the feature check below that picks the label text.
            if (VipUtils.isFreeOrVip()) {
                rlBuyVip.visibility = View.GONE
            } else {
                rlBuyVip.visibility = View.VISIBLE
            }
        }
        val canUse = CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE)
        if (canUse) {
            viewBinding.tvVipInfo.text =
                "VIP用户(" + CacheUtils.getLoginData().formatFeatures() + ")"
        } else {
            viewBinding.tvVipInfo.text = "普通用户"
        }
    }
}
