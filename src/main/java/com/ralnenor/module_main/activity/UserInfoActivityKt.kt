package com.ralnenor.module_main.activity

/**
 * <p>
 * 输入姓名
 */
const val TYPE_INPUT_NAME = 0

/**
 * <p>
 * 输入简介
 */
const val TYPE_INPUT_DESCRIPTION = 1

/**
 * <p>
 * 选择头像
 */
const val CODE_SELECT_AVATAR = 2

/**
 * <p>
 * 选择背景
 */
const val CODE_SELECT_BG = 3

/**
 * <p>
 * 选择地区
 */
const val TYPE_SELECT_REGION = 10
