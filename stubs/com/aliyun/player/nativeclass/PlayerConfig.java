// Stand-in for the Aliyun player (not served here): player settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mClearFrameWhenStop;
}
