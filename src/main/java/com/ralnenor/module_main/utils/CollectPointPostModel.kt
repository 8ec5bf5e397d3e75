/*
 * Mutable data holder in which only bizCode and eventCode are required; the other fields default
 * to null.
 */
package com.ralnenor.module_main.utils

data class CollectPointPostModel(
    var bizCode: String,
    var eventCode: String,
    var relationCode: String? = null,
    var eventTimestamp: Long? = null,
    var userId: String? = null,
    var sourceCode: String? = null
)
