/*
 * No view fields; callers reach only the root and the base's refused variables and dirty flag.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;

public abstract class ScBottomSheetImageOperationBinding extends NoVariableBinding {
    protected ScBottomSheetImageOperationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
