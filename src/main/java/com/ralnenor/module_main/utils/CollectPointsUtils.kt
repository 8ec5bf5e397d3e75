/*
 * Sends a point-collection event for the logged-in user and shows a custom toast of awarded points
 * whenever a wrapped result reports SUCCESS. collectionPoint stamps the model with the user id and
 * current time, then launches a main-dispatcher coroutine that invokes the RequestAction api
 * lambda and converts the outcome into ApiResponse, AppResult and ResultData states. At each state
 * it forwards successful data to byEventCodeShowToast, which maps the event code to an icon and
 * calls showToast. showToast inflates one row per item into a toast layout. Separate helpers map a
 * news type to a point code, and JvmName wrappers expose plain call forms.
 */
package com.ralnenor.module_main.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.pointService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.drakeet.support.toast.ToastCompat
import me.drarebex.utils.stability.L

/** The same, called on the model. */
@JvmName("collectionPointOf")
fun CollectPointPostModel.collectionPoint() = collectionPoint(this)

/**
 * 采集资讯积分
 * */
fun collectionPoint(model: CollectPointPostModel) {
    // A logged-out user sends no request and sees no toast.
    if (!isLogin()) return
    // Each call creates its own Job and scope on the main dispatcher, so the toast code inside the
    // coroutine runs on the UI thread.
    val viewModelJob = Job()
    //获取viewModelScope
    val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    // The caller's model is modified in place: userId and eventTimestamp overwrite whatever it
    // held before it is sent.
    model.userId = userInfo.u_id
    model.eventTimestamp = System.currentTimeMillis()
    // Only api is set here; transformer, mLoadCache and mSaveCache are read later and take effect
    // only if RequestAction supplies them itself.
    val action = RequestAction<ArrayList<CollectionPointModel>>().apply {
        api = {
            pointService().collectionPoint(model)
        }
    }

    //发起网络请求
    viewModelScope.launch {
        val loadResponse = action.mLoadCache?.invoke()?.let { liveData ->
            Transformations.map(MutableLiveData(liveData.value!!.resultData)) {
                ResultData.success(it, true)
            }
        }
        // 有缓存数据时直接使用缓存，不再请求
        val cacheData = loadResponse?.value
        // A non-null cached value ends the coroutine, so no network request is made; the toast
        // appears only when that cached state is SUCCESS.
        if (cacheData != null) {
            if (cacheData.requestStatus == RequestStatus.SUCCESS) {
                cacheData.data?.byEventCodeShowToast(model.eventCode)
            }
            return@launch
        }

        // The start state is checked the same way as every later state; its toast fires only if
        // start reports SUCCESS with data.
        val data = ResultData.start<ArrayList<CollectionPointModel>>()
        if (data.requestStatus == RequestStatus.SUCCESS) {
            // 当请求状态为成功时，根据事件代码显示相应的 Toast 提示
            data.data?.byEventCodeShowToast(model.eventCode)
        }
        // Any Throwable from the api call is turned into a response through ExceptionHandle, so
        // the when below always receives one of the three ApiResponse subtypes.
        val result = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        val resultData: AppResult<ArrayList<CollectionPointModel>>? =
            when (result) {
                is ApiSuccessResponse -> {
                    // With no transformer, r is null and control falls into the error branch below
                    // with code -100 and a null message.
                    val r = action.transformer?.invoke(result.body)
                    r?.let {
                        // Caching runs on the IO dispatcher before the code is checked, so any
                        // non-null transformed result is saved, even one with a nonzero code.
                        action.mSaveCache?.let { func ->
                            withContext(Dispatchers.IO) {
                                func(r)
                            }
                        }
                    }
                    when {
                        // Example: code 0 goes to the success branch, code -1 builds
                        // AppException(-1, message), code 5 builds AppException from resultCode,
                        // and a null r builds AppException(-100, null).
                        r == null || r.code != 0 -> {
                            when (r?.code) {
                                -1, 488888888 -> {
                                    // 状态码为 -1 或 488888888 时生成错误数据
                                    val data = ResultData.error<ArrayList<CollectionPointModel>>(
                                        AppException(-1, r?.resultMessage)
                                    )
                                    if (data.requestStatus == RequestStatus.SUCCESS) {
                                        // 根据事件代码显示相应的 Toast 提示
                                        data.data?.byEventCodeShowToast(model.eventCode)
                                    }
                                }
                                else -> {
                                    // 其他错误状态码时生成错误数据
                                    val data = ResultData.error<ArrayList<CollectionPointModel>>(
                                        AppException(
                                            r?.resultCode ?: -100, r?.resultMessage
                                        )
                                    )
                                    if (data.requestStatus == RequestStatus.SUCCESS) {
                                        // 根据事件代码显示相应的 Toast 提示
                                        data.data?.byEventCodeShowToast(model.eventCode)
                                    }
                                }
                            }
                        }
                        else -> {
                            with(r) {
                                // The success state carries resultData with false as its second
                                // argument, where the cache path passed true, plus the server msg.
                                val data = ResultData.success(this.resultData, false, this.msg)
                                if (data.requestStatus == RequestStatus.SUCCESS) {
                                    // 根据事件代码显示相应的 Toast 提示
                                    data.data?.byEventCodeShowToast(model.eventCode)
                                }
                            }
                        }
                    }
                    // r is returned as the overall result even when its code marked an error, so
                    // completion below still receives its resultData.
                    r
                }
                is ApiErrorResponse -> {
                    // The error response is logged before being wrapped, and this branch yields no
                    // data for completion.
                    L.e("出错数据", result.toString())
                    // 请求错误时生成错误数据
                    val data = ResultData.error<ArrayList<CollectionPointModel>>(result.exception)
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        // 根据事件代码显示相应的 Toast 提示
                        data.data?.byEventCodeShowToast(model.eventCode)
                    }
                    null
                }
                is ApiEmptyResponse -> null
            }
        //请求完成，清空状态
        val completeData = ResultData.complete<ArrayList<CollectionPointModel>>(resultData?.resultData)
        // Completion carries the payload only when the response was a success; error and empty
        // responses complete with null data.
        if (completeData.requestStatus == RequestStatus.SUCCESS) {
            // 根据事件代码显示相应的 Toast 提示
            completeData.data?.byEventCodeShowToast(model.eventCode)
        }
    }
}

