/*
 * One saved recording. Room stores it as a row in a table named after the class, and Serializable
 * lets it travel whole as a navigation extra.
 */
package com.solneto.screencapturecore.database

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity
class ScreenRecordBean : Serializable {
    /**
     * An id of 0 counts as unsaved, so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var filePath: String = ""
    var title: String = ""
    var createTime: Long = 0L
    var duration: Int = 0
    var userName: String = ""
    var fileSize: Long = 0L
    var width: Int = 0
    var height: Int = 0
    var orientation: Int = 0
    var quality: Int = 0
    var enableVoice: Boolean = true
}
