/*
 * Wraps the one view this layout names, the StandardGSYVideoPlayer gsyVideoPlayer, which is final
 * and set once through the constructor.
 */
package com.solneto.screencapturecore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class ScActivityPlayVideoBinding extends NoVariableBinding {
    @NonNull public final StandardGSYVideoPlayer gsyVideoPlayer;

    protected ScActivityPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, StandardGSYVideoPlayer gsyVideoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gsyVideoPlayer = gsyVideoPlayer;
    }
}
