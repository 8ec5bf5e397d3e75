/*
 * Wraps the list of LocalItem entries held in its data field.
 */
package com.ralnenor.module_main.model

data class PoiResult(
    val data: ArrayList<LocalItem>
)
