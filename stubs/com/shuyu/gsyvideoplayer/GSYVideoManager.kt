// Stand-in for GSYVideoPlayer's GSYVideoManager: raw playback is what android.widget.VideoView does.
package com.shuyu.gsyvideoplayer

import android.content.Context
import android.widget.VideoView

class GSYVideoManager private constructor() {
    /** The view that plays now: one for the whole app, as the manager is shared. */
    internal var playing: VideoView? = null

    fun enableRawPlay(context: Context) {}

    companion object {
        private val manager = GSYVideoManager()

        fun instance() = manager

        fun releaseAllVideos() {
            manager.playing?.stopPlayback()
            manager.playing = null
        }
    }
}
