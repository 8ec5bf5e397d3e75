/*
 * Immutable value holding ten required fields of one OA record, with generated equals and copy.
 */
package com.ralnenor.module_main.model

data class OABasic(
    val icon: String,
    val title: String,
    val taskNo: String,
    val status: Int,
    val depName: String,
    val name: String,
    val remark: String,
    val userId: String,
    val type: Int,
    val version: Int
) {

}
