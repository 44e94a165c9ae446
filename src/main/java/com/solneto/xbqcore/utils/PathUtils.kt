package com.solneto.xbqcore.utils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PathUtils {
    companion object {
        fun newFileName(ext: String): String = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ext

        fun newPackageDirFile(prefix: String, ext: String): File = File(PublicUtils.context.filesDir, prefix + "_" + newFileName(ext))
    }
}
