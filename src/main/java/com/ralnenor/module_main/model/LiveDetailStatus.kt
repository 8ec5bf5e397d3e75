package com.ralnenor.module_main.model

// 直播中: 1 直播预告 2 直播中 3直播结束 4录播中 5录播结束
enum class LiveDetailStatus(val value: Int) {
    /**
     * The values 1 to 5 follow the status codes in the comment above.
     */
    LIVING_NOTICE(1), LIVING(2), LIVING_FINISH(3), LIVING_PLAYBACK(4), LIVING_CLOSE(5)
}
