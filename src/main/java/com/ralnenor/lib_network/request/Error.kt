/*
 * Pairs each failure kind with a numeric code and a user-facing message; the codes do not follow
 * the declaration order.
 */
package com.ralnenor.lib_network.request

/**
 * Error codes for failures that happen before a server answer can be read. NETWORK_ERROR is 1006,
 * the code BaseViewModel.onLoadError shows the network-error page for.
 */
enum class Error(val key: Int, val value: String) {
    UNKNOWN(1000, "请求失败，请稍后再试"),
    PARSE_ERROR(1001, "解析错误，请稍后再试"),
    NETWORK_ERROR(1006, "网络连接错误，请稍后重试"),
    SSL_ERROR(1005, "证书出错，请稍后再试"),
    TIMEOUT_ERROR(1007, "网络连接超时，请稍后重试"),
    HTTP_ERROR(1003, "服务器异常，请稍后再试"),
}
