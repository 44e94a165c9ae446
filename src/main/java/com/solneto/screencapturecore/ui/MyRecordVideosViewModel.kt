/*
 * Runs record reads and writes on the shared database thread and reports each result through
 * LiveData: the full list after a load, and the same record object once an update or delete has
 * finished.
 */
package com.solneto.screencapturecore.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.xbqcore.base.AppExecutors

class MyRecordVideosViewModel : ViewModel() {
    val loadRecordVideosLiveData = MutableLiveData<List<ScreenRecordBean>>()
    val updateRecordVideoLiveData = MutableLiveData<ScreenRecordBean>()
    val deleteRecordVideoLiveData = MutableLiveData<ScreenRecordBean>()

    /**
     * A getter, so the database instance and dao are looked up on every access instead of being
     * cached.
     */
    private val dao get() = ScreenCaptureDatabase.instance().screenRecordDao()

    fun loadRecordVideos() {
        // postValue is used because this runs off the main thread; if two loads finish before
        // delivery, observers get only the later list.
        AppExecutors.runDbIO { loadRecordVideosLiveData.postValue(dao.all()) }
    }

    fun updateVideoRecord(record: ScreenRecordBean) {
        AppExecutors.runDbIO {
            // The write comes before the post, so observers hear of a record only after the dao
            // call returns; if it throws, nothing is posted.
            dao.update(record)
            updateRecordVideoLiveData.postValue(record)
        }
    }

    fun deleteVideoRecord(record: ScreenRecordBean) {
        AppExecutors.runDbIO {
            dao.delete(record)
            deleteRecordVideoLiveData.postValue(record)
        }
    }
}
