// Stand-in for GSYVideoPlayer (not served here): a FrameLayout player view that takes a URL and reports prepared/playing/paused/completed; it decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    /** Length the stand-in pretends every video has. */
    public static final long STAND_IN_DURATION = 10_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    protected final FrameLayout thumbImageViewLayout;
    protected final TextView titleTextView;
    protected final ImageView backButton;
    protected final ImageView fullscreenButton;
    protected final ImageView startButton;

    protected String url = "";
    protected String title = "";
    protected int currentState = CURRENT_STATE_NORMAL;
    private long playedMs;
    private long resumedAt;
    private boolean looping;
    private boolean needShowWifiTip;
    private boolean showFullAnimation;
    private boolean autoFullWithSize;
    private boolean isTouchWiget = true;
    private int dismissControlTime = 2500;
    private int enlargeImageRes = android.R.drawable.ic_menu_zoom;
    private int shrinkImageRes = android.R.drawable.ic_menu_close_clear_cancel;
    private String playTag = "";
    private int playPosition = -1;
    private boolean fullscreen;
    private VideoAllCallBack videoAllCallBack;
    private OrientationUtils orienUtils;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageViewLayout = new FrameLayout(context);
        addView(thumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setContentDescription("play");
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(enlargeImageRes);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /**
     * cacheWithPlay, cachePath and mapHeadData are ignored here, whereas the library uses them to
     * cache the stream while playing and to send request headers.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (isInPlayingState()) release();
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * In this stub this is the same as setUp, whereas the library's lazy form only keeps the
     * arguments and sets up when playback starts.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    /** Starts: reports start-prepared, then prepared and playing on the main thread. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            setState(CURRENT_STATE_ERROR);
            if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, title, this);
            return;
        }
        GSYVideoManager.instance().setCurrent(this);
        playedMs = 0;
        setState(CURRENT_STATE_PREPAREING);
        if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url, title, this);
        handler.post(() -> {
            if (currentState != CURRENT_STATE_PREPAREING) return;
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, title, this);
            play();
        });
    }

    public void onVideoPause() {
        if (currentState != CURRENT_STATE_PLAYING) return;
        playedMs = getCurrentPositionWhenPlaying();
        handler.removeCallbacks(completion);
        setState(CURRENT_STATE_PAUSE);
        if (videoAllCallBack != null) videoAllCallBack.onClickStop(url, title, this);
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * seek is ignored here, so playback always goes on from the saved playedMs.
     */
    public void onVideoResume(boolean seek) {
        if (currentState != CURRENT_STATE_PAUSE) return;
        GSYVideoManager.instance().setCurrent(this);
        if (videoAllCallBack != null) videoAllCallBack.onClickResume(url, title, this);
        play();
    }

    public void release() {
        handler.removeCallbacks(completion);
        playedMs = 0;
        fullscreen = false;
        setState(CURRENT_STATE_NORMAL);
        GSYVideoManager.instance().clear(this);
    }

    /** Marks the player as full screen (the stand-in keeps it where it is). */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Returns this same view, whereas the library builds a second player over the window
        // content and returns that one.
        fullscreen = true;
        fullscreenButton.setImageResource(shrinkImageRes);
        GSYVideoManager.instance().setFullscreen(this);
        if (videoAllCallBack != null) videoAllCallBack.onEnterFullscreen(url, title, this);
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public void onBackFullscreen() {
        if (!fullscreen) return;
        fullscreen = false;
        fullscreenButton.setImageResource(enlargeImageRes);
        if (videoAllCallBack != null) videoAllCallBack.onQuitFullscreen(url, title, this);
    }

    public boolean isInPlayingState() {
        return currentState == CURRENT_STATE_PREPAREING || currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PAUSE;
    }

    public boolean isPlaying() {
        return currentState == CURRENT_STATE_PLAYING;
    }

    public int getCurrentState() {
        return currentState;
    }

    public long getCurrentPositionWhenPlaying() {
        if (currentState != CURRENT_STATE_PLAYING) return playedMs;
        return Math.min(STAND_IN_DURATION, playedMs + SystemClock.uptimeMillis() - resumedAt);
    }

    public long getDuration() {
        return STAND_IN_DURATION;
    }

    /** No decoding here, so the video size is unknown. */
    public int getCurrentVideoWidth() {
        return 0;
    }

    public int getCurrentVideoHeight() {
        return 0;
    }

    public GSYVideoManager getGsyVideoManager() {
        return GSYVideoManager.instance();
    }

    public OrientationUtils getOrienUtils() {
        if (orienUtils == null) orienUtils = new OrientationUtils(findActivity(getContext()));
        return orienUtils;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setThumbImageView(View view) {
        thumbImageViewLayout.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            thumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        if (!fullscreen) fullscreenButton.setImageResource(res);
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        if (fullscreen) fullscreenButton.setImageResource(res);
    }

    public boolean isLooping() { return looping; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public boolean isNeedShowWifiTip() { return needShowWifiTip; }
    /**
     * The flag is only stored here, so no Wi-Fi prompt is ever shown, unlike in the library.
     */
    public void setNeedShowWifiTip(boolean need) { needShowWifiTip = need; }
    public int getDismissControlTime() { return dismissControlTime; }
    /**
     * The value is stored but never read, because this stub has no controls that hide after a
     * delay.
     */
    public void setDismissControlTime(int ms) { dismissControlTime = ms; }
    /**
     * These flags are stored and never read here, whereas in the library they drive the
     * full-screen animation, size-based full screen and touch gestures.
     */
    public void setShowFullAnimation(boolean show) { showFullAnimation = show; }
    public void setAutoFullWithSize(boolean auto) { autoFullWithSize = auto; }
    public void setIsTouchWiget(boolean touch) { isTouchWiget = touch; }
    public String getPlayTag() { return playTag; }
    public void setPlayTag(String tag) { playTag = tag == null ? "" : tag; }
    public int getPlayPosition() { return playPosition; }
    public void setPlayPosition(int position) { playPosition = position; }

    private void clickStart() {
        if (currentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (currentState == CURRENT_STATE_PAUSE) onVideoResume();
        else if (currentState != CURRENT_STATE_PREPAREING) startPlayLogic();
    }

    private void play() {
        resumedAt = SystemClock.uptimeMillis();
        setState(CURRENT_STATE_PLAYING);
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, STAND_IN_DURATION - playedMs);
    }

    private void complete() {
        if (currentState != CURRENT_STATE_PLAYING) return;
        playedMs = 0;
        if (looping) {
            play();
            return;
        }
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(url, title, this);
    }

    protected void setState(int state) {
        currentState = state;
        thumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setContentDescription(state == CURRENT_STATE_PLAYING ? "pause" : "play");
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
