// Stand-in for GSYVideoPlayer (not served here): collects player options and applies them in build(player).
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

public class GSYVideoOptionBuilder {
    private String url;
    private boolean cacheWithPlay;
    private Boolean isTouchWiget;
    private View thumbImageView;
    private String playTag;
    private Integer playPosition;
    private Boolean autoFullWithSize;
    private Boolean needShowWifiTip;
    private Boolean showFullAnimation;
    private Map<String, String> mapHeadData;
    private boolean rotateViewAuto;
    private boolean needLockFull;
    private boolean lockLand;
    private float seekRatio = 1f;
    private boolean fullHideActionBar;
    private boolean fullHideStatusBar;

    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cache) { cacheWithPlay = cache; return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) { isTouchWiget = touch; return this; }
    public GSYVideoOptionBuilder setThumbImageView(View view) { thumbImageView = view; return this; }
    public GSYVideoOptionBuilder setPlayTag(String tag) { playTag = tag; return this; }
    public GSYVideoOptionBuilder setPlayPosition(int position) { playPosition = position; return this; }
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean auto) { autoFullWithSize = auto; return this; }
    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean need) { needShowWifiTip = need; return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) { showFullAnimation = show; return this; }
    public GSYVideoOptionBuilder setMapHeadData(Map<String, String> headers) { mapHeadData = headers; return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean auto) { rotateViewAuto = auto; return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean lock) { needLockFull = lock; return this; }
    public GSYVideoOptionBuilder setLockLand(boolean lock) { lockLand = lock; return this; }
    public GSYVideoOptionBuilder setSeekRatio(float ratio) { seekRatio = ratio; return this; }
    public GSYVideoOptionBuilder setFullHideActionBar(boolean hide) { fullHideActionBar = hide; return this; }
    public GSYVideoOptionBuilder setFullHideStatusBar(boolean hide) { fullHideStatusBar = hide; return this; }

    /**
     * The rotation, full-screen lock, landscape lock, seek ratio and full-screen bar hiding
     * options are stored but never applied to the player in this stub, while GSYVideoPlayer's
     * build passes them all on.
     */
    public void build(StandardGSYVideoPlayer player) {
        if (thumbImageView != null) player.setThumbImageView(thumbImageView);
        if (playTag != null) player.setPlayTag(playTag);
        if (playPosition != null) player.setPlayPosition(playPosition);
        if (isTouchWiget != null) player.setIsTouchWiget(isTouchWiget);
        if (autoFullWithSize != null) player.setAutoFullWithSize(autoFullWithSize);
        if (needShowWifiTip != null) player.setNeedShowWifiTip(needShowWifiTip);
        if (showFullAnimation != null) player.setShowFullAnimation(showFullAnimation);
        if (url != null) player.setUp(url, cacheWithPlay, null, mapHeadData, "");
    }
}
