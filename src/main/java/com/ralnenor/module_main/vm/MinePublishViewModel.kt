/*
 * Backs the list of a user's own works. load fetches one page for the current secondary category,
 * type, and hands it to the feed's handleData, while checkMainType and setData adjust each item
 * for that category. Every request, whether for the list or a single item, goes through
 * simpleRequestData, which runs it in viewModelScope and splits the result into success and error
 * callbacks. The other public methods fetch a detail, a preview key or topics, or delete or send a
 * manuscript, and each reports back only through the callbacks its caller passes.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.N_TYPE_VIDEO
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.requestDataBlock
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.myApiService
import kotlinx.coroutines.launch
import com.ralnenor.module_main.fragment.TYPE_PRIVATE
import com.ralnenor.module_main.fragment.TYPE_PUBLISHED
import com.ralnenor.module_main.fragment.TYPE_SCHEDULE_TIME
import com.ralnenor.module_main.fragment.TYPE_VERIFYING
import com.ralnenor.module_main.fragment.TYPE_VERIFY_FAILED

/**
 * 我的作品 VM
 */
class MinePublishViewModel(application: Application) : BaseFeedVM(application) {

    /**
     * 二级分类
     */
    var type: Int = 0
        set(value) {
            // Setting type changes nothing else by itself; the next load and checkMainType read
            // the new value.
            field = value
        }

    /**
     * 草稿箱数量
     */
    var draftCount = 0


    /**
     * Returns true only for the verifying, verify-failed and scheduled categories. For those it
     * also sets the item's app_news_type from its n_type and its cover show type, passed as a
     * string. For every other category it returns false and leaves the item untouched.
     */
    override fun checkMainType(model: HomeNewsBean): Boolean {
        return if (type == TYPE_VERIFYING || type == TYPE_VERIFY_FAILED || type == TYPE_SCHEDULE_TIME) {
            model.app_news_type =
                getModelImageType(model.n_type, model.n_cover_show_type.toString())
            true
        } else {
            false
        }

    }

    /**
     * Marks every item with from = 1. When a category is passed as the first extra parameter, it
     * also sets the first subtitle; with no parameters the subtitle is left as it was.
     */
    override fun setData(model: HomeNewsBean, vararg params: Any?) {

        model.from = 1
        if (params.isEmpty().not()) {
            val p = params.get(0)
            // Only the published category can get a non-empty subtitle; private, verifying,
            // verify-failed and any other value clear it. Example: a published video with
            // watch_num 1200 gets the getTransformText of 1200 followed by 播放, and a null or zero
            // watch_num gives an empty subtitle.
            when (p) {
                TYPE_VERIFYING, TYPE_VERIFY_FAILED -> {
                    model.subtitleFirst = ""
                }
                TYPE_PRIVATE -> {
                    model.subtitleFirst = ""
                }
                TYPE_PUBLISHED -> {
                    // 延时只显示阅读数
                    model.subtitleFirst = if ((model.watch_num ?: 0) > 0) {
                        "${model.watch_num?.getTransformText()}${if (model.n_type == N_TYPE_VIDEO) "播放" else "阅读"}"
                    } else {
                        ""
                    }
                }
                else -> {
                    model.subtitleFirst = ""
                }
            }
        }

    }

    /**
     * Named typeTo on the JVM because the var type already produces a setType(int) setter there,
     * and the two signatures would clash.
     */
    @JvmName("typeTo") fun setType(value: Int) { type = value }

    // The calls the methods below make, each one of this package's request functions.
    private val mainApi = object {
        suspend fun getMinePublishList(type: Int, params: Array<out Any?>) = fetchPersonalNews(type)
        suspend fun getTopicListByManuscriptId(id: String) = apiService().getTopicListByManuscriptId(id)
        suspend fun getManuscriptDetail(id: String) = FailedNewsDetailCall(id).fetch()
        suspend fun getNewsDetail(id: String) = myApiService().getNewsDetail(id)
        suspend fun getPreviewKey(id: String, nReleaseStatus: Int) = previewArticleFetch(id, nReleaseStatus)
        suspend fun deleteManuscript(id: String, globalId: String) = deleteFailedNews(id, globalId)
        suspend fun deleteNews(id: String, globalId: String) = DeleteNewsCall(id, globalId).execute()
        suspend fun deleteClockManuscript(id: Int, globalId: String) = postClockManuscriptDelete(id, globalId)
        suspend fun sendClockNow(id: Int) = clockSendNowApi(id)
    }

