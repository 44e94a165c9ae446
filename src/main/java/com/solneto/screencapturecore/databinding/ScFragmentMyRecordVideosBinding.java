/*
 * Exposes the EmptyRecyclerView recyclerview and the TextView emptyView, both final and set once
 * through the constructor.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.solneto.xbqcore.view.EmptyRecyclerView;

public abstract class ScFragmentMyRecordVideosBinding extends NoVariableBinding {
    @NonNull public final EmptyRecyclerView recyclerview;
    @NonNull public final TextView emptyView;

    /**
     * Order matches the Impl's slots 1 and 2; the types differ, so a swap fails to compile.
     */
    protected ScFragmentMyRecordVideosBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyRecyclerView recyclerview, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.emptyView = emptyView;
    }
}
