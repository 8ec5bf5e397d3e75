package com.ralnenor.module_main.activity

/**
 * Request codes only need to be distinct within the receiving activity.
 */
private const val REQUESTCODE_EDIT_IMG = 16

private const val REQUESTCODE_COVER = 5

private const val REQUESTCODE_ADDHOTTOPIC = 9
