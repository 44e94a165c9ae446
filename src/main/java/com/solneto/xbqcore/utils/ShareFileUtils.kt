/*
 * Offers a file to other apps through the system share chooser, exposing it as a FileProvider
 * content URI with read access granted.
 */
package com.solneto.xbqcore.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import java.io.File

class ShareFileUtils {
    companion object {
        fun shareFile(context: Context?, path: String) {
            // A null context falls back to the shared one.
            val ctx = context ?: PublicUtils.context
            // The authority is the package name plus .fileprovider and must match a provider
            // declared for the app; a path outside that provider's roots makes getUriForFile
            // throw.
            val uri = FileProvider.getUriForFile(ctx, PublicUtils.getAppPackage() + ".fileprovider", File(path))
            val send = Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(send, "分享")
            // Starting an activity from a context that is not an Activity needs NEW_TASK, or
            // startActivity throws.
            if (ctx !is Activity) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(chooser)
        }
    }
}
