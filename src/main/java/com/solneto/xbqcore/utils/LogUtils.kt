/*
 * Thin wrappers over android.util.Log: the overloads without a tag log under "xbqcore", and
 * e(Throwable) logs the throwable's text together with its stack trace.
 */
package com.solneto.xbqcore.utils

import android.util.Log

class LogUtils {
    companion object {
        private const val TAG = "xbqcore"

        fun d(tag: String?, msg: String) {
            Log.d(tag, msg)
        }

        fun d(msg: String) {
            Log.d(TAG, msg)
        }

        fun i(tag: String?, msg: String) {
            Log.i(tag, msg)
        }

        fun e(tag: String?, msg: String) {
            Log.e(tag, msg)
        }

        fun e(e: Throwable) {
            Log.e(TAG, e.toString(), e)
        }
    }
}
