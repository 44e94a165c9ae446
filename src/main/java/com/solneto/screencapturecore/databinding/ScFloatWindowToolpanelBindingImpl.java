/*
 * Binds the layout holding tv_time and seven icon views. mapBindings fills a nine-slot array from
 * the inflated tree with the root at 0. The private constructor casts slot 1 to TextView and slots
 * 2 to 8 to ImageView, in the base constructor's order.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solneto.screencapturecore.R;

public class ScFloatWindowToolpanelBindingImpl extends ScFloatWindowToolpanelBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are the array indexes cast below, so iv_tool_app at 2 becomes ivToolApp and
        // iv_tool_resume_record at 8 becomes ivToolResumeRecord.
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.iv_tool_app, 2);
        sViewsWithIds.put(R.id.iv_tool_hide_this, 3);
        sViewsWithIds.put(R.id.iv_tool_screenshot, 4);
        sViewsWithIds.put(R.id.iv_start_record, 5);
        sViewsWithIds.put(R.id.iv_tool_stop_record, 6);
        sViewsWithIds.put(R.id.iv_tool_pause_record, 7);
        sViewsWithIds.put(R.id.iv_tool_resume_record, 8);
    }

    public ScFloatWindowToolpanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ScFloatWindowToolpanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
