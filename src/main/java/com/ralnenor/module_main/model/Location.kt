package com.ralnenor.module_main.model

/**
 * 经纬度
 */
data class Location(
        val lat:Double,
        val lng:Double
)
