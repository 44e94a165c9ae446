/*
 * Holds the two TextViews of its layout, tvAppDesc and tvKefuqq; both are final and set once
 * through the constructor.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ScActivityAboutBinding extends NoVariableBinding {
    @NonNull public final TextView tvAppDesc;
    @NonNull public final TextView tvKefuqq;

    /**
     * The two views arrive in this parameter order, which the Impl's casts must follow.
     */
    protected ScActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAppDesc, TextView tvKefuqq) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAppDesc = tvAppDesc;
        this.tvKefuqq = tvKefuqq;
    }
}
