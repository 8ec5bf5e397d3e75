/*
 * Backs a screen listing the circles the user follows and lets the user follow or unfollow a
 * circle. Each action runs through simpleRequestData, which calls back once per request status
 * (SUCCESS, ERROR, COMPLETE). Results go out only as LiveData posts, so observers see them on the
 * main thread. Follow and unfollow share followResult and followError, so observers tell the two
 * apart by the Boolean in FollowStatus.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.model.CommunityListChildModel
import com.ralnenor.module_community.model.FollowStatus
import com.ralnenor.module_community.model.JoinCircleModel
import com.ralnenor.module_community.model.LastestViewCircleEntity
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.lib_network.request.simpleRequestData

class MyFollowCommunityViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives a page model only when a successful response carries non-null data.
     */
    var communityListChilidModelLD: MutableLiveData<CommunityListChildModel> = MutableLiveData()
    var lastViewsLiveData: MutableLiveData<ArrayList<LastestViewCircleEntity>> = MutableLiveData()

    /**
     * Holds the circle uuid with its new state: true after a follow, false after an unfollow.
     */
    var followResult: MutableLiveData<FollowStatus> = MutableLiveData()
    var followError: MutableLiveData<String> = MutableLiveData()

    /**
     * Starts false, and this class only ever posts false to it, on COMPLETE.
     */
    var showListViewLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * This class posts only ERROR to it, when the followed-circle request fails.
     */
    var allCViewStatus: MutableLiveData<Constant.RefreshStatus> = MutableLiveData()

    object MyFollowCommunity {
        const val MY_FOLLOE_CIRCLE = "MY_FOLLOE_CIRCLE"
    }

    //获取我的关注圈子
    fun requestMyFollowCommunityData(page: Int, pageSize: Int) {
        simpleRequestData<CommunityListChildModel>({
            api {
                // A logged-out user is sent as the literal text "undefined", so the request still
                // goes out without a real id.
                var u_id = "undefined";
                if (isLogin()) {
                    u_id = getUserInfo().u_id.toString()
                }
                communityApiService().getMyFollowCommunityData(u_id, page, pageSize)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                //成功
                LogUtils.d("请求成功")
                // A success with null data posts nothing, yet onLoadSuccess below still runs.
                it.data?.let {
                    communityListChilidModelLD.postValue(it)
                }
                onLoadSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                //失败
                LogUtils.d("请求失败")
                // The ERROR status is posted before onLoadError, so the view status reflects the
                // failure first.
                allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                onLoadError(it.error?.errCode, it.error?.errorMsg)
            } else if (it.requestStatus == RequestStatus.COMPLETE) {
                //完成-不管成功失败，都会走到这里
                LogUtils.d("请求COMPLETE")
                showListViewLoading.postValue(false)
            }
        }
    }

    // 取消关注圈子
    fun delCircleFollow(uuid: String) {
        simpleRequestData<Any>({
            api {
                communityApiService().cancelFollowCircle(uuid)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // For example, a successful delCircleFollow("abc") posts FollowStatus("abc",
                // false).
                followResult.postValue(
                    FollowStatus(
                        uuid, false
                    )
                )
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // errorMsg may be null, and then observers receive null.
                followError.postValue(it.error?.errorMsg)
            }
        }
    }

    //添加圈子
    fun postCircleFollow(uuid: String) {
        simpleRequestData<Any>({
            api {
                //用一个 JoinCircleModel 包装下
                communityApiService().postFollowCircle(JoinCircleModel(uuid))
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                followResult.postValue(
                    FollowStatus(
                        uuid, true
                    )
                )

                // 数据埋点
                var collectPointPostModel = CollectPointPostModel("EB1016", "UE0010", uuid)
                // The tracking event is sent only after a successful follow, never on error.
                collectionPoint(collectPointPostModel)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                followError.postValue(it.error?.errorMsg)
            }
        }
    }
}
