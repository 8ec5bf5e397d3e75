/*
 * Base view model that holds a loading flag and a page ViewStatus. Both are exposed read-only as
 * LiveData and updated with postValue, so callers may run on any thread.
 */
package com.ralnenor.lib_base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    private val showLoadingLiveData = MutableLiveData(false)
    @Volatile
    private var loadingRequested = false
    private val viewStatusLiveData = MutableLiveData<ViewStatus>()

    open fun showLoading() {
        // value shows only posted values that have already been delivered. loadingRequested lets
        // hideLoading still cancel a show whose post is pending.
        if (showLoadingLiveData.value!!) return
        loadingRequested = true
        showLoadingLiveData.postValue(true)
    }

    open fun hideLoading() {
        if (!showLoadingLiveData.value!! && !loadingRequested) return
        loadingRequested = false
        showLoadingLiveData.postValue(false)
    }

    open fun requestData() {
        viewStatusLiveData.postValue(ViewStatus.LOADING)
    }

    open fun onLoadEmpty() {
        viewStatusLiveData.postValue(ViewStatus.EMPTY)
    }

    open fun onLoadSuccess() {
        viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT)
    }

    /**
     * 按错误码切换页面状态
     */
    open fun onLoadError(code: Int? = 1006, errorMsg: String?) {
        // Example: a null code falls to the else branch and gives REFRESH_ERROR; the default 1006
        // applies only when the argument is left out.
        when (code) {
            1006 -> viewStatusLiveData.postValue(ViewStatus.NETWORK_ERROR)//直接加载没网异常情况下，进行页面ui的措施
            50001 -> viewStatusLiveData.postValue(ViewStatus.CONTENT) //特定错误码下强制页面展示处理
            else -> viewStatusLiveData.postValue(ViewStatus.REFRESH_ERROR)//兜底非特殊情况下异常，用下拉刷新错误提示来处理
        }
    }

    open val showLoading: LiveData<Boolean>
        get() = showLoadingLiveData

    open val viewStatus: LiveData<ViewStatus>
        get() = viewStatusLiveData
}
