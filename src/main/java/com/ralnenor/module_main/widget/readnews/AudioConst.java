/*
 * Holds string keys and integer codes shared by the audio playback code; it has only static final
 * constants and no behaviour.
 */
package com.ralnenor.module_main.widget.readnews;

public class AudioConst {

    public final static String Action = "Action";
    /**
     * The hex codes 0xFF00 to 0xFF04 are all distinct and sit far above the small codes 1 to 10
     * below, so a value from one group can never collide with a value from the other.
     */
    public final static int UpdateTime = 0xff00;
    public final static int CREATE_ACTIVITY = 0xff04;
    public static final int DESTROY_ACTIVITY = 0xff03;
    public final static int Normal = 0xFF02;
    public final static int SingleLoop = 0xFF01;

    public final static String PlayMode = "PlayMode";

    public final static int OnResume = 3;
    public static final int Pause = 2;
    // 视频直播源 & 视频点播
    public static final int PlayLive = 1;
    public static final int PlayVod = 7;
    public static final int Stop = 4;
    public static final int ChangeLine = 5;
    public static final int StopUpdateTime = 6;
    //切换播放模式 -- 单曲播放 or 顺序播放
    public static final int ChangePlayMode = 8;
    //点播 直接跳转播放
    public static final int DirectSeek = 9;
    //回播模式 拖动进度条
    public static final int ReplaySeek = 10;


}
