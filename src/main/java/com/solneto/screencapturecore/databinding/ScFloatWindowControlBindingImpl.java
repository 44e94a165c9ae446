/*
 * Binds the layout holding iv_record_icon and tv_record_seconds. mapBindings fills a three-slot
 * array with the root at 0. The private constructor casts slot 1 to ImageView and slot 2 to
 * TextView for the base fields.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solneto.screencapturecore.R;

public class ScFloatWindowControlBindingImpl extends ScFloatWindowControlBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_record_icon, 1);
        sViewsWithIds.put(R.id.tv_record_seconds, 2);
    }

    public ScFloatWindowControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ScFloatWindowControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // setRootTag attaches this binding to the root after the tag that mapBindings read is
        // cleared; invalidateAll then marks a pass as due.
        setRootTag(root);
        invalidateAll();
    }
}
