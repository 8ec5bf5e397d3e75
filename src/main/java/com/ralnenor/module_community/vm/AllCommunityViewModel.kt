/*
 * Holds the state for a community circle screen: parent categories, searched child circles and
 * per-circle follow status, each published through LiveData. Every request goes through
 * simpleRequestData, and its LiveData is written only when the result status is SUCCESS, so a
 * failed call leaves the previous value in place. The isCity flag picks between the city and
 * non-city endpoints at the moment a request is built, so setCity should be called before fetching
 * or searching.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.model.CommunityParentListModel
import com.ralnenor.module_community.model.FollowStatus
import com.ralnenor.module_community.net.entiy.CircleFollowEntity
import com.ralnenor.module_main.manager.isLogin

class AllCommunityViewModel(application: Application) : BaseViewModel(application) {
    //父分类列表数据
    var allCircleListLD = MutableLiveData<List<CommunityParentListModel>>()

    fun getParentCircleListData(addMyCircle: Boolean = false) {
        simpleRequestData<List<CommunityParentListModel>>({
            // isCity is read when the request runs, not when the method is called.
            if (isCity) {
                api { getParentCircleListCityRequest() }
            } else {
                api { getParentCircleListNonCityRequest() }
            }
        }) { result ->
            if (result.requestStatus == RequestStatus.SUCCESS) allCircleListLD.value = result.data
        }
    }


    //子分类列表数据
    var communityChildListLiveData = MutableLiveData<ArrayList<CommunityListChildEntity>>()

    //是否是同城 社区
    @set:JvmName("setIsCity")
    var isCity = false

    /** The screen's call form of the isCity setter. */
    fun setCity(city: Boolean) {
        // Changing this does not refetch; it only affects requests made afterwards.
        isCity = city
    }

    //关注 or 取消关注 点击操作的结果
    var followResult = MutableLiveData<FollowStatus>()
    var followError = MutableLiveData<String>()

    //是否刷新
    var showListViewLoading = MutableLiveData(false) //切换tab 状态使用

    //每个tab 的 刷新状态
    var allCViewStatus: MutableLiveData<Constant.RefreshStatus> = MutableLiveData()

    //圈子的关注 状态数据
    var circleFollowStatus = MutableLiveData<List<CircleFollowEntity>?>()

    /**
     * 搜索 圈子分类接口
     */
    fun searchCircle(categoryId: String, keyword: String, pageNumber: Int, pageSize: Int) {
        // Each successful call replaces the whole list with that page's data, so combining pages
        // is left to observers.
        simpleRequestData<ArrayList<CommunityListChildEntity>>({
            if (isCity) {
                api { searchCircleCityRequest(keyword, categoryId, pageNumber, pageSize) }
            } else {
                api { searchCircleNonCityRequest(keyword, categoryId, pageNumber, pageSize) }
            }
        }) { result ->
            if (result.requestStatus == RequestStatus.SUCCESS) communityChildListLiveData.value = result.data
        }
    }

    //获取圈子关注的状态请求
    fun getCircleFollows(uuids: String) {
        // When the user is not logged in, no request is made and circleFollowStatus keeps its last
        // value.
        if (isLogin()) {
            simpleRequestData<List<CircleFollowEntity>>({
                api { getCircleFollowsRequest(uuids) }
            }) { result ->
                if (result.requestStatus == RequestStatus.SUCCESS) circleFollowStatus.value = result.data
            }
        }
    }

    //取消关注
    fun delCircleFollow(uuid: String) {
        simpleRequestData<Any>({
            api { delCircleFollowRequest(uuid) }
        }) {
            // Carrying the uuid lets observers update just the circle that changed, here marked as
            // not followed.
            if (it.requestStatus == RequestStatus.SUCCESS) followResult.value = FollowStatus(uuid, false)
        }
    }

    //关注
    fun postCircleFollow(uuid: String) {
        simpleRequestData<Any>({
            api { postCircleFollowRequest(uuid) }
        }) {
            // Same shape as the unfollow result, with followed set to true.
            if (it.requestStatus == RequestStatus.SUCCESS) followResult.value = FollowStatus(uuid, true)
        }
    }
}
