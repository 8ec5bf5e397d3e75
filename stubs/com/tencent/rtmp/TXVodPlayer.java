// Stand-in for Tencent's LiteAV player (not served here): takes a URL and reports prepared (2013), playing (2004) and ended (2006), or -2301 for no URL; it plays nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    /** Length the stand-in pretends every stream has. */
    public static final long STAND_IN_DURATION = 5_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::end;
    private ITXVodPlayListener listener;
    /**
     * The config and the audio-focus flag are only stored here, whereas the library applies them
     * to connection retries, timeouts and audio focus.
     */
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private boolean autoPlay = true;
    private boolean requestAudioFocus = true;
    private String url;
    private boolean prepared;
    private boolean playing;
    private long playedMs;
    private long resumedAt;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) { this.config = config; }
    public void setVodListener(ITXVodPlayListener listener) { this.listener = listener; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setRequestAudioFocus(boolean request) { requestAudioFocus = request; }

    public int startPlay(String playUrl) {
        stop();
        url = playUrl;
        handler.post(() -> {
            if (url == null || url.isEmpty()) {
                event(PLAY_ERR_NET_DISCONNECT);
                return;
            }
            prepared = true;
            event(PLAY_EVT_VOD_PLAY_PREPARED);
            if (autoPlay) resume();
        });
        return 0;
    }

    public void resume() {
        if (!prepared || playing) return;
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        event(PLAY_EVT_PLAY_BEGIN);
        handler.postDelayed(end, STAND_IN_DURATION - playedMs);
    }

    public void pause() {
        if (!playing) return;
        playedMs += SystemClock.uptimeMillis() - resumedAt;
        playing = false;
        handler.removeCallbacks(end);
    }

    public int stopPlay(boolean clearLastFrame) {
        stop();
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void stop() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        playedMs = 0;
    }

    private void end() {
        playing = false;
        prepared = false;
        playedMs = 0;
        event(PLAY_EVT_PLAY_END);
    }

    private void event(int e) {
        // Every event gets an empty Bundle here and onNetStatus is never called, whereas the
        // library fills in event details and reports network status regularly.
        if (listener != null) listener.onPlayEvent(this, e, new Bundle());
    }
}
