@file:JvmName("MineLikeFeedFragmentKt")

package com.ralnenor.module_main.fragment

/**
 * Tab codes passed to the view model; TAB_LIKES is the fragment default.
 */
const val TAB_PUBLISH = 1
const val TAB_LIKES = 2
const val TAB_STARS = 3
