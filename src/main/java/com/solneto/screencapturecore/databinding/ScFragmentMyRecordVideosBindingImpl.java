/*
 * Binds the layout holding recyclerview and empty_view. mapBindings fills a three-slot array with
 * the root at 0, and the private constructor casts slot 1 to EmptyRecyclerView and slot 2 to
 * TextView.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.solneto.screencapturecore.R;
import com.solneto.xbqcore.view.EmptyRecyclerView;

public class ScFragmentMyRecordVideosBindingImpl extends ScFragmentMyRecordVideosBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public ScFragmentMyRecordVideosBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids above. A count at or below the highest mapped
        // slot leaves no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ScFragmentMyRecordVideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EmptyRecyclerView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
