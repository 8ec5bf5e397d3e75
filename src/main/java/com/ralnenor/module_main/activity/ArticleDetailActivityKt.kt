package com.ralnenor.module_main.activity

/**
 * These request codes must stay distinct so results can be told apart.
 */
private const val REQUESTCODE_ADDIMG = 1
private const val REQUESTCODE_COVER = 5
private const val REQUESTCODE_EDIT_IMG = 16
private const val REQUESTCODE_ADDMEDIA = 8
private const val REQUESTCODE_ADDHOTTOPIC = 9
private const val COVER_NUM = 1
