/*
 * Writes a bitmap to a file path in the given format and quality; use closes the stream even if
 * compress throws.
 */
package com.solneto.xbqcore.utils

import android.graphics.Bitmap

import java.io.FileOutputStream

class ImageUtils {
    companion object {
        fun saveBitmap(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat, quality: Int) {
            FileOutputStream(path).use { bitmap.compress(format, quality, it) }
        }
    }
}
