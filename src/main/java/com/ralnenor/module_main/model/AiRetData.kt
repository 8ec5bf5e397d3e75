/*
 * Pairs an integer type code with a Gson JSON element left unparsed.
 */
package com.ralnenor.module_main.model

import com.google.gson.JsonElement

data class AiRetData(
    val type: Int,
    val data: JsonElement,
)
