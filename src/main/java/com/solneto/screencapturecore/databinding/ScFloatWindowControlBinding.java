/*
 * Exposes the ImageView ivRecordIcon and the TextView tvRecordSeconds, both final and set once
 * through the constructor.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ScFloatWindowControlBinding extends NoVariableBinding {
    @NonNull public final ImageView ivRecordIcon;
    @NonNull public final TextView tvRecordSeconds;

    /**
     * Arguments come in as slot 1 then slot 2 from the Impl; their different types make a swap
     * fail to compile.
     */
    protected ScFloatWindowControlBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRecordIcon, TextView tvRecordSeconds) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRecordIcon = ivRecordIcon;
        this.tvRecordSeconds = tvRecordSeconds;
    }
}
