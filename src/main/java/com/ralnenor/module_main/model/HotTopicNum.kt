/*
 * Counts and follow state for a topic, keyed by id; every field is required.
 */
package com.ralnenor.module_main.model

data class HotTopicNum(
    val attention:Boolean,
    val discussNum:String,
    val readNum:String,
    val id:String
)
