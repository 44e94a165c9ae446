/*
 * Binds a layout without mapped ids, so mapBindings returns the root alone at slot 0. Its tag is
 * cleared before this binding is attached and a first pass is requested.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ScFragmentEditedVideosBindingImpl extends ScFragmentEditedVideosBinding {
    public ScFragmentEditedVideosBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ScFragmentEditedVideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
