/*
 * Holds the eight views of its layout: the TextView tvTime and seven ImageViews, ivToolApp through
 * ivToolResumeRecord. Each is final and set once through the constructor, so callers reach them
 * without lookups.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ScFloatWindowToolpanelBinding extends NoVariableBinding {
    @NonNull public final TextView tvTime;
    @NonNull public final ImageView ivToolApp;
    @NonNull public final ImageView ivToolHideThis;
    @NonNull public final ImageView ivToolScreenshot;
    @NonNull public final ImageView ivStartRecord;
    @NonNull public final ImageView ivToolStopRecord;
    @NonNull public final ImageView ivToolPauseRecord;
    @NonNull public final ImageView ivToolResumeRecord;

    /**
     * The seven ImageView parameters share a type, so swapping two still compiles but binds each
     * field to the other's view. The order must match slots 1 to 8 in the Impl, with tvTime first.
     */
    protected ScFloatWindowToolpanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTime, ImageView ivToolApp, ImageView ivToolHideThis, ImageView ivToolScreenshot, ImageView ivStartRecord, ImageView ivToolStopRecord, ImageView ivToolPauseRecord, ImageView ivToolResumeRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTime = tvTime;
        this.ivToolApp = ivToolApp;
        this.ivToolHideThis = ivToolHideThis;
        this.ivToolScreenshot = ivToolScreenshot;
        this.ivStartRecord = ivStartRecord;
        this.ivToolStopRecord = ivToolStopRecord;
        this.ivToolPauseRecord = ivToolPauseRecord;
        this.ivToolResumeRecord = ivToolResumeRecord;
    }
}
