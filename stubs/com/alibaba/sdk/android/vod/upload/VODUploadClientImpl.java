// Stand-in for the Aliyun VOD upload SDK (not served here): sends each local file with a PUT to the upload address the caller gives (base64 JSON "Endpoint" and "FileName", the auth as its security token) and reports it uploaded under that object key; with no endpoint it sends nothing and reports the key (the address's plain text, or else the file name).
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> queue = new ArrayList<>();
    private VODUploadCallback callback;
    private String uploadAuth;
    private String endpoint;

    /**
     * The context is ignored here.
     */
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
        endpoint = field(uploadAddress, "Endpoint");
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
        String target = endpoint;
        new Thread(() -> {
            String failure = target == null ? null : put(file, target.replaceAll("/$", "") + "/" + info.getObject(), uploadAuth);
            handler.post(() -> {
                if (failure != null) {
                    callback.onUploadFailed(info, "UploadFailed", failure);
                } else {
                    // Progress is reported only once, as the whole file, after the upload ends.
                    // The Aliyun client reports it as the file is sent.
                    callback.onUploadProgress(info, file.length(), file.length());
                    // The result is left empty, so getVideoid() gives null here, unlike the Aliyun
                    // client, which fills it in.
                    callback.onUploadSucceed(info, new VodUploadResult());
                }
                next();
            });
        }, "vod-upload").start();
    }

    /** Sends the file; null when the endpoint took it, else why not. */
    private static String put(File file, String url, String auth) {
        try {
            // The whole file goes in one PUT with a fixed video/mp4 type. There are no parts, no
            // retries and no onUploadRetry calls, unlike the Aliyun client.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "video/mp4");
            c.setRequestProperty("x-oss-security-token", auth == null ? "" : auth);
            try (OutputStream o = c.getOutputStream()) { Files.copy(file.toPath(), o); }
            int code = c.getResponseCode();
            c.disconnect();
            return code / 100 == 2 ? null : "HTTP " + code;
        } catch (Exception e) {
            return e.toString();
        }
    }

    private static String field(String uploadAddress, String name) {
        if (TextUtils.isEmpty(uploadAddress)) return null;
        try {
            String value = new JSONObject(new String(Base64.decode(uploadAddress, Base64.DEFAULT), StandardCharsets.UTF_8)).optString(name);
            return value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;  // not base64 JSON
        }
    }

    private static String objectKey(String uploadAddress, String filePath) {
        if (TextUtils.isEmpty(uploadAddress)) return filePath == null ? "" : new File(filePath).getName();
        String name = field(uploadAddress, "FileName");
        return name != null ? name : uploadAddress;  // not base64 JSON: the address is the key itself
    }
}
