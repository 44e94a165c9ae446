/*
 * Starts services through the shared context; the class-and-extras form builds an explicit intent
 * and passes it to the plain form.
 */
package com.solneto.xbqcore.utils

import android.content.Intent
import android.os.Bundle

class ServiceUtils {
    companion object {
        fun startService(intent: Intent) {
            PublicUtils.context.startService(intent)
        }

        fun startService(serviceClass: Class<*>, extras: Bundle) {
            startService(Intent(PublicUtils.context, serviceClass).putExtras(extras))
        }
    }
}
