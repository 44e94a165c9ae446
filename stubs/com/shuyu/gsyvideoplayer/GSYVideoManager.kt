// Stand-in for GSYVideoPlayer's GSYVideoManager: raw playback is what android.widget.VideoView does.
package com.shuyu.gsyvideoplayer

import android.content.Context

class GSYVideoManager private constructor() {
    fun enableRawPlay(context: Context) {}

    companion object {
        private val manager = GSYVideoManager()

        fun instance() = manager
    }
}
