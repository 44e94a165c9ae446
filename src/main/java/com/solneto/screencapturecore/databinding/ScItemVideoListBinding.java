/*
 * Abstract binding for one row layout: it holds the row's root LinearLayout and thirteen child
 * views as non-null final fields, set once by the constructor and never reassigned. There are no
 * binding variables. The concrete class finds these views by id and passes them in slot order, so
 * this constructor's parameter order is the contract between the two classes; adding or moving a
 * view means changing the id table, the casts and this signature together.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ScItemVideoListBinding extends NoVariableBinding {
    /**
     * The row root; the concrete class passes bindings[0], which is the root view itself.
     */
    @NonNull public final LinearLayout clVideo;
    @NonNull public final ImageView ivVideoImage;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvViewportSize;
    @NonNull public final TextView tvFileSize;
    @NonNull public final TextView tvDuration;
    @NonNull public final TextView tvRecordTime;
    @NonNull public final TextView tvResolution;
    /**
     * Found by its own id, tv_file_size2 in slot 8, and kept separate from tvFileSize in slot 4.
     */
    @NonNull public final TextView tvFileSize2;
    @NonNull public final ImageView ivEdit;
    @NonNull public final ImageView ivExport;
    @NonNull public final ImageView ivRemark;
    @NonNull public final ImageView ivDelete;
    @NonNull public final ImageView ivMore;

    protected ScItemVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clVideo, ImageView ivVideoImage, TextView tvTitle, TextView tvViewportSize, TextView tvFileSize, TextView tvDuration, TextView tvRecordTime, TextView tvResolution, TextView tvFileSize2, ImageView ivEdit, ImageView ivExport, ImageView ivRemark, ImageView ivDelete, ImageView ivMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clVideo = clVideo;
        this.ivVideoImage = ivVideoImage;
        this.tvTitle = tvTitle;
        this.tvViewportSize = tvViewportSize;
        this.tvFileSize = tvFileSize;
        this.tvDuration = tvDuration;
        this.tvRecordTime = tvRecordTime;
        this.tvResolution = tvResolution;
        this.tvFileSize2 = tvFileSize2;
        this.ivEdit = ivEdit;
        this.ivExport = ivExport;
        this.ivRemark = ivRemark;
        this.ivDelete = ivDelete;
        this.ivMore = ivMore;
    }
}
