// Stand-in for the Aliyun VOD upload SDK (not served here): descriptive info of an uploaded video.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
