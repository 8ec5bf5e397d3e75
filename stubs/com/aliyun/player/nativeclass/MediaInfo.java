// Stand-in for the Aliyun player (not served here): facts about the loaded media.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final int duration;

    public MediaInfo(int duration) {
        this.duration = duration;
    }

    /** Length in milliseconds. */
    public int getDuration() {
        return duration;
    }
}
