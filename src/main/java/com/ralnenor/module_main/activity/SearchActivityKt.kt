package com.ralnenor.module_main.activity

/**
 * 搜索全部类型
 */
const val TYPE_SEARCH_ALL = 0

/**
 * 搜索短视频类型
 */
const val TYPE_SEARCH_VIDEO = 2

/**
 * 搜索话题类型
 */
const val TYPE_SEARCH_TOPIC = 4

/**
 * 搜索用户类型
 */
const val TYPE_SEARCH_USER = 5
