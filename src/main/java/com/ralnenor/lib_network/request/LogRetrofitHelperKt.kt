package com.ralnenor.lib_network.request

import okhttp3.Interceptor

/**
 * Must be filled before LogRetrofitHelper is first touched.
 */
val logInterceptors = mutableListOf<Interceptor>()
