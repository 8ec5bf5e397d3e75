/*
 * Logs resource upload progress on the same scale as covers, placed after them.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.utils.logError

class SubmitResourceProgressAction(private val per: Int, private val coverSize: Int, private val resourceSize: Int) : (Int, Long) -> Unit {
    override fun invoke(i: Int, l: Long) {
        // Offsetting by coverSize puts resources after covers. For example, coverSize 2, i 1, per
        // 10 and l 50 give 10*3 + 5 = 35.
        val newIndex = coverSize + i
        logError("upload resource onProgress 第${i}个，共${resourceSize}个，进度：${per * newIndex + (l * per / 100.0).toInt()} thread: ${Thread.currentThread()}")
    }
}
