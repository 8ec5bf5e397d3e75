package com.ralnenor.module_main.activity

/**
 * Request codes must stay distinct so that each result can be matched to its request.
 */
private const val REQUESTCODE_COVER = 5
private const val REQUESTCODE_ADDHOTTOPIC = 9
private const val REQUESTCODE_EDIT_IMG = 16
