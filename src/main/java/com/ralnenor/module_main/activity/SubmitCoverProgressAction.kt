/*
 * Logs cover upload progress for each callback.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.utils.logError

class SubmitCoverProgressAction(private val per: Int, private val coverSize: Int) : (Int, Long) -> Unit {
    override fun invoke(i: Int, l: Long) {
        // Progress is per times i, plus this file's percent scaled to per. For example, per 20, i
        // 1 and l 50 give 20 + 10 = 30.
        logError("upload cover onProgress 第${i}个，共${coverSize}个, 进度：${per * i + (l * per / 100.0).toInt()}, thread: ${Thread.currentThread()}")
    }
}
