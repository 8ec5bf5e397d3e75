// Stand-in for the Aliyun player (not served here): kinds of player info.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition,
    BufferedPosition,
    AutoPlayStart,
    LoopingStart
}
