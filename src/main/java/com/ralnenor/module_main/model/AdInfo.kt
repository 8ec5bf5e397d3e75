/*
 * Holds an area code plus province, city and district names.
 */
package com.ralnenor.module_main.model

data class AdInfo(
    val adcode: Int,
    val city: String,
    val district: String,
    val province: String
)
