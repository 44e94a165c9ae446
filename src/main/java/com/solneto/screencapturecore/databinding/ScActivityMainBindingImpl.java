/*
 * Binds the layout holding fragmentContainer and tab. mapBindings fills a three-slot array from
 * the inflated tree with the root at 0. The private constructor casts slot 1 to FrameLayout and
 * slot 2 to PageNavigationView.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import com.solneto.screencapturecore.R;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class ScActivityMainBindingImpl extends ScActivityMainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers are the indexes the private constructor reads, so renumbering one
        // without its cast hands a field the wrong view.
        sViewsWithIds.put(R.id.fragmentContainer, 1);
        sViewsWithIds.put(R.id.tab, 2);
    }

    public ScActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ScActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (PageNavigationView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
