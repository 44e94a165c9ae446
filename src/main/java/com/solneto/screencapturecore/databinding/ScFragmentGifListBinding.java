package com.solneto.screencapturecore.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ScFragmentGifListBinding extends ViewDataBinding {
    protected ScFragmentGifListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
