/*
 * Grabs one frame from a video file and returns null when the source can't be opened or read.
 */
package com.solneto.xbqcore.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

class VideoUtils {
    companion object {
        fun retriveVideoFrameFromVideo(path: String): Bitmap? {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(path)
                // With no time argument, the retriever chooses which frame to return; no fixed
                // position is asked for.
                retriever.frameAtTime
            } catch (e: Exception) {
                null
            } finally {
                // runCatching keeps a failure in release from replacing the frame or the null
                // already chosen.
                runCatching { retriever.release() }
            }
        }
    }
}
