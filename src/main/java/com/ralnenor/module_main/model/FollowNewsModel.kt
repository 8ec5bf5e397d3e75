/*
 * Carries FollowModel entries two ways: a plain list and an AppListResult.
 */
package com.ralnenor.module_main.model

import com.ralnenor.lib_network.base.AppListResult

data class FollowNewsModel (
    val attention_u_index :Boolean? = false,
    val attentionList: List<FollowModel>? = null,
    val attentionNewsList: AppListResult<FollowModel>? = null
)
