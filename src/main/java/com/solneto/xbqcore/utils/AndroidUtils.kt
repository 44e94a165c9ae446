/*
 * Sends the user to the home screen by starting the home intent; NEW_TASK is needed because the
 * shared context may not be an Activity.
 */
package com.solneto.xbqcore.utils

import android.content.Intent

class AndroidUtils {
    companion object {
        fun goDeskHome() {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            PublicUtils.context.startActivity(intent)
        }
    }
}
