/*
 * Binds screen-recording records to list rows, showing each record's title, resolution, file size,
 * duration and creation time. A row's thumbnail is a JPEG stored next to its video file. A
 * background task extracts a frame and writes that JPEG only when the file is missing, then posts
 * the Glide load back through the adapter's handler. Every row action goes to the single
 * ClickListener with the bound position, record and row binding, so listener must be assigned
 * before any row is tapped.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.Size
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.wuhenzhizao.titlebar.utils.ScreenUtils
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.databinding.ScItemVideoListBinding
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.base.BaseBindingAdapter
import com.solneto.xbqcore.base.BindingViewHolder
import com.solneto.xbqcore.utils.FormatUtils
import com.solneto.xbqcore.utils.ImageUtils
import com.solneto.xbqcore.utils.VideoUtils

import java.io.File

class MyRecordVideosAdapter(context: Context) :
    BaseBindingAdapter<ScItemVideoListBinding, ScreenRecordBean>(context) {
    lateinit var listener: ClickListener
    /**
     * Handler() binds to the looper of the thread that constructs the adapter, and the posted
     * thumbnail loads run on that thread. Constructing the adapter on the main thread is therefore
     * what lets those loads touch views.
     */
    var handler: Handler = Handler()
    lateinit var videoImageSize: Size

    init {
        // The thumbnail box is 116 by 87 dp, converted to pixels for the current display density.
        val width: Int = ScreenUtils.dp2PxInt(context, 116f)
        val height: Int = ScreenUtils.dp2PxInt(context, 87f)
        videoImageSize = Size(width, height)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ScItemVideoListBinding> {
        return BindingViewHolder<ScItemVideoListBinding>(layoutInflater.inflate(R.layout.sc_item_video_list, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ScItemVideoListBinding>, position: Int) {
        val bean: ScreenRecordBean = list[position]
        val viewBinding = holder.viewBinding
        viewBinding.tvTitle.text = bean.title
        viewBinding.tvViewportSize.text = "${bean.width}*${bean.height}"
        viewBinding.tvFileSize.text = FormatUtils.formatFileSize(bean.fileSize)
        viewBinding.tvResolution.text = "${bean.width}*${bean.height}"
        viewBinding.tvFileSize2.text = FormatUtils.formatFileSize(bean.fileSize)
        viewBinding.tvDuration.text = FormatUtils.formatTime(bean.duration.toInt())
        viewBinding.tvRecordTime.text = FormatUtils.formatYMDHM(bean.createTime)
        val videoFile = File(bean.filePath)
        // 缩略图保存在视频同目录下
        val videoImage = File(videoFile.parent, "${videoFile.nameWithoutExtension}_thumb.jpg")
        // The tag records which thumbnail this row currently wants. File equality compares paths,
        // so rebinding the same record still matches.
        viewBinding.ivVideoImage.tag = videoImage
        // Frame extraction and the JPEG write run off the main thread, and loading into the view
        // is posted back through handler, unless the row has been bound to another record since.
        AppExecutors.runNetworkIO {
            if (!videoImage.exists()) {
                val videoFrameFromVideo: Bitmap? =
                    VideoUtils.retriveVideoFrameFromVideo(videoFile.absolutePath)
                if (videoFrameFromVideo != null) {
                    // The frame is written at JPEG quality 40. If no frame could be read, nothing
                    // is written and the next bind tries extraction again.
                    ImageUtils.saveBitmap(
                        videoFrameFromVideo,
                        videoImage.absolutePath,
                        Bitmap.CompressFormat.JPEG,
                        40
                    )
                }
            }
            handler.post {
                if (viewBinding.ivVideoImage.tag != videoImage) return@post
                Glide.with(context)
                    .load(videoImage.absoluteFile)
                    .centerCrop()
                    .into(viewBinding.ivVideoImage)
            }
        }
        // Each click handler captures position and bean as they were at this bind. An insert or
        // removal that does not rebind the row leaves the old position in the callback.
        viewBinding.ivEdit.setOnClickListener {
            listener.onEditClick(
                position,
                bean,
                viewBinding
            )
        }
        viewBinding.clVideo.setOnClickListener {
            listener.onVideoClick(
                position,
                bean,
                viewBinding
            )
        }
        viewBinding.ivExport.setOnClickListener {
            listener.onExportClick(
                position,
                bean,
                viewBinding
            )
        }
        viewBinding.ivRemark.setOnClickListener {
            listener.onRemarkClick(
                position,
                bean,
                viewBinding
            )
        }
        viewBinding.ivDelete.setOnClickListener {
            listener.onDeleteClick(
                position,
                bean,
                viewBinding
            )
        }
        viewBinding.ivMore.setOnClickListener {
            listener.onMoreClick(
                position,
                bean,
                viewBinding
            )
        }
    }

    /**
     * Callbacks for the six row actions. Each one receives the row's binding, so an implementation
     * can update that row's views directly.
     */
    interface ClickListener {
        fun onEditClick(
            position: Int,
            record: ScreenRecordBean,
            viewBinding: ScItemVideoListBinding
        )

        fun onVideoClick(
            position: Int,
            record: ScreenRecordBean,
            viewBinding: ScItemVideoListBinding
        )

        fun onExportClick(
            position: Int,
            record: ScreenRecordBean,
            viewBinding: ScItemVideoListBinding
        )

        fun onRemarkClick(
            position: Int,
            record: ScreenRecordBean,
            viewBinding: ScItemVideoListBinding
        )

        fun onDeleteClick(
            position: Int,
            record: ScreenRecordBean,
            viewBinding: ScItemVideoListBinding
        )

        fun onMoreClick(
            position: Int,
            record: ScreenRecordBean,
            viewBinding: ScItemVideoListBinding
        )
    }
}
