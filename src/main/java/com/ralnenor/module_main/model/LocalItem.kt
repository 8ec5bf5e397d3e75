package com.ralnenor.module_main.model

/**
 * 地点搜索poi
 */
data class LocalItem(
        val address:String,
        val location:Location,
        val title:String,
        var ad_info:AdInfo?=null
)
