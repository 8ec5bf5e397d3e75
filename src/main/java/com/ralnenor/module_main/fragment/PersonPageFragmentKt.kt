package com.ralnenor.module_main.fragment

/**
 * Tab values passed to PersonalPageListViewModel; TAB_PERSONAL_ALL is the constructor default.
 */
const val TAB_PERSONAL_ALL = 0 // 全部
const val TAB_PERSONAL_VIDEO = 1 // 视频
