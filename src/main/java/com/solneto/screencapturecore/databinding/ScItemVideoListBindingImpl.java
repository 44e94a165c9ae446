/*
 * Builds the row binding by walking the inflated row once. The id table sends each child view id
 * to a slot in a 14-entry array, while slot 0 is the root, which needs no id. mapBindings fills
 * the array, and the private constructor casts each slot to the view type the parent constructor
 * expects, so a view whose type in the layout differs would fail with a ClassCastException here.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solneto.screencapturecore.R;

public class ScItemVideoListBindingImpl extends ScItemVideoListBinding {
    /**
     * Static table shared by every row and filled once when the class loads. Each slot number must
     * match the index cast in the private constructor: R.id.tv_duration goes to slot 5, and
     * bindings[5] becomes tvDuration.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_video_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_viewport_size, 3);
        sViewsWithIds.put(R.id.tv_file_size, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.tv_record_time, 6);
        sViewsWithIds.put(R.id.tv_resolution, 7);
        sViewsWithIds.put(R.id.tv_file_size2, 8);
        sViewsWithIds.put(R.id.iv_edit, 9);
        sViewsWithIds.put(R.id.iv_export, 10);
        sViewsWithIds.put(R.id.iv_remark, 11);
        sViewsWithIds.put(R.id.iv_delete, 12);
        sViewsWithIds.put(R.id.iv_more, 13);
    }

    public ScItemVideoListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the slot count, the root plus thirteen ids; no include layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ScItemVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
