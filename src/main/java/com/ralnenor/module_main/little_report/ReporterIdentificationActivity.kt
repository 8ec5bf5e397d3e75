/*
 * Distinct ints 0 to 6, so each can serve as both the type and the request code in
 * startEditReporterInfoForResult.
 */
package com.ralnenor.module_main.little_report

/**
 * 小记者管理
 */
const val REPORTER_TYPE_INPUT_ID = 0
const val REPORTER_TYPE_INPUT_SCHOOL = 1
const val REPORTER_TYPE_INPUT_CLASS = 2
const val REPORTER_TYPE_INPUT_FATHER_CELL = 3 //父亲姓名和电话
const val REPORTER_TYPE_INPUT_MOTHER_CELL = 4 //母亲姓名和电话
const val REPORTER_CODE_SELECT_AVATAR = 5 //头像
const val REPORTER_TYPE_INPUT_NAME = 6 //用户名
