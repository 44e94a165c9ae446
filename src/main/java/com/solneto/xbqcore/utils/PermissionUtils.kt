/*
 * Checks for, and asks the user to grant, the permission to draw over other apps.
 */
package com.solneto.xbqcore.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.Fragment

class PermissionUtils {
    companion object {
        /**
         * Below API 23 there is no runtime check for this permission, so it counts as held.
         */
        fun canDrawOverlay(): Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(PublicUtils.context)

        @Suppress("DEPRECATION")
        fun requestDrawOverlayPermission(fragment: Fragment, requestCode: Int) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + PublicUtils.getAppPackage()))
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
