// Stand-in for the Aliyun VOD upload SDK (not served here): sends nothing; reports each local file as uploaded, its object key taken from the upload address the caller gives (base64 JSON "FileName", or the plain text) or else from the file name.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> queue = new ArrayList<>();
    private VODUploadCallback callback;
    private String uploadAuth;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        info.setTitle(vodInfo == null ? null : vodInfo.getTitle());
        queue.add(info);
    }

    @Override
    public void start() {
        handler.post(this::next);
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        info.setObject(objectKey(uploadAddress, info.getFilePath()));
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
        start();
    }

    private void next() {
        if (queue.isEmpty() || callback == null) return;
        UploadFileInfo info = queue.remove(0);
        callback.onUploadStarted(info);
        File file = new File(info.getFilePath() == null ? "" : info.getFilePath());
        if (!file.isFile()) {
            callback.onUploadFailed(info, "FileNotExist", "file not found: " + info.getFilePath());
            handler.post(this::next);
            return;
        }
        if (info.getObject() == null) info.setObject(objectKey(null, info.getFilePath()));
        long size = file.length();
        callback.onUploadProgress(info, size, size);
        callback.onUploadSucceed(info, new VodUploadResult());
        handler.post(this::next);
    }

    private static String objectKey(String uploadAddress, String filePath) {
        if (!TextUtils.isEmpty(uploadAddress)) {
            try {
                String json = new String(Base64.decode(uploadAddress, Base64.DEFAULT), StandardCharsets.UTF_8);
                String name = new JSONObject(json).optString("FileName");
                if (!name.isEmpty()) return name;
            } catch (Exception ignored) {
                // not base64 JSON: the address is the key itself
            }
            return uploadAddress;
        }
        return filePath == null ? "" : new File(filePath).getName();
    }
}
