/*
 * Keeps the paged list of the user's drafts and handles actions on single drafts. load sends the
 * current page number, page size and user id. The result arrives in listLiveData, whose observer
 * passes successes to onLoadListSuccess and errors to onLoadListFail. Deletes report through
 * delResultLiveData. Detail and topic lookups return through callbacks the caller passes in. Each
 * request goes through simpleRequestData, and each handler switches on the status of its result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.request.ResultData
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.DraftNewsListVO
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class DraftListViewModel(
    application: Application
) : BaseListViewModel<HomeNewsBean>(application) {

    //删除结果单独回调（成功时为位置，失败时为-1和错误信息），不走列表接口
    val delResultLiveData = MutableLiveData<Pair<Int, String?>>()

    // The draft list request's results: a success fills the list (each row typed by its cover type, as the
    // adapter picks its layout by that), an error reports the failure.
    private val listLiveData = MutableLiveData<ResultData<List<HomeNewsBean>>>().apply {
        // observeForever needs no lifecycle owner, so the list result is handled for as long as
        // this object holds the LiveData.
        observeForever {
            when (it.requestStatus) {
                // Rows are typed in place before the list is handed on; when data is null, null is
                // passed through unchanged.
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.onEach { d -> d.app_news_type = d.getModelImageType() })
                // Either value may be null when the result carries no error object.
                RequestStatus.ERROR -> onLoadListFail(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    //请求草稿列表
    override fun load(vararg params: Any?) {
        simpleRequestData<List<HomeNewsBean>>({
            api {
                val userInfo = getUserInfo()
                // pageNumber and pageSize come from the base list class, so the page asked for is
                // whatever that class holds at call time.
                val vo = DraftNewsListVO(pageNumber, pageSize, userInfo.u_id.toString())
                apiService().getDraftList(vo)
            }
        }) {
            // Set, not posted: start, success and complete come in a row and a post keeps only the last.
            listLiveData.value = it
        }
    }

    /**
     * 删除草稿
     * @param position 列表位置
     * @param id 草稿id
     */
    fun deleteDraft(position: Int, id: String) {
        simpleRequestData<Any>({
            api {
                val map = mutableMapOf<String, Any?>()
                map["draftId"] = id
                apiService().delDraftNews(map)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> delResultLiveData.postValue(Pair(position, ""))
                // -1 can never be a list position, so the observer tells a failure from a success
                // by the first value alone.
                RequestStatus.ERROR -> delResultLiveData.postValue(Pair(-1, it.error?.errorMsg))
                else -> {}
            }
        }
    }

    /**
     * 获取草稿详情
     */
    fun getDraftDetail(cm_id: String, onSuccess: (ArticleBean) -> Unit, onError: (String) -> Unit) {
        simpleRequestData<ArticleBean>({
            api {
                apiService().getDraftDetail(cm_id)
            }
        }) {
            when (it.requestStatus) {
                // A success with null data calls neither callback.
                RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                // A missing message reaches the caller as an empty string.
                RequestStatus.ERROR -> onError(it.error?.errorMsg ?: "")
                else -> {}
            }
        }
    }

    /**
     * 获取稿件话题tag
     */
    fun getTopicListByManuscriptId(id: String, onSuccess: (ArrayList<HotTopicModel>) -> Unit) {
        simpleRequestData<ArrayList<HotTopicModel>>({
            api {
                apiService().getTopicListByManuscriptId(id)
            }
        }) {
            // Only success is handled, so on an error onSuccess is simply never called.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let(onSuccess)
            }
        }
    }
}
