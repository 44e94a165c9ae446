/*
 * Formats durations, byte counts and timestamps as display strings; the two numeric formats use
 * Locale.US, so their decimal separator is always a dot.
 */
package com.solneto.xbqcore.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FormatUtils {
    companion object {
        /**
         * Example: 3725 seconds gives 01:02:05; hours never wrap, so 360000 seconds gives
         * 100:00:00.
         */
        fun formatTime(seconds: Int): String =
            String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

        /**
         * Uses binary units: 1023 gives 1023B, 1536 gives 1.50KB, and anything from 1024³ bytes up
         * is shown in GB.
         */
        fun formatFileSize(bytes: Long): String = when {
            bytes < 1024L -> "${bytes}B"
            bytes < 1024L * 1024 -> String.format(Locale.US, "%.2fKB", bytes / 1024.0)
            bytes < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024))
            else -> String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024))
        }

        /**
         * Uses the device's default locale and time zone, unlike the two formats above.
         */
        fun formatYMDHM(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
    }
}
