package com.ralnenor.module_main.vm

/**
 * Field identifiers for user-profile edits, values 1 through 7.
 */
const val EDIT_TYPE_AVATAR = 1

const val EDIT_TYPE_NAME = 2

const val EDIT_TYPE_DESC = 3

const val EDIT_TYPE_SEX = 4

const val EDIT_TYPE_BIRTHDAY = 5

const val EDIT_TYPE_ADDRESS = 6

const val EDIT_TYPE_BG = 7
