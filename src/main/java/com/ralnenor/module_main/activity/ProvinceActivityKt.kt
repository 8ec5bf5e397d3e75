package com.ralnenor.module_main.activity

/**
 * Request code shared by startActivityForResult and onActivityResult in ProvinceActivity.
 */
const val CODE_SELECT_REGION = 1
