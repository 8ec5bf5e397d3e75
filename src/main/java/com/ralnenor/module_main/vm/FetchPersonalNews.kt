/*
 * Builds a request for the current user's own news list from the view model's paging fields and a
 * code taken from the first parameter, then returns the API's result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.PersonNewsListVO
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService

internal  suspend fun MinePublishViewModel.fetchPersonalNews(vararg params: Any?): AppResult<List<HomeNewsBean>> {
    // params must hold at least one element. Codes 0, 1 and 5 pass through unchanged, 6 and 7 are
    // swapped (6 sends 7), and every other value sends 0.
    val newsCategory = when (params[0].toString().tryToInt()) {
        0 -> 0
        1 -> 1
        5 -> 5
        6 -> 7
        7 -> 6
        else -> {
            0
        }
    }
    val personNewListVO = PersonNewsListVO(pageNumber, pageSize, userInfo.u_id.toString(), newsCategory)
    return apiService().getOwnerPersonalNewsList(personNewListVO)
}
