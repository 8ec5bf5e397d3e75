/*
 * Top-level mutable lists shared process-wide by community home code. clearHomeData empties
 * homeData only, never hotSearchList.
 */
package com.ralnenor.module_community.model

/**
 * 社区首页共享数据
 */


val homeData = mutableListOf<BaseCommunityModel>()

val hotSearchList = mutableListOf<String>()

fun clearHomeData() {
    homeData.clear()
}
