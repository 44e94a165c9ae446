// Stand-in for the device's screen-capture grant under Robolectric: a MediaProjection around a local IMediaProjection.
package com.solneto.stubs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        MediaProjection projection = new MediaProjection(RuntimeEnvironment.getApplication(), new FakeMediaProjection());
        // Robolectric enables every compat change, so capture would demand the callback that an app targeting SDK 28 needs not register.
        projection.registerCallback(new MediaProjection.Callback() {}, null);
        return projection;
    }

    static class FakeMediaProjection extends IMediaProjection.Stub {
        private IMediaProjectionCallback callback;
        private ActivityOptions.LaunchCookie launchCookie;
        private int taskId = -1;

        @Override public void start(IMediaProjectionCallback callback) { this.callback = callback; }
        @Override public void stop() {}
        @Override public boolean canProjectAudio() { return true; }
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) { this.callback = callback; }
        @Override public void unregisterCallback(IMediaProjectionCallback callback) { if (this.callback == callback) this.callback = null; }
        @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return launchCookie; }
        @Override public int getTaskId() { return taskId; }
        @Override public void setLaunchCookie(ActivityOptions.LaunchCookie launchCookie) { this.launchCookie = launchCookie; }
        @Override public void setTaskId(int taskId) { this.taskId = taskId; }
        @Override public boolean isValid() { return true; }
        @Override public void notifyVirtualDisplayCreated(int displayId) {}
    }
}
