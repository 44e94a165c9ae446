/*
 * Builds the binding for the layout holding tv_app_desc and tv_kefuqq. The public constructor has
 * mapBindings walk the inflated tree into a three-slot array with the root at 0. The private
 * constructor casts slots 1 and 2 into the two TextView fields.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solneto.screencapturecore.R;

public class ScActivityAboutBindingImpl extends ScActivityAboutBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_app_desc, 1);
        sViewsWithIds.put(R.id.tv_kefuqq, 2);
    }

    public ScActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ScActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view in place of the tag that mapBindings read and
        // that was cleared just above.
        setRootTag(root);
        invalidateAll();
    }
}
