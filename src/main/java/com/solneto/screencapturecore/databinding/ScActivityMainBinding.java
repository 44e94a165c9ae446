/*
 * Exposes the FrameLayout fragmentContainer and the PageNavigationView tab, both final and set
 * once by the constructor.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class ScActivityMainBinding extends NoVariableBinding {
    @NonNull public final FrameLayout fragmentContainer;
    @NonNull public final PageNavigationView tab;

    /**
     * Parameter order matches the Impl's casts of slot 1 then slot 2.
     */
    protected ScActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer, PageNavigationView tab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.tab = tab;
    }
}
