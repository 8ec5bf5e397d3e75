package com.ralnenor.module_community.activity

/**
 * Boolean intent extra; when true, SelectCommunityActivity opens on page index 1.
 */
const val IS_JOIN_CIRCLE = "IS_JOIN_CIRCLE"
