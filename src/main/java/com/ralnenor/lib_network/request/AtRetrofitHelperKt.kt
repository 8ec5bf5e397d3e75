@file:JvmName("AtRetrofitHelperKt")

package com.ralnenor.lib_network.request

import okhttp3.Interceptor

/**
 * 添加所有业务interceptor
 *
 **/
val atInterceptors: List<Interceptor> = mutableListOf<Interceptor>()
