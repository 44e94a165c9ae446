// Stand-in for the video editor (absent from the sources): shows the record's title and plays its video.
package com.solneto.screencapturecore.ui

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.VideoView

import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.databinding.ScActivityVideoEditBinding
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel

class VideoEditActivity : BaseActivity<ScActivityVideoEditBinding, EmptyViewModel>() {

    override fun getLayoutId() = R.layout.sc_activity_video_edit

    override fun initView() {
        val record = intent.getSerializableExtra("record") as ScreenRecordBean
        supportActionBar?.title = record.title
        val videoView = VideoView(this)
        (viewBinding.root as ViewGroup).addView(videoView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER))
        videoView.setVideoPath(record.filePath)
        videoView.start()
    }

    override fun initObservers() {
    }
}
