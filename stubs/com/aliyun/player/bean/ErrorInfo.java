// Stand-in for the Aliyun player (not served here): an error report.
package com.aliyun.player.bean;

public class ErrorInfo {
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
