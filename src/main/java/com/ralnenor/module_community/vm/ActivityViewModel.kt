/*
 * Fetches paged community activity lists and turns activity entries into display models. onRefresh
 * and onLoadMore set the shared refresh flag, and onRefresh also resets pageNumber to the default
 * page. Both then go through onLoad, which picks one of four request builders by list type using
 * the current pageNumber. Each builder registers its page request on a new RequestAction and
 * starts it in a viewModelScope coroutine. getActivityItem converts one entity and item pair into
 * a CommunityActivityModel: it maps the expiry code to a status and the type string to sign or
 * vote, and getActivityTime parses the begin and end dates.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.model.ActivityStatus
import com.ralnenor.module_community.model.ActivityType
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.VoteType
import com.ralnenor.module_community.net.entiy.ActivityEntity
import com.ralnenor.module_community.net.entiy.ActivityItem

import kotlinx.coroutines.launch

import me.drarebex.utils.ktx.equalsIgnoreCase

/**
 * 加载活动数据
 */
class ActivityViewModel(application: Application) :
    CommunityBaseListViewModel<BaseCommunityModel>(application) {
    init {
        // Pages start at 0 here, so onLoadMore treats pageNumber 0 as a refresh.
        defaultPageNumber = 0
    }

    fun getFavoriteActivityListData(loginUserId: String, page: Int) {
        // A fresh RequestAction per call keeps requests independent, and viewModelScope cancels
        // the coroutine when the view model is cleared.
        val requestAction = RequestAction<Any?>()
        requestAction.api { requestFavoriteActivityPage(loginUserId, page) }
        viewModelScope.launch {
            favoriteActivityRequest(requestAction)
        }
    }

    fun getStartActivityListData(loginUserId: String, page: Int) {
        val requestAction = RequestAction<Any?>()
        requestAction.api { startActivityListPageRequest(loginUserId, page, this) }
        viewModelScope.launch {
            startActivityListSimpleRequest(requestAction, this@ActivityViewModel)
        }
    }

    fun getJoinActivityListData(loginUserId: String, page: Int) {
        val requestAction = RequestAction<Any?>()
        requestAction.api { joinActivityPage(loginUserId, page, this) }
        viewModelScope.launch {
            joinActivityListRequest(requestAction)
        }
    }

    fun getALLActivityListData(
        circleId: String? = null,
        loginUserId: String? = null,
        page: Int
    ) {
        val requestAction = RequestAction<Any?>()
        requestAction.api { AllActivityListApiCall(circleId, loginUserId, page)() }
        viewModelScope.launch {
            AllActivityListRequest(requestAction, this@ActivityViewModel).run()
        }
    }

    internal fun getActivityItem(
        asCommunityActivityModel: MutableList<CommunityActivityModel>,
        item: ActivityEntity,
        activity: ActivityItem
    ) {
        var status = ActivityStatus.AFTER
        // Only "0" and "2" are matched; "1", null or any other value leaves the status as AFTER.
        if ("0" == activity.isExpire) {
            status = ActivityStatus.NOW
        } else if ("2" == activity.isExpire) {
            status = ActivityStatus.BEFORE
        }
        // 0正常、 2未开始、1已结束
        var type: ActivityType = ActivityType.SIGN
        // A null type becomes an empty string and falls back to SIGN. The match ignores case, so
        // "VOTE" also gives VOTE.
        if ("vote".equalsIgnoreCase(activity.type ?: "")) {
            type = ActivityType.VOTE
        }
        // The vote type is fixed to TEXT here, and the last argument is true only when item.origin
        // equals 1.
        val model = CommunityActivityModel(
            type,
            status,
            VoteType.TEXT,
            item.origin == 1
        )
        // Null text fields become empty strings, so the model never holds null for uuid, bgImg or
        // title.
        model.uuid = item.uuid ?: ""
        model.bgImg = activity.coverImageUrl ?: ""
        model.title = item.title ?: ""
        // 类型字段不同，数据结构一样
        if (type == ActivityType.SIGN) {
            // If topicActivity or its nested count is null, participantCnt keeps the model's
            // default value.
            item.topicActivity?.topicEnrollResultCount?.let {
                model.participantCnt = it.enrollResultCount
            }
        } else {
            item.topicActivity?.activityVote?.let {
                model.participantCnt = it.voteResultCount
            }
        }
        getActivityTime(model, activity)

        // Appends to the caller's list, so the caller collects the models across several items.
        asCommunityActivityModel.add(model)
    }

    private fun getActivityTime(
        activityModel: CommunityActivityModel,
        activityItem: ActivityItem
    ) {
        // Both dates use a pattern with milliseconds and a numeric zone offset, and a null date
        // leaves the model's field untouched.
        activityItem.beginDate?.let { startDate ->
            val startLong = getTimeStamp(startDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            activityModel.startDate = startLong
        }

        activityItem.endDate?.let { endDate ->
            val endLong = getTimeStamp(endDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            activityModel.endDate = endLong
            // finishTime is formatted from the parsed end timestamp to minute precision, and it is
            // set only when endDate is present.
            activityModel.finishTime = formatTime(activityModel.endDate, "yyyy-MM-dd HH:mm")
        }
    }

    override fun load(vararg params: Any?) {
    }

    private fun onLoad(activityType: Int, loginUserId: String, circleId: String) {
        // circleId is used only for the ALL list, and an activityType matching no branch sends no
        // request.
        when (activityType) {
            Constant.ActivityListType.ALL -> {
                getALLActivityListData(circleId, loginUserId, pageNumber)
            }
            Constant.ActivityListType.FOLLOW -> {
                getFavoriteActivityListData(loginUserId, pageNumber)
            }
            Constant.ActivityListType.START -> {
                getStartActivityListData(loginUserId, pageNumber)
            }
            Constant.ActivityListType.JOIN -> {
                getJoinActivityListData(loginUserId, pageNumber)
            }
        }
    }

    fun onLoadMore(activityType: Int, loginUserId: String, circleId: String) {
        refresh = false
        // For example, with pageNumber still at 0, a load-more is flagged as a refresh; on any
        // later page it is not.
        if (this.pageNumber == defaultPageNumber) {
            refresh = true
        }
        onLoad(activityType, loginUserId, circleId)
    }

    fun onRefresh(activityType: Int, loginUserId: String, circleId: String) {
        this.refresh = true
        // Resetting the page makes onLoad request the first page for the chosen list type.
        this.pageNumber = defaultPageNumber
        // LOADING is shown only when the list is null or empty, so existing items stay visible
        // during a refresh.
        if (listData.value != null && listData.value!!.size < 1) {
            listViewStatus.value = ViewStatus.LOADING
        } else if (listData.value == null) {
            listViewStatus.value = ViewStatus.LOADING
        }
        onLoad(activityType, loginUserId, circleId)
    }
}
