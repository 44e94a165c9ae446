/*
 * Binds the layout holding the sixteen views above. mapBindings walks the inflated tree into a
 * seventeen-slot array with the root at 0. The private constructor casts slots 1 to 16 to the
 * exact widget types the base constructor takes, in its parameter order.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solneto.screencapturecore.R;

public class ScFragmentRecordBindingImpl extends ScFragmentRecordBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow the base constructor's parameter order: sg_record_quality at 1
        // becomes sgRecordQuality, and button_stop at 16 becomes buttonStop.
        sViewsWithIds.put(R.id.sg_record_quality, 1);
        sViewsWithIds.put(R.id.rb_standard_quality, 2);
        sViewsWithIds.put(R.id.rb_high_quality, 3);
        sViewsWithIds.put(R.id.rb_super_quality, 4);
        sViewsWithIds.put(R.id.sg_screen_orientation, 5);
        sViewsWithIds.put(R.id.rb_record_vertical, 6);
        sViewsWithIds.put(R.id.rb_record_horizontal, 7);
        sViewsWithIds.put(R.id.switch_toggle_float_window, 8);
        sViewsWithIds.put(R.id.rl_enable_voice, 9);
        sViewsWithIds.put(R.id.iv_enable_voice_icon, 10);
        sViewsWithIds.put(R.id.tv_enable_voice_desc, 11);
        sViewsWithIds.put(R.id.rl_record_button, 12);
        sViewsWithIds.put(R.id.v_recording_container, 13);
        sViewsWithIds.put(R.id.tv_recording_time, 14);
        sViewsWithIds.put(R.id.button_pause, 15);
        sViewsWithIds.put(R.id.button_stop, 16);
    }

    public ScFragmentRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the root slot plus the sixteen ids mapped above, so adding an id needs a larger
        // count and a new cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ScFragmentRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast runs once, at construction. If, say, the view with id
        // switch_toggle_float_window were not a Switch, the cast of slot 8 would throw
        // ClassCastException here.
        super(bindingComponent, root, 0, (RadioGroup) bindings[1], (RadioButton) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[5], (RadioButton) bindings[6], (RadioButton) bindings[7], (Switch) bindings[8], (RelativeLayout) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (RelativeLayout) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[14], (Button) bindings[15], (Button) bindings[16]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
