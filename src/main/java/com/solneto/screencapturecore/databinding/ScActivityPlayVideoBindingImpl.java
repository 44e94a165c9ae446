/*
 * Binds the layout holding gsy_video_player. mapBindings fills a two-slot array with the root at 0
 * and the player at 1, and the private constructor casts slot 1 for the base field.
 */
package com.solneto.screencapturecore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.solneto.screencapturecore.R;

public class ScActivityPlayVideoBindingImpl extends ScActivityPlayVideoBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gsy_video_player, 1);
    }

    public ScActivityPlayVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 2 is one more than the highest slot in sViewsWithIds; a smaller count leaves
        // no room for the player.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ScActivityPlayVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (StandardGSYVideoPlayer) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
