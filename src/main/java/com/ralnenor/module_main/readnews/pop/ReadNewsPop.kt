package com.ralnenor.module_main.readnews.pop

/**
 * Tags stay private to this file, so other files cannot reach these floats by the same constant.
 */
private const val AUDIO_FLOAT_TAG = "AUDIO_READ_NEWS"

private const val DETAIL_BG_FLOAT_TAG = "DETAIL_BG_FLOAT_TAG"
