/*
 * Decides whether screen capture may be used, and opens the paid product list when it may not.
 */
package com.solneto.screencapturecore.utils

import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.constants.SysConfigEnum
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.CommonNavigations

class VipUtils {

    companion object {

        fun isFreeOrVip(): Boolean {
            // True when the IS_CHARGE config reads false (true is passed as its fallback) or when
            // CacheUtils.canUse grants SCREEN_CAPTURE.
            if (!CacheUtils.getConfigBoolean(SysConfigEnum.IS_CHARGE.keyName, true) || CacheUtils.canUse(FeatureEnum.SCREEN_CAPTURE)) {
                return true
            }

            return false
        }

        fun goBuyVip() {

            CommonNavigations.goActCommonProductList(FeatureEnum.SCREEN_CAPTURE, "购买会员", "购买会员解锁全部功能")
        }
    }
}