/**
 * 根据事件代码显示相应的 Toast 提示
 */
fun ArrayList<CollectionPointModel>.byEventCodeShowToast(map: String?) {
    // Event codes not listed produce null, and then no toast is shown at all.
    val res = when (map) {
        "UE0004" -> R.drawable.ic_toast_point_view
        "UE0005" -> R.drawable.ic_toast_point_publish
        "UE0007" -> R.drawable.ic_toast_point_star
        "UE0008" -> R.drawable.ic_toast_point_share
        "UE0009" -> R.drawable.ic_toast_point_follow
        "UE0010" -> R.drawable.ic_toast_point_join
        "UE0011" -> R.drawable.ic_toast_point_look
        "UE0012" -> R.drawable.ic_toast_point_money
        "UE0013" -> R.drawable.ic_toast_point_join_activity
        "UE0014" -> R.drawable.ic_toast_point_channel
        "UE0016" -> R.drawable.ic_toast_point_service_hall
        else -> null
    }
    res?.let {
        this.showToast(it)
    }
}

// Some callers pass the list as the first argument.
@JvmName("showToastWith")
fun showToast(list: ArrayList<CollectionPointModel>?, @DrawableRes iconRes: Int? = null) = list.showToast(iconRes)

/**
 * 显示采集积分通知
 * @param iconRes 类型图标
 */
