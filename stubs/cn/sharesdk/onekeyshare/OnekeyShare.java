// Stand-in for ShareSDK's OnekeyShare (not served here): collects the content and shares it to the set platform.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;
    private boolean disappearShareToast;

    /**
     * Stored but never read, so no toast is shown here either way.
     */
    public void setDisappearShareToast(boolean disappear) { disappearShareToast = disappear; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setTitle(String title) { params.setTitle(title); }
    public void setText(String text) { params.setText(text); }
    public void setImageUrl(String imageUrl) { params.setImageUrl(imageUrl); }
    public void setImageData(Bitmap bitmap) { params.setImageData(bitmap); }
    public void setImagePath(String imagePath) { params.setImagePath(imagePath); }
    public void setUrl(String url) { params.setUrl(url); }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    /** Shares straight to the chosen platform (no chooser UI); the callback gets the result. */
    public void show(Context context) {
        // With no platform set, this shares under the empty name instead of opening the chooser.
        Platform p = ShareSDK.getPlatform(platform == null ? "" : platform);
        p.setPlatformActionListener(callback);
        p.share(params);
    }
}
