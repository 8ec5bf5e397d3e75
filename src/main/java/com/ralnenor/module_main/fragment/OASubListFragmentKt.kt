package com.ralnenor.module_main.fragment

/**
 * Tab keys for OASubListFragment, also passed to requests and the search screen.
 */
const val OA_TODO = 1
const val OA_PROCESSED = 2
const val OA_SEND = 3
const val OA_RECEIVE = 4
