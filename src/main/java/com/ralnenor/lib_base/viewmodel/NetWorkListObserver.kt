/*
 * Callback contract that receives either a loaded list or an error code with a message.
 */
package com.ralnenor.lib_base.viewmodel

interface NetWorkListObserver<D> {

    fun onApiLoadSuccess(data: List<D?>?)
    fun onApiLoadError(code: Int, e: String? = "加载失败")
}
