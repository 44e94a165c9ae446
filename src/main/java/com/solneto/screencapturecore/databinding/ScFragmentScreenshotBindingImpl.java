/*
 * Concrete binding for that layout: the public constructor has mapBindings fill a one-slot array
 * holding only the root, with no include layouts and no id table. The private constructor then
 * clears the root's layout tag, records this binding on the root and marks every field dirty so
 * the first rebind runs.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ScFragmentScreenshotBindingImpl extends ScFragmentScreenshotBinding {
    public ScFragmentScreenshotBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ScFragmentScreenshotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this layout observes nothing, so no change listeners are set up.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
