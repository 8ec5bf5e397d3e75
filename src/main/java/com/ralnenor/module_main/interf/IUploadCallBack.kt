/*
 * Reports upload progress per index, each result with an optional cover, and failures.
 */
package com.ralnenor.module_main.interf

interface IUploadCallBack {
    fun onNext(complete: Boolean, url: String, coverUrl: String?)
    fun onProgress(index: Int, percentCurrent: Long)

    fun onFail(msg: String)
}
