/*
 * Fetches one page of videos for a given video id, using the page number and size held in the
 * shared VideoDetailViewModel, so DetailRequest's page advance selects the next page.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.NewsListVO
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.myApiService

internal class DetailVideoListRequest(
    private val uId: String,
    private val isMine: Boolean,
    private val model: VideoDetailViewModel,
    private val id: String,
) {

    suspend operator fun invoke(): AppResult<ArrayList<HomeNewsBean>> {

        // Only an empty uId with isMine false uses the general list; every other case asks for a
        // person's list.
        return if (uId.isEmpty() && !isMine) {
            myApiService().getVideoList(
                NewsListVO(
                    null,
                    method = 2,
                    pageNumber = model.pageNumber,
                    pageSize = model.pageSize,
                    video_id = id
                )
            )
//            刷新用户独立列表
        } else {
            myApiService().getPersonVideoList(
                NewsListVO(
                    null,
                    method = 2,
                    pageNumber = model.pageNumber,
                    pageSize = model.pageSize,
                    u_id = if (isMine) getUserInfo().u_id.toString() else uId,
                    video_id = id
                )
            )
        }
    }

}
