/*
 * Immutable result of one request: its stage, payload, whether the payload came from local cache,
 * an error and an optional tag. The companion factories fix the status and leave the other fields
 * at their defaults.
 */
package com.ralnenor.lib_network.request

/**
 * @param [T] 结果请求类型
 *
 * @property [requestStatus] 请求的状态
 * @property [data] 接口返回的数据
 * @property [isCache] 是否从本地缓存中读取
 * @property [error] 错误信息
 */
data class ResultData<out T>(
    val requestStatus: RequestStatus,
    val data: T?,
    val isCache: Boolean = false,
    val error: AppException? = null,
    val tag: Any? = null
) {
    companion object {
        fun <T> start(): ResultData<T> {
            return ResultData<T>(RequestStatus.START, null)
        }

        fun <T> success(data: T?, isCache: Boolean = false): ResultData<T> {
            return ResultData(RequestStatus.SUCCESS, data, isCache)
        }

        /**
         * The msg text is kept in tag; error stays null.
         */
        fun <T> success(data: T?, isCache: Boolean = false, msg: String?): ResultData<T> {
            return ResultData(RequestStatus.SUCCESS, data, isCache, tag = msg)
        }

        fun <T> complete(data: T?): ResultData<T> {
            return ResultData(RequestStatus.COMPLETE, data)
        }

        /**
         * Error results carry no data, so data is always null here.
         */
        fun <T> error(error: AppException): ResultData<T> {
            return ResultData(RequestStatus.ERROR, null, error = error)
        }

        /**
         * Any other throwable is first mapped by ExceptionHandle.
         */
        fun <T> error(th: Throwable): ResultData<T> {
            return error(ExceptionHandle.handleException(th))
        }
    }
}
