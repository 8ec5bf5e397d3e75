package com.ralnenor.module_main.vm

/**
 * Each section has a pair of codes: odd for the request and the next even number for its success,
 * e.g. BANNER 1 and BANNER_SUCCESS 4 do not follow this, later ones do, so values must stay
 * unique.
 */
const val LEADER_BOARD_RESULT_BANNER = 1
const val LEADER_BOARD_RESULT_HOME = 2
const val LEADER_BOARD_RESULT_REPORT = 3
const val LEADER_BOARD_RESULT_BANNER_SUCCESS = 4
const val LEADER_BOARD_RESULT_HOME_SUCCESS = 5
const val LEADER_BOARD_RESULT_REPORT_SUCCESS = 6
const val LEADER_BOARD_RESULT_RECOMMEND = 7
const val LEADER_BOARD_RESULT_RECOMMEND_SUCCESS = 8
const val LEADER_BOARD_RESULT_LAST_REPLY = 9
const val LEADER_BOARD_RESULT_LAST_REPLY_SUCCESS = 10
const val LEADER_BOARD_RESULT_DATA = 11
const val LEADER_BOARD_RESULT_DATA_SUCCESS = 12
