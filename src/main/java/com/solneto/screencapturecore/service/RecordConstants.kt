/*
 * String keys and integer codes kept as compile-time constants: three keys name settings, the
 * orientation codes are 0 and 1, and the quality codes run from 0 to 2.
 */
package com.solneto.screencapturecore.service

class RecordConstants {
    companion object {
        const val KEY_RECORD_ORIENTATION = "KEY_RECORD_ORIENTATION"
        const val KEY_RECORD_VIDEO_QUALITY = "KEY_RECORD_VIDEO_QUALITY"
        const val KEY_RECORD_ENABLE_VOICE = "KEY_RECORD_ENABLE_VOICE"

        const val RECORD_ORIENTATION_VERTICAL = 0
        const val RECORD_ORIENTATION_HORIZONTAL = 1

        const val RECORD_QUALITY_STANDARD = 0
        const val RECORD_QUALITY_HIGH = 1
        const val RECORD_QUALITY_SUPPER = 2
    }
}
