/*
 * Abstract binding for a layout with no named views; the constructor only forwards the component,
 * root and field count to NoVariableBinding.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;

public abstract class ScFragmentVideoWorksBinding extends NoVariableBinding {
    protected ScFragmentVideoWorksBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
