/*
 * Holds four LinearLayouts, llDelete, llShare, llEdit and llRemark, each final and set once by the
 * constructor.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

public abstract class ScBottomSheetVideoOperationBinding extends NoVariableBinding {
    @NonNull public final LinearLayout llDelete;
    @NonNull public final LinearLayout llShare;
    @NonNull public final LinearLayout llEdit;
    @NonNull public final LinearLayout llRemark;

    /**
     * All four parameters share a type, so swapping two still compiles but binds each field to the
     * other's view. The order must track slots 1 to 4 in the Impl.
     */
    protected ScBottomSheetVideoOperationBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDelete, LinearLayout llShare, LinearLayout llEdit, LinearLayout llRemark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDelete = llDelete;
        this.llShare = llShare;
        this.llEdit = llEdit;
        this.llRemark = llRemark;
    }
}
