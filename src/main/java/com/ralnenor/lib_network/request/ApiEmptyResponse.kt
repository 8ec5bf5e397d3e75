/*
 * Marks a response that arrived without a body, as built by ApiResponse.create.
 */
package com.ralnenor.lib_network.request

class ApiEmptyResponse<T> : ApiResponse<T>()