fun ArrayList<CollectionPointModel>?.showToast(@DrawableRes iconRes: Int? = null) {
    // A null list shows nothing.
    if (this == null)return
    // An empty list also shows nothing, so no empty toast appears.
    if (this.isEmpty())return
    // Inflation and toast failures are caught and printed, so callers never receive an exception
    // from showing the toast.
    try {
        val appContext = BaseApplication.appContext
        // The root is inflated without a parent and later cast to ViewGroup, so the toast layout's
        // root must be a ViewGroup.
        val viewToast = LayoutInflater.from(appContext)
            .inflate(R.layout.toast_collection_point, null)
        this.forEach { item ->
            val viewItem = LayoutInflater.from(appContext)
                .inflate(
                    R.layout.item_collection_point,
                    null
                )
            // Without an icon the type image is removed from layout rather than left blank.
            val ivType = viewItem.findViewById<ImageView>(R.id.ivType)
            if (iconRes == null) {
                ivType.gone()
            } else {
                ivType.visible()
                ivType.setImageResource(iconRes)
            }
            val des = viewItem.findViewById<TextView>(R.id.tvDes).apply {
                this.text = item.title
            }
            val ivMult = viewItem.findViewById<View>(R.id.ivMult)
            //积分倍数
            val isMulti = (item.multiple ?: 0) in 2..9
            if (isMulti) {
                val tvPoint = viewItem.findViewById<TextView>(R.id.tvPoint).apply {
                    this.text = "+${item.baseScore}"
                }
                ivMult.visible()
                // setMultiIcon returns an icon for every value from 2 to 9, so within this branch
                // the badge image is always set.
                val resId = setMultiIcon(item.multiple)
                resId?.let {
                    (ivMult as ImageView).setImageResource(it)
                }
            } else {
                val tvPoint = viewItem.findViewById<TextView>(R.id.tvPoint).apply {
                    this.text = "+${item.score}"
                }
                ivMult.gone()
            }
            (viewToast as ViewGroup).addView(viewItem)
        }
        // The text is left empty because the custom view assigned below replaces the default toast
        // content.
        val toast = ToastCompat.makeText(
            appContext,
            "",
            Toast.LENGTH_SHORT
        ).apply {
            this.duration = Toast.LENGTH_SHORT
            // The toast sits at the bottom, raised by 65 dp converted to pixels through the dp
            // extension.
            this.setGravity(Gravity.BOTTOM, 0, 65.dp)
            this.view = viewToast
        }
        toast.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 积分倍数对应的图标
 * @param multiple 积分倍数
 */
fun setMultiIcon(multiple: Int?) = when (multiple) {
    // Only 2 to 9 have badges; any other value, including null, returns null.
    2 -> R.drawable.point_mult_two_icon
    3 -> R.drawable.point_mult_three_icon
    4 -> R.drawable.point_mult_four_icon
    5 -> R.drawable.point_mult_five_icon
    6 -> R.drawable.point_mult_six_icon
    7 -> R.drawable.point_mult_seven_icon
    8 -> R.drawable.point_mult_eight_icon
    9 -> R.drawable.point_mult_nine_icon
    else -> null
}

/**
 * 通过资讯类型返回不同code
 * */
fun HomeNewsBean.getNewsPointCode(): String {
    // A null n_type, or a type with no mapping, gives an empty code.
    return this.n_type?.getNewsPointCode() ?: ""
}

/**
 * when compares with equals, so only Int values 1, 2 or 3 match; example: 2 gives "EB1003", 3
 * gives "EB1002", while a Long 1L is not equal to Int 1 and gives "".
 */
fun Number.getNewsPointCode() = when (this) {
    1 -> "EB1001"
    2 -> "EB1003"
    3 -> "EB1002"
    else -> ""
}

// The plain call forms (getNewsPointCode(bean), getNewsPointCode(type)) some callers use.
@JvmName("getNewsPointCodeOf")
fun getNewsPointCode(bean: HomeNewsBean) = bean.getNewsPointCode()

/**
 * Distinct JVM names keep the two getNewsPointCode overloads callable from Java without clashing
 * with the extension functions.
 */
@JvmName("getNewsPointCodeOfType")
fun getNewsPointCode(type: Number) = type.getNewsPointCode()
