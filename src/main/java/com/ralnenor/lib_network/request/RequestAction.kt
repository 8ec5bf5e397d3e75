package com.ralnenor.lib_network.request

import androidx.lifecycle.LiveData

open class RequestAction<ResponseType, ResultType> {

    var api: (suspend () -> ResponseType)? = null

    var mLoadCache: (() -> LiveData<ResultType>?)? = null
        private set
    var mSaveCache: ((ResultType) -> Unit)? = null
        private set

    /**
     * The default is an unchecked cast, so it only works when ResponseType and ResultType match;
     * otherwise a transformer must be set.
     */
    var transformer: (ResponseType) -> ResultType = { it as ResultType }
        private set

    fun api(block: suspend () -> ResponseType) {
        api = block
    }

    fun loadCache(block: () -> LiveData<ResultType>?) {
        mLoadCache = block
    }

    fun saveCache(block: (ResultType) -> Unit) {
        mSaveCache = block
    }

    fun transformer(block: (ResponseType) -> ResultType) {
        transformer = block
    }
}
