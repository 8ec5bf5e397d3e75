// Stand-in for ijkplayer (not served here): takes a data source and reports prepared/playing/completed; it decodes nothing (size and length come from the file's metadata when Android can read it).
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {
    /**
     * When metadata gives no length, playback lasts this fixed time here, whereas ijkplayer
     * reports the stream's real duration.
     */
    private static final long DEFAULT_DURATION = 10_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    /**
     * Stored but never called in this stub, whereas ijkplayer sends info events such as rendering
     * start.
     */
    private OnInfoListener onInfoListener;
    private String dataSource;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private long positionMs;
    private long resumedAt;
    private long durationMs = DEFAULT_DURATION;
    private int videoWidth;
    private int videoHeight;

    public void setOnPreparedListener(OnPreparedListener l) { onPreparedListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletionListener = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }
    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfoListener = l; }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    /** Reads what metadata it can, then reports prepared (or an error) on the main thread. */
    public void prepareAsync() {
        final String path = dataSource;
        new Thread(() -> {
            boolean ok = path != null && !path.isEmpty();
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(path);
                videoWidth = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                videoHeight = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                int d = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                if (d > 0) durationMs = d;
            } catch (Throwable ignored) {
                // no readable metadata: the stand-in keeps its defaults
            } finally {
                try { r.release(); } catch (Throwable ignored) { }
            }
            final boolean valid = ok;
            handler.post(() -> {
                if (!valid) {
                    // Only a null or empty path fails here, with a fixed code, whereas ijkplayer
                    // reports failures from opening and decoding.
                    if (onErrorListener != null) onErrorListener.onError(this, 1, 0);
                    return;
                }
                prepared = true;
                if (onVideoSizeChangedListener != null && videoWidth > 0) {
                    // The sample aspect ratio is always 1:1 here, not the stream's.
                    onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
                }
                if (onPreparedListener != null) onPreparedListener.onPrepared(this);
            });
        }).start();
    }

    public void start() {
        if (!prepared || playing) return;
        if (positionMs >= durationMs) positionMs = 0;
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        // Nothing is decoded or drawn to the surface; completion is only a timer for the remaining
        // time.
        handler.postDelayed(completion, durationMs - positionMs);
    }

    public void pause() {
        if (!playing) return;
        positionMs = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        positionMs = 0;
    }

    public void release() {
        stop();
        prepared = false;
        surface = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long ms) {
        boolean wasPlaying = playing;
        pause();
        positionMs = Math.max(0, Math.min(ms, durationMs));
        if (wasPlaying) start();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (!playing) return positionMs;
        return Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - resumedAt);
    }

    public long getDuration() {
        return prepared ? durationMs : 0;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    private void complete() {
        playing = false;
        positionMs = durationMs;
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
