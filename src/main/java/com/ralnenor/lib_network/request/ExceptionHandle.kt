/*
 * The branches are checked from top to bottom, so the more specific socket, SSL and JSON types
 * must stay ahead of IOException, which would otherwise catch them.
 */
package com.ralnenor.lib_network.request

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Maps anything a request throws to an AppException with one of the Error codes; an AppException
 * passes through unchanged.
 */
object ExceptionHandle {

    fun handleException(e: Throwable?): AppException {
        // A null throwable is not printed and falls through to UNKNOWN.
        e?.printStackTrace()
        // For example, an UnknownHostException maps to NETWORK_ERROR (1006), while a
        // SocketTimeoutException maps to TIMEOUT_ERROR (1007).
        return when (e) {
            is AppException -> e
            is HttpException -> AppException(Error.HTTP_ERROR, e)
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException ->
                AppException(Error.PARSE_ERROR, e)
            is SocketTimeoutException -> AppException(Error.TIMEOUT_ERROR, e)
            is ConnectException, is UnknownHostException -> AppException(Error.NETWORK_ERROR, e)
            is SSLException -> AppException(Error.SSL_ERROR, e)
            is IOException -> AppException(Error.NETWORK_ERROR, e)
            else -> AppException(Error.UNKNOWN, e)
        }
    }
}
