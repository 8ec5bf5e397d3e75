package com.ralnenor.lib_network.request

import okhttp3.Interceptor

/**
 * Must be filled before NewRetrofitHelper is first touched.
 */
val interceptors = mutableListOf<Interceptor>()
