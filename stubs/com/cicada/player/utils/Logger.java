// Stand-in for the Aliyun (cicada) player's logger (not served here): keeps the log settings.
package com.cicada.player.utils;

import android.content.Context;

public class Logger {
    public enum LogLevel { AF_LOG_LEVEL_NONE, AF_LOG_LEVEL_ERROR, AF_LOG_LEVEL_WARNING, AF_LOG_LEVEL_INFO, AF_LOG_LEVEL_DEBUG }

    private static final Logger INSTANCE = new Logger();

    private boolean consoleLog = true;
    private LogLevel level = LogLevel.AF_LOG_LEVEL_INFO;

    public static Logger getInstance(Context context) {
        return INSTANCE;
    }

    public void enableConsoleLog(boolean enable) {
        consoleLog = enable;
    }

    public void setLogLevel(LogLevel level) {
        this.level = level;
    }
}
