/*
 * Turns values into JSON text through a single Gson instance shared by both functions.
 */
package com.ralnenor.lib_base.ext

import com.google.gson.Gson

/**
 * Created once and reused by every call; a Gson instance can be shared across threads.
 */
private val gson = Gson()

/** The JSON text of this value ("null" for null). */
fun Any?.toJsonStr(): String = gson.toJson(this)

/**
 * A distinct JVM name keeps this apart from the extension, which has the same JVM signature.
 */
@JvmName("toJsonStrOf")
fun toJsonStr(value: Any?): String = value.toJsonStr()
