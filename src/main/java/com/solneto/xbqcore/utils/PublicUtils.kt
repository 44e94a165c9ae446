/*
 * Holds the one Context that every xbqcore utility reads; init must run first, or any access
 * throws UninitializedPropertyAccessException.
 */
package com.solneto.xbqcore.utils

import android.content.Context

class PublicUtils {
    companion object {
        lateinit var context: Context

        fun init(context: Context) {
            this.context = context
        }

        fun getAppPackage(): String = context.packageName

        fun getAppName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()
    }
}
