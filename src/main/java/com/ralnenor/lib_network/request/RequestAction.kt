package com.ralnenor.lib_network.request

import androidx.lifecycle.LiveData
import com.ralnenor.lib_network.base.AppResult

/**
 * The request most callers build: the api answers AppResult<T>, which is also what is cached.
 */
open class RequestAction<T> : TransformRequestAction<AppResult<T>, AppResult<T>>()

/**
 * A request whose answer (ResponseType) the transformer turns into what is cached and reported
 * (ResultType).
 */
open class TransformRequestAction<ResponseType, ResultType> {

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
