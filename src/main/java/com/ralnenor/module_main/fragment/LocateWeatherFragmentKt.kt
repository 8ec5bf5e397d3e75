package com.ralnenor.module_main.fragment

/**
 * Request code for the area picker, checked in onActivityResult.
 */
const val CHANGE_LOCATE = 100
