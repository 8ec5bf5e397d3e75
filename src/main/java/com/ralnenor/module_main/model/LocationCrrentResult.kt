package com.ralnenor.module_main.model

/**
 * 返回结果
 */
data class LocationCrrentResult(
        val result: LocationCrrentModel
)
