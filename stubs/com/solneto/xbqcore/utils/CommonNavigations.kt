// Stand-in for the maker's billing navigation: opens the product list stand-in.
package com.solneto.xbqcore.utils

import android.content.Intent
import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.ui.ProductListActivity

class CommonNavigations {
    companion object {
        fun goActCommonProductList(feature: FeatureEnum, title: String, desc: String) {
            PublicUtils.context.startActivity(
                Intent(PublicUtils.context, ProductListActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("desc", desc)
                    .putExtra("feature", feature.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
