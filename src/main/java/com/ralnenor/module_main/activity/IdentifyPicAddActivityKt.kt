package com.ralnenor.module_main.activity

/**
 * Request codes only need to be distinct from each other. They are not the indices into
 * idCardUrls.
 */
const val CODE_CARD_FRONT = 1
const val CODE_CARD_BACK = 2
