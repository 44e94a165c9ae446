/*
 * Keeps one Room database, the file screen_capture.db with the ScreenRecordBean table. It is built
 * from PublicUtils.context on the first instance() call and hands out the record DAO.
 */
package com.solneto.screencapturecore.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.solneto.xbqcore.utils.PublicUtils

@Database(entities = [ScreenRecordBean::class], version = 1, exportSchema = false)
abstract class ScreenCaptureDatabase : RoomDatabase() {
    abstract fun screenRecordDao(): ScreenRecordDao

    companion object {
        /**
         * lazy is synchronized, so concurrent first callers still share a single build.
         */
        private val db by lazy {
            Room.databaseBuilder(PublicUtils.context, ScreenCaptureDatabase::class.java, "screen_capture.db").build()
        }

        fun instance(): ScreenCaptureDatabase = db
    }
}
