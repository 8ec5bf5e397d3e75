package com.ralnenor.module_community.model

val testImg = "http://d.hiphotos.baidu.com/image/h%3D200/sign=ea218b2c5566d01661199928a729d498/a08b87d6277f9e2fd4f215e91830e924b999f308.jpg"

/**
 * Always returns a new, empty mutable list.
 */
fun getEmptyPost(): List<BaseCommunityModel> {
    return mutableListOf<BaseCommunityModel>()
}

/** Property form of getEmptyPost(), as the list view models read it. */
@get:JvmName("emptyPostList")
val emptyPost: List<BaseCommunityModel>
    get() = getEmptyPost()
