// Stand-in for GSYVideoPlayer (not served here): tracks the one player that plays at a time.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private StandardGSYVideoPlayer fullscreen;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    /** Leaves full screen if a player is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        if (INSTANCE.fullscreen != null && INSTANCE.fullscreen.isIfCurrentIsFullscreen()) {
            INSTANCE.fullscreen.onBackFullscreen();
            return true;
        }
        return false;
    }

    public static boolean isFullState(Activity activity) {
        return INSTANCE.fullscreen != null && INSTANCE.fullscreen.isIfCurrentIsFullscreen();
    }

    public int getPlayPosition() {
        return current == null ? -1 : current.getPlayPosition();
    }

    public String getPlayTag() {
        return current == null ? "" : current.getPlayTag();
    }

    public boolean isPlaying() {
        return current != null && current.isPlaying();
    }

    public long getCurrentPosition() {
        return current == null ? 0 : current.getCurrentPositionWhenPlaying();
    }

    public void stop() {
        if (current != null) current.release();
    }

    /** Called by a player that starts: the one playing before it is released. */
    public void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    public void setFullscreen(StandardGSYVideoPlayer player) {
        fullscreen = player;
    }

    public void clear(StandardGSYVideoPlayer player) {
        if (current == player) current = null;
        if (fullscreen == player) fullscreen = null;
    }
}
