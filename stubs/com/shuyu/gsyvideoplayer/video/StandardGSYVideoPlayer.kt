// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a title bar over an android.widget.VideoView.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import com.shuyu.gsyvideoplayer.GSYVideoManager

class StandardGSYVideoPlayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val videoView = VideoView(context)
    private var url = ""
    val titleTextView = TextView(context).apply { setTextColor(Color.WHITE); visibility = View.GONE }
    val backButton: View = TextView(context).apply { text = "返回"; setTextColor(Color.WHITE); visibility = View.GONE }

    init {
        setBackgroundColor(Color.BLACK)
        addView(videoView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER))
        val pad = (12 * resources.displayMetrics.density).toInt()
        val bar = LinearLayout(context).apply {
            setPadding(pad, pad, pad, pad)
            addView(backButton, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { marginEnd = pad })
            addView(titleTextView)
        }
        addView(bar, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
    }

    fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        this.url = url
        titleTextView.text = title
        return true
    }

    fun setIsTouchWiget(isTouchWiget: Boolean) {
        videoView.setMediaController(if (isTouchWiget) MediaController(context) else null)
    }

    fun startPlayLogic() {
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()
        GSYVideoManager.instance().playing = videoView
    }
}
