// Stand-in for the Aliyun player (not served here): player states, seek modes and listeners.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    int unknow = -1;
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum SeekMode { Accurate, Inaccurate }

    interface OnPreparedListener { void onPrepared(); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnRenderingStartListener { void onRenderingStart(); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    interface OnStateChangedListener { void onStateChanged(int newState); }
}
