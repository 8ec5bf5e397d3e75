package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.utils.getPreferencesBoolean
import com.ralnenor.lib_base.utils.putPreferencesBoolean

// 个性化推荐开关的存储键
private const val PERSONAL_RECOMMEND = "dd_personal_recommend"


/**
 * Defaults to enabled when no value has been stored.
 */
fun isPersonalRecommend() = getPreferencesBoolean(PERSONAL_RECOMMEND, true)

/**
 * Persists the personalised recommendation switch under the same key read above.
 */
fun setPersonalRecommend(boolean: Boolean) = putPreferencesBoolean(PERSONAL_RECOMMEND, boolean)
