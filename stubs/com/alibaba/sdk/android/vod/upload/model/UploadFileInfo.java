// Stand-in for the Aliyun VOD upload SDK (not served here): one file in the upload queue.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private String filePath;
    private String title;
    private String object;

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /** Object key of the uploaded file, relative to the storage base URL. */
    public String getObject() { return object; }
    public void setObject(String object) { this.object = object; }
}
