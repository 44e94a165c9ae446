/*
 * Plays one local video full screen in a GSY player that starts by itself, showing the title and a
 * back button that acts like the system back. videoPath and title must be set before initView
 * runs, because reading an unset lateinit property throws. onDestroy releases the shared player.
 */
package com.solneto.screencapturecore.ui

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.MediaController

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScActivityPlayVideoBinding
import com.solneto.xbqcore.base.BaseActivity
import com.solneto.xbqcore.base.EmptyViewModel

class PlayVideoActivity : BaseActivity<ScActivityPlayVideoBinding, EmptyViewModel>() {

    private val tag = PlayVideoActivity::class.qualifiedName
    /** 视频本地路径 */
    lateinit var videoPath: String
    /** 视频名 */
    lateinit var title: String

    override fun getLayoutId(): Int {
        return R.layout.sc_activity_play_video;
    }

    override fun initObservers() {

    }

    lateinit var mediaPlayer: MediaPlayer;
    lateinit var mediaController: MediaController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content view exists, so this call and the
        // full-screen flag come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        GSYVideoManager.instance().enableRawPlay(this)
        val gsyVideoPlayer = viewBinding.gsyVideoPlayer
        gsyVideoPlayer.setUp("file://" + videoPath, true, title)
        //增加title
        gsyVideoPlayer.titleTextView.visibility = View.VISIBLE
        //设置返回键
        gsyVideoPlayer.backButton.visibility = View.VISIBLE
        //开启触摸控制
        gsyVideoPlayer.setIsTouchWiget(true)

        //设置返回按键功能
        gsyVideoPlayer.backButton.setOnClickListener { onBackPressed() }
        //自动开始播放
        gsyVideoPlayer.startPlayLogic()
    }


    override fun onDestroy() {
        // Releases every video held by the shared GSYVideoManager so that playback does not
        // continue after the screen closes.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
}
