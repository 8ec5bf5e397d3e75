/*
 * Wraps the article editor's network calls: category lookup, hot-topic binding, publish or draft
 * save, preview, creation-permission check and image replacement. Each method hands an api block
 * to simpleRequestData and then maps the result's requestStatus onto the caller's callbacks. A
 * successful result with null data invokes no callback. The methods keep no state of their own.
 * publishArticle reads the shared userInfo.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.model.MediaType
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.net.commonApiService
import com.ralnenor.module_main.model.ReplaceUrlModel
import com.google.gson.Gson
import com.ralnenor.lib_network.request.simpleRequestData

class ArtDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * ERROR calls fail, SUCCESS with data calls onSuccess, and any other status is ignored, so a
     * success with null data reaches neither callback.
     */
    fun getCategory(onSuccess: (List<CategoryModel>) -> Unit, fail: () -> Unit) {
        simpleRequestData<List<CategoryModel>>({
            api { apiService().getCategoryInfo() }
        }) {
            when (it.requestStatus) {
                RequestStatus.ERROR -> fail.invoke()
                RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                else -> {}
            }
        }
    }

    /**
     * 绑定热门话题id
     */
    fun bindingTalkId(articleId: String, talkId: String) {
        val params = mutableMapOf<String, Any?>().apply {
            put("global_id", articleId)
            put("hot_topic_id", talkId)
        }
        // The response is ignored: no callback runs on success or failure.
        simpleRequestData<Any>({
            api { apiService().bindingTalkId(params) }
        }) {}
    }

    /**
     * 发布文章
     */
    fun publishArticle(
        model: ArticleBean,
        isPublish: Boolean,
        onSuccess: (String) -> Unit,
        onFail: (AppException) -> Unit
    ) {
        // Mutates the caller's bean before sending, so these changes stay even if the request
        // fails. A publish sets status 3, a draft sets 0, and userId always comes from the current
        // userInfo.
        model.nmReleaseStatus = if (isPublish) 3 else 0
        model.userId = userInfo.u_id.toString()
        simpleRequestData<String>({
            api { apiService().publishArticle(model) }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                RequestStatus.ERROR -> it.error?.let(onFail)
                else -> {}
            }
        }
    }


    fun preview(
        model: ArticleBean,
        onSuccess: (String) -> Unit,
        onFail: (AppException) -> Unit
    ) {
        simpleRequestData<String>({
            // Round-tripping through JSON gives a separate ArticleBean, so clearing nmId for the
            // preview leaves the caller's model untouched.
            val bean = Gson().fromJson<ArticleBean>(model.toJsonStr(), ArticleBean::class.java).also {
                it.nmId = null
            }
            api { apiService().previewArticle(bean) }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                RequestStatus.ERROR -> it.error?.let(onFail)
                else -> {}
            }
        }
    }


    /**
     * 获取创作权限
     */
    fun getRewardAuth(onSuccess: (CreationRightModel) -> Unit) {
        simpleRequestData<CreationRightModel>({
            api { myApiService().getRewardAuth() }
        }) {
            // Only SUCCESS with non-null data reaches onSuccess, and errors are dropped silently.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let(onSuccess)
            }
        }
    }

    /**
     * 替换图片
     */
    fun replaceImg(url: String, onSuccess: (String) -> Unit) {
        simpleRequestData<ReplaceUrlModel>({
            api { commonApiService().exchangePicture(url) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Only new_url is passed on, and a null body or null new_url yields no callback.
                it.data?.new_url?.let(onSuccess)
            }
        }
    }

    private fun List2Json(list: ArrayList<String>?): String {
        // A null or empty list gives "[]", and otherwise Gson serialises the strings as a JSON
        // array.
        return if (list.isNullOrEmpty()) "[]" else Gson().toJson(list)
    }

    /**
     * ONLY_VIDEO maps to 2, ONLY_IMAGE maps to 3, and every other MediaType falls back to 1.
     */
    private fun getType(type: MediaType): Int {
        return when (type) {
            MediaType.ONLY_VIDEO -> 2
            MediaType.ONLY_IMAGE -> 3
            else -> 1
        }
    }
}
