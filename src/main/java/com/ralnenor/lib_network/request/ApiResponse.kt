/*
 * Closed set of request outcomes; create picks the error, empty or success variant from an
 * exception or a possibly null body.
 */
package com.ralnenor.lib_network.request

sealed class ApiResponse<T> {
    companion object {
        fun <T> create(error: AppException): ApiErrorResponse<T> {
            return ApiErrorResponse(error)
        }

        fun <T> create(body: T?): ApiResponse<T> {
            return if (body == null) {
                ApiEmptyResponse()
            } else {
                ApiSuccessResponse(body)
            }
        }
    }
}
