/*
 * Plain-function forms of the dp, commentText and transformText getters. The nullable forms treat
 * null as 0, so null shows as "0".
 */
package com.ralnenor.lib_base.ext

/** The getter forms of dp, commentText and transformText, also callable with the number as argument. */
fun Number.getDp(): Int = dp

@JvmName("getDpOf")
fun getDp(value: Number): Int = value.dp

fun Number?.getCommentText(): String = (this ?: 0).commentText

@JvmName("getCommentTextOf")
fun getCommentText(value: Number?): String = value.getCommentText()

fun Number?.getTransformText(): String = (this ?: 0).transformText
