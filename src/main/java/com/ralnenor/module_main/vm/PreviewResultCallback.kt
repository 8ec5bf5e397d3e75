/*
 * Hands a preview result to the supplied callback without inspecting or changing it.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun deliverPreviewResult(
    onResult: (AppResult<*>) -> Unit,
    result: AppResult<*>,
) = onResult(result)
