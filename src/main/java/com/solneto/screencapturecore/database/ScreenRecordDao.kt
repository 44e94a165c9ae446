/*
 * Room access for recordings. Inserts write the generated ids back into the caller's objects,
 * listing sorts newest first, and update and delete match rows by id.
 */
package com.solneto.screencapturecore.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
abstract class ScreenRecordDao {
    @Insert
    protected abstract fun insert(records: List<ScreenRecordBean>): List<Long>

    // Gives each record the id the database generated for it.
    fun insertAll(vararg records: ScreenRecordBean) {
        // Ids return in list order: inserting a and b into an empty table sets a.id to 1 and b.id
        // to 2.
        insert(records.asList()).forEachIndexed { i, id -> records[i].id = id }
    }

    @Query("SELECT * FROM ScreenRecordBean ORDER BY createTime DESC, id DESC")
    abstract fun all(): List<ScreenRecordBean>

    @Update
    abstract fun update(record: ScreenRecordBean)

    @Delete
    abstract fun delete(record: ScreenRecordBean)
}
