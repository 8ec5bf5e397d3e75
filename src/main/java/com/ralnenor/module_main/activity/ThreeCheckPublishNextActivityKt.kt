package com.ralnenor.module_main.activity

/**
 * Matches the cover request code 5 used by PickImagesAction.
 */
private const val REQUESTCODE_COVER = 5 //封面选择
