// Stand-in for ShareSDK (MobTech, not served here): the account data a platform holds.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId = "";
    private String userName = "";
    private String userIcon = "";

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void fill(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    void clear() {
        userId = "";
        userName = "";
        userIcon = "";
    }
}
