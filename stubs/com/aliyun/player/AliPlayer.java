// Stand-in for the Aliyun player (not served here): takes a URL and reports prepared/started/paused/completed, with position info each second; it decodes nothing.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    /** Length the stand-in pretends every video has. */
    public static final int STAND_IN_DURATION = 10_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnStateChangedListener onStateChangedListener;
    /**
     * Kept only so getConfig returns it: no PlayerConfig option changes playback in this stub.
     */
    private PlayerConfig config = new PlayerConfig();
    private String url;
    private boolean autoPlay;
    private boolean loop;
    private int state = idle;
    private long positionMs;
    private long resumedAt;
    private Surface surface;

    public void setOnPreparedListener(OnPreparedListener l) { onPreparedListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletionListener = l; }
    public void setOnRenderingStartListener(OnRenderingStartListener l) { onRenderingStartListener = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfoListener = l; }
    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }
    public void setOnStateChangedListener(OnStateChangedListener l) { onStateChangedListener = l; }

    public PlayerConfig getConfig() { return config; }
    public void setConfig(PlayerConfig config) { this.config = config == null ? new PlayerConfig() : config; }
    public boolean isLoop() { return loop; }
    public void setLoop(boolean loop) { this.loop = loop; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public boolean isAutoPlay() { return autoPlay; }

    public void setDataSource(UrlSource source) {
        stopInternal();
        url = source == null ? null : source.getUri();
        setState(url == null ? idle : initalized);
    }

    /** Reports prepared (or an error for no URL) on the main thread; starts if auto play is on. */
    public void prepare() {
        final String u = url;
        handler.post(() -> {
            // Only a null or empty URL fails. Any other URL is reported prepared without being
            // loaded, so an unreachable address never reaches onError here.
            if (u == null || u.isEmpty()) {
                setState(error);
                if (onErrorListener != null) onErrorListener.onError(new ErrorInfo(-1, "no url"));
                return;
            }
            positionMs = 0;
            setState(prepared);
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (autoPlay) start();
        });
    }

    public void start() {
        if (state != prepared && state != paused && state != completion) return;
        if (state == completion) positionMs = 0;
        boolean first = state == prepared || positionMs == 0;
        resumedAt = SystemClock.uptimeMillis();
        setState(started);
        // Fired at once on start, since no frame is ever decoded. The Aliyun player fires it when
        // the first frame is shown.
        if (first && onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (state != started) return;
        positionMs = currentPosition();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    public void stop() {
        stopInternal();
        setState(stopped);
    }

    /**
     * The player returns to idle and can be used again through setDataSource. The Aliyun player
     * cannot be used after release.
     */
    public void release() {
        stopInternal();
        handler.removeCallbacksAndMessages(null);
        url = null;
        surface = null;
        setState(idle);
    }

    public void seekTo(long ms) {
        seekTo(ms, SeekMode.Inaccurate);
    }

    public void seekTo(int ms) {
        seekTo((long) ms, SeekMode.Inaccurate);
    }

    public void seekTo(long ms, SeekMode mode) {
        positionMs = Math.max(0, Math.min(ms, STAND_IN_DURATION));
        resumedAt = SystemClock.uptimeMillis();
        report(InfoCode.CurrentPosition, positionMs);
    }

    /**
     * Only stored: nothing is ever drawn to the surface.
     */
    public void setSurface(Surface surface) { this.surface = surface; }

    public void redraw() { }

    /** No decoding here, so the video size is unknown. */
    public int getVideoWidth() { return 0; }

    public int getVideoHeight() { return 0; }

    public MediaInfo getMediaInfo() {
        return state == idle || state == initalized || state == error ? null : new MediaInfo(STAND_IN_DURATION);
    }

    public int getState() { return state; }

    protected void playUrl(String newUrl) {
        UrlSource s = new UrlSource();
        s.setUri(newUrl);
        setDataSource(s);
        prepare();
    }

    private long currentPosition() {
        if (state != started) return positionMs;
        return Math.min(STAND_IN_DURATION, positionMs + SystemClock.uptimeMillis() - resumedAt);
    }

    private void tick() {
        if (state != started) return;
        long pos = currentPosition();
        report(InfoCode.CurrentPosition, pos);
        report(InfoCode.BufferedPosition, STAND_IN_DURATION);
        if (pos < STAND_IN_DURATION) {
            handler.postDelayed(tick, 1000);
            return;
        }
        positionMs = 0;
        if (loop) {
            resumedAt = SystemClock.uptimeMillis();
            report(InfoCode.LoopingStart, 0);
            handler.postDelayed(tick, 1000);
            return;
        }
        positionMs = STAND_IN_DURATION;
        setState(completion);
        if (onCompletionListener != null) onCompletionListener.onCompletion();
    }

    private void report(InfoCode code, long value) {
        if (onInfoListener != null) onInfoListener.onInfo(new InfoBean(code, value));
    }

    private void stopInternal() {
        handler.removeCallbacks(tick);
        positionMs = 0;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
    }
}
