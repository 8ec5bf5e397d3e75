/*
 * Carries the AppException of a failed request as an ApiResponse variant.
 */
package com.ralnenor.lib_network.request

data class ApiErrorResponse<T>(val exception: AppException) : ApiResponse<T>()
