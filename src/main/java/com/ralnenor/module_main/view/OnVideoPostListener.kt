/*
 * Actions that a video item hands to its host. Like and follow results return through callbacks.
 * The comment methods default to type 1 with empty ids and a null parent. Loading indicators are
 * toggled explicitly.
 */
package com.ralnenor.module_main.view

import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicModel

interface OnVideoPostListener {

    fun postLike(homeNewsBean: HomeNewsBean, callback: (like: Boolean, code: Int, msg: String) -> Unit)

    /**
     * Besides reporting through the callback, it also returns a Boolean right away.
     */
    fun postFollow(homeNewsBean: HomeNewsBean, callback: (like: Boolean, code: Int, msg: String) -> Unit): Boolean

    fun onCommentInput(model: HomeNewsBean, type: Int = 1, parentCId: String? = null, c_id: String = "", to_u_id: String = "", nike_name: String? = null)

    fun hideLoading()

    fun showLoading()

    fun getTopicListByManuscriptId(
            id: String,
            onSuccess: (ArrayList<HotTopicModel>) -> Unit
    )

    fun setCollectionVideo(homeNewsBean: HomeNewsBean)

    fun onRecordLoadView(homeNewsBean: HomeNewsBean)

    fun setCommentParam(type: Int = 1, parentCId: String? = null, c_id: String = "", to_u_id: String = "", nike_name: String? = null)
}
