/*
 * Names the ARouter paths of the module's screens and wraps navigation to them. The frag helpers
 * resolve a path synchronously into a Fragment instance for a caller to embed. The act helpers
 * start an activity and pass their arguments as keyed extras.
 */
package com.solneto.screencapturecore

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.xbqcore.utils.PublicUtils

class ScNavigations {
    companion object {
        const val FRAG_RECORD = "/sc/frag_record"
        const val FRAG_ME = "/sc/frag_me"
        const val FRAG_RECORD_VIDEOS = "/sc/frag_record_videos"
        const val ACT_PLAY_VIDEO = "/sc/act_play_video"
        const val ACT_VIDEO_EDIT = "/sc/act_video_edit"

        /**
         * navigation() returns Object, so if the path resolves to nothing or to a non-Fragment,
         * this cast throws.
         */
        fun goFragRecord(): Fragment = ARouter.getInstance().build(FRAG_RECORD).navigation() as Fragment

        fun goFragMe(): Fragment = ARouter.getInstance().build(FRAG_ME).navigation() as Fragment

        fun goFragVideoWorks(): Fragment = ARouter.getInstance().build(FRAG_RECORD_VIDEOS).navigation() as Fragment

        fun goFragLocalVideo(): Fragment = ARouter.getInstance().build(FRAG_RECORD_VIDEOS).navigation() as Fragment

        /**
         * greenChannel() skips ARouter interceptors. The destination receives path under
         * "videoPath" and title under "title", and it is started from PublicUtils.context rather
         * than from a caller's Activity.
         */
        fun goActPlayVideo(path: String, title: String) {
            ARouter.getInstance().build(ACT_PLAY_VIDEO)
                .withString("videoPath", path)
                .withString("title", title)
                .greenChannel()
                .navigation(PublicUtils.context)
        }

        fun goActVideoEdit(record: ScreenRecordBean) {
            ARouter.getInstance().build(ACT_VIDEO_EDIT)
                .withSerializable("record", record)
                .greenChannel()
                .navigation(PublicUtils.context)
        }
    }
}
