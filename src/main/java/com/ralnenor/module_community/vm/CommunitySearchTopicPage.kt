/*
 * Builds a deferred suspend call that runs the mixed topic search for a keyword and page, passing
 * 5 first.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_main.net.communityApiService

fun communitySearchPage(keyword: String, pageNo: Int, pageNum: Int): suspend () -> AppResult<ArrayList<SubjectEntity>> =
    { communityApiService().searchMixTopic(5, keyword, pageNo, pageNum) }
