/*
 * Wraps a non-null response body delivered by a successful request.
 */
package com.ralnenor.lib_network.request

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
