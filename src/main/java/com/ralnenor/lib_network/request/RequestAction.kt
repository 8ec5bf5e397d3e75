package com.ralnenor.lib_network.request

import androidx.lifecycle.LiveData
import com.ralnenor.lib_network.base.AppResult

/**
 * The request most callers build: the api answers AppResult<T>, which is also what is cached.
 */
open class RequestAction<T> : TransformRequestAction<AppResult<T>, AppResult<T>>() {
    // Chained by callers (RequestAction<T>().api { }.loadCache { }), so each returns this action.
    override fun api(block: suspend () -> AppResult<T>): RequestAction<T> = apply { super.api(block) }
    override fun loadCache(block: () -> LiveData<AppResult<T>>?): RequestAction<T> = apply { super.loadCache(block) }
    override fun saveCache(block: (AppResult<T>) -> Unit): RequestAction<T> = apply { super.saveCache(block) }
    override fun transformer(block: (AppResult<T>) -> AppResult<T>): RequestAction<T> = apply { super.transformer(block) }
}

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

    open fun api(block: suspend () -> ResponseType): TransformRequestAction<ResponseType, ResultType> = apply {
        api = block
    }

    open fun loadCache(block: () -> LiveData<ResultType>?): TransformRequestAction<ResponseType, ResultType> = apply {
        mLoadCache = block
    }

    open fun saveCache(block: (ResultType) -> Unit): TransformRequestAction<ResponseType, ResultType> = apply {
        mSaveCache = block
    }

    open fun transformer(block: (ResponseType) -> ResultType): TransformRequestAction<ResponseType, ResultType> = apply {
        transformer = block
    }
}
