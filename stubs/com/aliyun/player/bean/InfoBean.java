// Stand-in for the Aliyun player (not served here): one info report (a code and its value).
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code;
    private long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() { return code; }
    public void setCode(InfoCode code) { this.code = code; }
    public long getExtraValue() { return extraValue; }
    public void setExtraValue(long extraValue) { this.extraValue = extraValue; }
}
