package com.ralnenor.module_main.fragment

/**
 * Constant for the user search mode.
 */
const val TYPE_USER_SEARCH = 1

/**
 * Constant for the user follow mode.
 */
const val TYPE_USER_FOLLOW = 2
