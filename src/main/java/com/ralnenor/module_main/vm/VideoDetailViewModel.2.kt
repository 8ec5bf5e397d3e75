/*
 * Loads a video's detail items from the network service and publishes them through one observable
 * list, and sends the like, follow, share, click and visibility updates tied to an item. Every
 * call goes through the private wrapper below, which sends a success to an onSuccess lambda and an
 * error to an onError lambda. Four loaders (getDetailData, the three-argument
 * getDetailDataByCollectionId, getDetailHotData and getOneVideoDetail) post to detailList, so
 * whichever response arrives last decides what observers see. The other methods hand their results
 * back through callbacks or ignore them.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.model.ChannelCategoryModel
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.ApiService
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData

class VideoDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created once per view model. getRewardAuth, getTopicListByManuscriptId, postFollow and
     * getCategory call NewRetrofitHelper.getService again instead of using this field.
     */
    val apiService = NewRetrofitHelper.getService(ApiService::class.java)

    /**
     * The loaders use postValue, so each result replaces the previous list rather than appending
     * to it.
     */
    val detailList: MutableLiveData<ArrayList<HomeNewsBean>> = MutableLiveData()


    /**
     * Only getDetailHotData reads this, and no method here changes it, so callers must advance it
     * before asking for the next hot page.
     */
    var pageNumber = 1
    var pageSize = 20

    /**
     * The callback form the loaders use: onSuccess gets the data of a success (code 0), onError
     * the code and message of an error; the start and complete stages are not reported.
     */
    private fun <T> simpleRequestData(
        onSuccess: (T) -> Unit = {},
        onError: (code: Int, message: String) -> Unit = { _, _ -> },
        dsl: RequestAction<T>.() -> Unit
    ) = simpleRequestData<T>(dsl = dsl, block = {
        when (it.requestStatus) {
            // Generic types are erased, so this cast is unchecked at runtime. A mismatch only
            // shows up where the onSuccess lambda uses the value.
            RequestStatus.SUCCESS -> onSuccess(it.data as T)
            // An ERROR status must carry an error object, because the !! throws if it is null.
            // After the !!, the smart cast lets errorMsg be read without a second check.
            RequestStatus.ERROR -> onError(it.error!!.errCode, it.error.errorMsg)
            else -> {}
        }
    })

    fun getDetailData(
        id: String,
        uId: String,
        channel: String,
        isMine: Boolean,
        onErrorResult: ((code: Int, message: String) -> Unit)? = null,
    ) {
        // The response is wrapped in AppListResult, and only its returnData list reaches
        // detailList. is_mine is sent as a Boolean.
        simpleRequestData<AppListResult<HomeNewsBean>>(
            onSuccess = { (detailList as MutableLiveData).postValue(it.returnData) },
            onError = { code, message -> onErrorResult?.invoke(code, message) }
        ) {
            api {
                apiService.getVideoDetailList(mapOf("n_id" to id, "u_id" to uId, "is_mine" to isMine))
            }
        }
    }

    //根据文集获取详情
    fun getDetailDataByCollectionId(
        id: String,
        channel: String,
        onSuccess: (HomeNewsBean) -> Unit,
        onErrorResult: ((code: Int, message: String) -> Unit)? = null,
    ) {
        // Only the first item of the collection response reaches onSuccess. An empty list calls
        // neither callback, so the caller hears nothing.
        simpleRequestData<ArrayList<HomeNewsBean>>(
            onSuccess = { list -> list.firstOrNull()?.let(onSuccess) },
            onError = { code, message -> onErrorResult?.invoke(code, message) }
        ) {
            api {
                apiService.getVideoDetailListFromCollection(id = id, channel = channel)
            }
        }
    }

    //根据文集获取详情
    fun getDetailDataByCollectionId(
        id: String,
        channel: String,
        onErrorResult: ((code: Int, message: String) -> Unit)? = null,
    ) {
        // Uses the same endpoint as the overload above, but posts the whole list to detailList.
        // The two overloads differ only in whether an onSuccess lambda is passed.
        simpleRequestData<ArrayList<HomeNewsBean>>(
            onSuccess = { (detailList as MutableLiveData).postValue(it) },
            onError = { code, message -> onErrorResult?.invoke(code, message) }
        ) {
            api {
                apiService.getVideoDetailListFromCollection(id = id, channel = channel)
            }
        }
    }

    fun getDetailHotData(
        id: String,
        onErrorResult: ((code: Int, message: String) -> Unit)? = null,
    ) {
        simpleRequestData<ArrayList<HomeNewsBean>>(
            onSuccess = { (detailList as MutableLiveData).postValue(it) },
            onError = { code, message -> onErrorResult?.invoke(code, message) }
        ) {
            api {
                // pageNumber is read when the request lambda runs, not when this method is called.
                apiService.getHotVideoDetail(
                    n_id = id,
                    page = pageNumber
                )
            }
        }
    }


    //获取创作者权益
    fun getRewardAuth(onSuccess: (CreationRightModel) -> Unit) {
        // Errors are dropped, so onSuccess is the only signal the caller gets.
        simpleRequestData<CreationRightModel>(onSuccess = { onSuccess(it) }) {
            api {
                NewRetrofitHelper.getService(ApiService::class.java).getCreationRight()
            }
        }
    }

    //根据id获取稿件信息
    fun getOneVideoDetail(id: String) {
        // The single item is wrapped in a one-element list so that it replaces detailList like the
        // list loaders do.
        simpleRequestData<HomeNewsBean>(
            onSuccess = { (detailList as MutableLiveData).postValue(arrayListOf(it)) }
        ) {
            api {
                apiService.getNewsDetail(id = id)
            }
        }
    }

    //设置仅自己可见
    fun postOnlyMine(id: String, only_me_see: Int, callback: (Boolean, Int, String) -> Unit) {
        // only_me_see is passed back on both success and failure, so the caller knows which
        // visibility it asked for. The error code is dropped, and the message is empty on success.
        simpleRequestData<Any?>(
            onSuccess = { callback(true, only_me_see, "") },
            onError = { _, message -> callback(false, only_me_see, message) }
        ) {
            api {
                val params = mutableMapOf("id" to id, "only_me_see" to only_me_see)
                apiService.postUpdateNewsStatus(params)
            }
        }
    }

    // 第三方分享回调
    fun postDetailShare(n_id: String?, n_type: Int?, to_u_id: Int?, type: Int = 1) {
        // Nulls become defaults before sending. For example, postDetailShare("a", null, null)
        // sends n_id "a", n_type 0, to_u_id 0, type 1. The result and any error are ignored.
        simpleRequestData<Any> {
            api {
                apiService.postDetailClick(
                    mutableMapOf(
                        "n_id" to (n_id ?: ""),
                        "n_type" to (n_type ?: 0),
                        "to_u_id" to (to_u_id ?: 0),
                        "type" to type
                    )
                )
            }
        }
    }

    //详情点击量
    fun postDetailClick(n_id: String, n_type: Int, to_u_id: String) {
        // Uses the same endpoint as postDetailShare but sends no type key, and to_u_id goes as a
        // String here.
        simpleRequestData<Any> {
            api {
                apiService.postDetailClick(
                    mutableMapOf(
                        "n_id" to n_id,
                        "n_type" to n_type,
                        "to_u_id" to to_u_id
                    )
                )
            }
        }
    }

    //点赞收藏等
    fun postLike(
        type: Int,
        n_id: String,
        n_type: Int,
        n_title: String,
        n_cover_url: List<String>? = null,
        action: Int, to_u_id: String, callback: (Boolean, Int, String) -> Unit,
    ) {
        // action is passed back in both outcomes, so the caller can tell which toggle succeeded or
        // failed.
        simpleRequestData<Any?>(
            onSuccess = { callback(true, action, "") },
            onError = { _, message -> callback(false, action, message) }
        ) {
            api {
                // A non-empty cover list is serialized to one JSON string with toJsonStr. A null
                // or empty list sends null.
                val model = NewsLikeModel(
                    type = type,
                    n_id = n_id,
                    n_type = n_type,
                    n_title = n_title,
                    n_cover_url = if (n_cover_url.isNullOrEmpty()) null else n_cover_url.toJsonStr(),
                    action = action,
                    to_u_id = to_u_id
                )
                apiService.postLike(model)
            }
        }
    }

    //根据稿件id获取话题列表
    fun getTopicListByManuscriptId(id: String, onSuccess: (ArrayList<HotTopicModel>) -> Unit) {
        // An empty id answers at once with an empty list and sends no request.
        if (id.isEmpty()) {
            onSuccess(arrayListOf())
            return
        }
        simpleRequestData<ArrayList<HotTopicModel>>(onSuccess = { onSuccess(it) }) {
            api {
                NewRetrofitHelper.getService(ApiService::class.java).getTopicListByManuscriptId(id = id)
            }
        }
    }

    //关注
    fun postFollow(target_id: String, type: Int, callback: (Boolean, Int, String) -> Unit) {
        // The callback's String argument is target_id on success but the error message on failure.
        simpleRequestData<Any?>(
            onSuccess = { callback(true, type, target_id) },
            onError = { _, message -> callback(false, type, message) }
        ) {
            api {
                NewRetrofitHelper.getService(ApiService::class.java).postFollow(
                    mutableMapOf("target_id" to target_id, "type" to type)
                )
            }
        }
    }

    fun getCategory(
        n_id: String,
        category: String,
        option_type: String,
        onSuccess: (ChannelCategoryModel) -> Unit,
    ) {
        // Errors are dropped, so onSuccess is called only on success.
        simpleRequestData<ChannelCategoryModel>(onSuccess = { onSuccess(it) }) {
            api {
                NewRetrofitHelper.getService(ApiService::class.java)
                    .getCategory(n_id = n_id, category = category, option_type = option_type)
            }
        }
    }
}
