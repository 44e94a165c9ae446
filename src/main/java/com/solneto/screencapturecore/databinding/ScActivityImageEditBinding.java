/*
 * Binding with no view fields; callers get only the root and the shared dirty flag.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;

public abstract class ScActivityImageEditBinding extends NoVariableBinding {
    protected ScActivityImageEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
