// Stand-in for GSYVideoPlayer (not served here): the player's state callbacks; all optional.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    default void onStartPrepared(String url, Object... objects) {}

    default void onPrepared(String url, Object... objects) {}

    /** The video was paused. */
    default void onClickStop(String url, Object... objects) {}

    /** The video went on after a pause. */
    default void onClickResume(String url, Object... objects) {}

    default void onAutoComplete(String url, Object... objects) {}

    default void onPlayError(String url, Object... objects) {}

    default void onEnterFullscreen(String url, Object... objects) {}

    default void onQuitFullscreen(String url, Object... objects) {}
}
