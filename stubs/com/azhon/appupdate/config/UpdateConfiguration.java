// Stand-in for the AppUpdate library (not served here): how the update dialog looks and behaves.
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean enableLog;
    private boolean jumpInstallPage = true;
    private int dialogImage = -1;
    private int dialogButtonColor = -1;
    private int dialogProgressBarColor = -1;
    private boolean forcedUpgrade;

    public UpdateConfiguration setEnableLog(boolean enable) { enableLog = enable; return this; }
    public UpdateConfiguration setJumpInstallPage(boolean jump) { jumpInstallPage = jump; return this; }
    public UpdateConfiguration setDialogImage(int drawableRes) { dialogImage = drawableRes; return this; }
    public UpdateConfiguration setDialogButtonColor(int color) { dialogButtonColor = color; return this; }
    public UpdateConfiguration setDialogProgressBarColor(int color) { dialogProgressBarColor = color; return this; }
    public UpdateConfiguration setForcedUpgrade(boolean forced) { forcedUpgrade = forced; return this; }

    public boolean isEnableLog() { return enableLog; }
    public boolean isJumpInstallPage() { return jumpInstallPage; }
    public int getDialogImage() { return dialogImage; }
    public int getDialogButtonColor() { return dialogButtonColor; }
    public int getDialogProgressBarColor() { return dialogProgressBarColor; }
    public boolean isForcedUpgrade() { return forcedUpgrade; }
}
