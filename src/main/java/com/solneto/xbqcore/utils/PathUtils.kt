/*
 * Makes timestamped file names that never repeat while the process runs, and File objects for them
 * inside the app's private files directory.
 */
package com.solneto.xbqcore.utils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PathUtils {
    companion object {
        private var last = 0L

        @Synchronized
        fun newFileName(ext: String): String {
            // Forces each stamp past the last one: two calls in the same millisecond, 1000, give
            // 1000 and then 1001, so the names differ; @Synchronized keeps two threads from
            // getting the same value.
            last = maxOf(System.currentTimeMillis(), last + 1)
            return SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date(last)) + ext
        }

        /**
         * Name layout: the prefix, an underscore, the yyyyMMdd_HHmmss_SSS stamp, then ext exactly
         * as given, with no dot added.
         */
        fun newPackageDirFile(prefix: String, ext: String): File = File(PublicUtils.context.filesDir, prefix + "_" + newFileName(ext))
    }
}
