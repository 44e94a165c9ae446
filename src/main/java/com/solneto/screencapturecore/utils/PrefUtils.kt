/*
 * Keeps simple settings in one private SharedPreferences file, named from the app package plus
 * "-PrefUtils", through static getters and setters for booleans, strings, ints and floats. init
 * must be called with a Context first. Until then, or if that Context is null, every getter
 * returns its defaultValue and every setter does nothing.
 */
package com.solneto.screencapturecore.utils

import android.content.Context

import com.solneto.xbqcore.utils.PublicUtils

class PrefUtils {

    companion object {

        /**
         * 启用悬浮窗
         */
        const val ENABLE_FLOAT_WINDOW = "ENABLE_FLOAT_WINDOW"

        /**
         * Held in the companion object, so one Context serves every caller for as long as init
         * left it set.
         */
        var context: Context? = null

        fun init(context: Context?) {
            this.context = context
        }

        fun getBoolean(key: String, defaultValue: Boolean): Boolean {
            // The preferences file is looked up on each call, and the elvis also covers a null
            // context by returning defaultValue.
            return (context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)?.getBoolean(key, defaultValue)) ?: defaultValue
        }

        fun setBoolean(key: String, value: Boolean) {
            // commit writes synchronously on the calling thread, and its Boolean result is
            // discarded here and in the other setters.
            context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)?.edit()?.putBoolean(key, value)?.commit()
        }

        fun getString(key: String, defaultValue: String): String {
            return (context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)?.getString(key, defaultValue)) ?: defaultValue
        }

        fun setString(key: String, value: String) {
            context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)?.edit()?.putString(key, value)?.commit()
        }

        fun getInt(key: String, defaultValue: Int): Int {
            return (context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)?.getInt(key, defaultValue)) ?: defaultValue
        }

        fun setInt(key: String, value: Int) {
            context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)?.edit()?.putInt(key, value)?.commit()
        }

        fun getFloat(key: String, defaultValue: Float): Float {
            return (context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)?.getFloat(key, defaultValue)) ?: defaultValue
        }

        fun setFloat(key: String, value: Float) {
            context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)?.edit()?.putFloat(key, value)?.commit()
        }
    }
}
