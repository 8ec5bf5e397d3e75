/*
 * Wraps a single post search. Invoking it calls searchPost with a leading argument of 1, followed
 * by the keyword and paging values fixed at construction.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_main.net.communityApiService

import java.util.ArrayList

class SearchPostApiCall constructor(
    private val keyword: String,
    private val pageNo: Int,
    private val pageNum: Int
) {
    suspend operator fun invoke(): AppResult<ArrayList<PostEntity>> {
        return communityApiService().searchPost(1, keyword, pageNo, pageNum)
    }
}
