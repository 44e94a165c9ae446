/*
 * Base for every layout binding in this package. One dirty flag records whether a binding pass is
 * still due, every variable set is refused and field changes are ignored, so the only work a pass
 * does is clear the flag.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** What every binding of this module shares: its layouts declare no variables and no expressions. */
public abstract class NoVariableBinding extends ViewDataBinding {
    /**
     * Starts nonzero so that hasPendingBindings reports true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    protected NoVariableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    public synchronized void invalidateAll() {
        mDirtyFlags = 1;
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return mDirtyFlags != 0;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected synchronized void executeBindings() {
        mDirtyFlags = 0;
    }
}
