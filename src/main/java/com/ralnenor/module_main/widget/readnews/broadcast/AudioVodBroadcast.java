/*
 * Receives broadcast intents and routes each one by its action string to the single AudioVodBroad
 * handler held in a public field. The four action constants map one to one onto the handler's four
 * methods. The receiver gets intents only while it is registered, and it drops them until a
 * handler is set.
 */
package com.ralnenor.module_main.widget.readnews.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioVodBroadcast extends BroadcastReceiver {

    private static final String TAG = "AudioVodBroadcast";

    public static final String Audio_UpdateTime = "AudioVod_UpdateTime";
    public static final String AudioComplete = "AudioVodComplete";
    public static final String TOGGLE_AUDIO = "toggle_vod_audio";
    public static final String SeekComplete = "SeekComplete";


    public AudioVodBroad audioLiveBroadHanlder;
    /**
     * Starts false; nothing in this class reads or writes it.
     */
    public boolean isRegits = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no handler set, every intent is ignored without error.
        if (audioLiveBroadHanlder != null) {
            // equals is called on the constant, so a null action matches none of the branches;
            // unknown actions also fall through and are ignored.
            String action = intent.getAction();
            if (Audio_UpdateTime.equals(action)) {
                audioLiveBroadHanlder.updateCurrentTime(intent);
            } else if (AudioComplete.equals(action)) {
                audioLiveBroadHanlder.audioComplete(intent);
            } else if (SeekComplete.equals(action)) {
                audioLiveBroadHanlder.seekComplete();
            } else if (TOGGLE_AUDIO.equals(action)) {
                audioLiveBroadHanlder.togglePauseAudio(intent);
            }
        }
    }

    /**
     * 音乐播放时遍历运转
     */
    public interface AudioVodBroad {
        void updateCurrentTime(Intent intent);

        void audioComplete(Intent intent);

        void seekComplete();

        void togglePauseAudio(Intent intent);
    }
}