    // The request form the methods below use: onSuccess gets the data of a success, onError the message
    // of an error; without onError an error is reported as the list's load error.
    private fun <T> simpleRequestData(dsl: RequestAction<T>.() -> Unit, onSuccess: (T) -> Unit, onError: ((String) -> Unit)? = null) {
        // Each call starts its own coroutine in viewModelScope, so the request is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch {
            requestDataBlock(RequestAction<T>().apply(dsl)) {
                when (it.requestStatus) {
                    // A success that carries null data calls nothing, so the caller then sees
                    // neither callback.
                    RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                    // invoke returns Unit, which is never null, so onLoadError runs only when no
                    // onError was given. A missing message reaches onError as an empty string.
                    RequestStatus.ERROR -> onError?.invoke(it.error?.errorMsg ?: "") ?: onLoadError(it.error?.errCode, it.error?.errorMsg)
                    else -> {}
                }
            }
        }
    }

    // A loaded page goes through the feed's item typing.
    private fun onLoadSuccess(data: List<HomeNewsBean>?, vararg params: Any?) = handleData(data, *params)

    /**
     * The same params go into the page request and, after a success, into handleData. Because no
     * onError is passed, errors fall to onLoadError.
     */
    override fun load(vararg params: Any?) {
        simpleRequestData<List<HomeNewsBean>>({
            api { mainApi.getMinePublishList(type, params) }
        }, { onLoadSuccess(it, *params) })
    }

    /**
     * 获取专题列表
     */
    fun getTopicListByManuscriptId(
        id: String,
        onSuccess: (list: ArrayList<HotTopicModel>) -> Unit
    ) {
        // No onError is given here, so a failed topic request is reported through onLoadError, the
        // same way as a list error.
        simpleRequestData<ArrayList<HotTopicModel>>({
            api { mainApi.getTopicListByManuscriptId(id) }
        }, onSuccess)
    }

    /**
     * 获取稿件详情
     */
    fun getManuscriptDetail(
        id: String,
        onSuccess: (detail: HomeNewsBean) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // Manuscript detail uses the failed-news detail call, while getNewsDetail below uses
        // myApiService; both hand the item to the caller as received.
        simpleRequestData<HomeNewsBean>({
            api { mainApi.getManuscriptDetail(id) }
        }, onSuccess, onError)

    }

    /**
     * 获取新闻详情
     */
    fun getNewsDetail(
        id: String,
        onSuccess: (detail: HomeNewsBean) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        simpleRequestData<HomeNewsBean>({
            api { mainApi.getNewsDetail(id) }
        }, onSuccess, onError)

    }

    /**
     * 稿件预览
     */
    fun getPreviewKey(
        id: String,
        nReleaseStatus: Int,
        onSuccess: (key: String) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // nReleaseStatus is sent along with the id, and the key comes back as a String.
        simpleRequestData<String>({
            api { mainApi.getPreviewKey(id, nReleaseStatus) }
        }, onSuccess, onError)
    }

    /**
     * 删除稿件
     */
    fun deleteManuscript(
        id: String,
        global_id: String,
        onSuccess: () -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // The response is typed Any and dropped; onSuccess only signals that a non-null result
        // came back.
        simpleRequestData<Any>({
            api { mainApi.deleteManuscript(id, global_id) }
        }, { onSuccess() }, onError)
    }

    /**
     * 删除已发布稿件
     */
    fun deleteNews(
        id: String,
        global_id: String,
        onSuccess: () -> Unit,
        onError: (msg: String) -> Unit
    ) {
        simpleRequestData<Any>({
            api { mainApi.deleteNews(id, global_id) }
        }, { onSuccess() }, onError)
    }

    /**
     * 删除定时稿件
     */
    fun deleteClockManuscript(id: Int, globalId: String,
                              onSuccess: () -> Unit, onError: (msg: String) -> Unit) {
        // Scheduled items are addressed by an Int id, unlike the String ids used by the other
        // deletes.
        simpleRequestData<Any>({
            api { mainApi.deleteClockManuscript(id, globalId) }
        }, { onSuccess() }, onError)
    }

    /**
     * 定时稿件立即发送
     */
    fun sendClockNow(id: Int, onSuccess: () -> Unit, onError: (msg: String) -> Unit) {
        // Like the deletes, this reports only success or the error message and returns no data.
        simpleRequestData<Any>({
            api { mainApi.sendClockNow(id) }
        }, { onSuccess() }, onError)
    }

}
