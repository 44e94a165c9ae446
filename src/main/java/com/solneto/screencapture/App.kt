/*
 * Starts the app. PublicUtils and PrefUtils get the Application first. Every group from the two
 * ARouter root tables is then registered by hand, and ARouter.init runs last, so paths built later
 * in ScNavigations resolve.
 */
package com.solneto.screencapture

import android.app.Application

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$screencapturecore`
import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqcore.utils.PublicUtils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        PublicUtils.init(this)
        PrefUtils.init(this)
        // ARouter's dex scan finds no route tables under Robolectric, so they are registered here,
        // before init looks up the interceptor service.
        val groups = HashMap<String, Class<out IRouteGroup>>()
        `ARouter$$Root$$arouterapi`().loadInto(groups)
        `ARouter$$Root$$screencapturecore`().loadInto(groups)
        // Each group class is created through its no-argument constructor. A name listed by both
        // roots keeps the second class, since its map entry is overwritten.
        groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.getConstructor().newInstance()) }
        ARouter.init(this)
    }
}
