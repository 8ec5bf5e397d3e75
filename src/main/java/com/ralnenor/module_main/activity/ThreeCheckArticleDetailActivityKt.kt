package com.ralnenor.module_main.activity

/**
 * 一键三检详情
 */
private const val REQUESTCODE_COVER = 5 //封面选择
/**
 * PickImagesAction uses these values directly, so change both together.
 */
private const val REQUESTCODE_ADDIMG = 1 //添加图片
private const val REQUESTCODE_EDIT_IMG = 16 //编辑图片
private const val REQUESTCODE_ADDMEDIA = 8 //添加图片或视频
private const val COVER_NUM = 1 //封面图片的最大数量
private const val REQUESTCODE_ADDHOTTOPIC = 9 //添加热点
