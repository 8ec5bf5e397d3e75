// Stand-in for the Aliyun list player (not served here): keeps url-by-id and plays the one it is moved to.
package com.aliyun.player;

import java.util.HashMap;

public class AliListPlayer extends AliPlayer {
    private final HashMap<String, String> urls = new HashMap<>();

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    public void removeSource(String uid) {
        urls.remove(uid);
    }

    public void clear() {
        urls.clear();
    }

    /**
     * The URL is played from scratch through playUrl, and nothing is preloaded here.
     */
    public boolean moveTo(String uid) {
        String url = urls.get(uid);
        if (url == null) return false;
        playUrl(url);
        return true;
    }
}
