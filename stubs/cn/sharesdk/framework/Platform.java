// Stand-in for ShareSDK (MobTech, not served here): a share target; share() reports success of what it was given,
// showUser() signs in with the device's account of the platform (one plain stand-in account).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;
    private boolean ssoDisabled;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return !db.getUserId().isEmpty();
    }

    /**
     * The removeCookie flag is ignored here; only the three account fields are cleared.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * Stored but never read in this stub, so turning SSO on or off changes nothing.
     */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    /** Shares the params: logs them and reports success on the main thread. */
    public void share(ShareParams params) {
        Log.i("ShareSDK", "share to " + name + ": " + params);
        final PlatformActionListener l = platformActionListener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, ACTION_SHARE, new HashMap<>()));
    }

    /** Login through the platform's client: the device's account fills the db, then onComplete on the main thread. */
    public void showUser(String account) {
        // The account argument is ignored, and the same fixed account is filled on every call.
        // onComplete then gets an empty map, where ShareSDK passes the user's info.
        db.fill("openid-" + name.toLowerCase() + "-0001", name + "用户",
                "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGOYCQAAmwCarS5ItAAAAABJRU5ErkJggg==");  // a gray dot
        final PlatformActionListener l = platformActionListener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, ACTION_USER_INFOR, new HashMap<>()));
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private String imagePath;
        private Bitmap imageData;
        private int shareType;
        private String extInfo;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public Bitmap getImageData() { return imageData; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public int getShareType() { return shareType; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public String getExtInfo() { return extInfo; }
        public void setExtInfo(String extInfo) { this.extInfo = extInfo; }

        @Override
        public String toString() {
            return "ShareParams{title=" + title + ", text=" + text + ", url=" + url + ", imageUrl=" + imageUrl
                    + ", imagePath=" + imagePath + ", shareType=" + shareType + ", extInfo=" + extInfo + "}";
        }
    }
}
