// Stand-in for Tencent's LiteAV player (not served here): player settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private int connectRetryCount = 3;
    private int timeout = 10;

    public int getConnectRetryCount() { return connectRetryCount; }
    public void setConnectRetryCount(int count) { connectRetryCount = count; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int seconds) { timeout = seconds; }
}
