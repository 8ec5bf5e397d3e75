/*
 * Reports upload progress per index, each result with optional cover and video id, and failures.
 */
package com.ralnenor.module_main.interf

interface AliUploadCallBack {
    fun onNext(complete: Boolean, url: String, coverUrl: String?, videoId: String?)
    fun onProgress(index: Int, percentCurrent: Long)

    fun onFail(msg: String)
}
