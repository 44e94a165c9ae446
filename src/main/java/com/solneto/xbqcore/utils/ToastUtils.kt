/*
 * Shows a short toast from any thread by posting the work to the main looper.
 */
package com.solneto.xbqcore.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast

class ToastUtils {
    companion object {
        fun showToast(text: String) {
            Handler(Looper.getMainLooper()).post { Toast.makeText(PublicUtils.context, text, Toast.LENGTH_SHORT).show() }
        }
    }
}
