/*
 * Immutable record of a clock entry with twelve non-null string fields; as a data class, equality
 * covers all of them.
 */
package com.ralnenor.module_main.model

data class RecordModel(
    val abnormal: String,
    val clockTime: String,
    val createTime: String,
    val id: String,
    val location: String,
    val recordId: String,
    val ruleId: String,
    val status: String,
    val userId: String,
    val workStatus: String,
    val photos: String,
    val notes: String
)
