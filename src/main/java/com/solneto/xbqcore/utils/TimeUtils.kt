/*
 * Returns the current moment as a Date, read fresh on each call.
 */
package com.solneto.xbqcore.utils

import java.util.Date

class TimeUtils {
    companion object {
        fun now(): Date = Date()
    }
}
