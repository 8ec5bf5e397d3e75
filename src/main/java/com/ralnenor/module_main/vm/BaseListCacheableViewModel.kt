/*
 * Adds page bookkeeping to BaseListViewModel. The page number advances only on the tryToNextPage
 * call that follows a load which returned items, so an empty or failed page is requested again.
 * onLoadListSuccess keeps the raw page in requestData. It clears the shared baseDataList on the
 * first page and appends on later ones, then posts a ViewStatus to listViewStatus.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import android.util.Log

import androidx.databinding.ObservableArrayList

import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_base.viewmodel.ViewStatus

abstract class BaseListCacheableViewModel<D>(application: Application) :
    BaseListViewModel<D>(application) {

    /**
     * Set only after a page that had non-null items, and cleared on every new result or failure.
     */
    var resultPageAdd = false
    override fun tryToNextPage(vararg params: Any?) {
        if (resultPageAdd) {
            pageNumber += 1
            resultPageAdd = false
        }

        isRefresh = false
        // Being back on the default page marks the load as a refresh.
        if (pageNumber == defaultPageNumber) {
            isRefresh = true
        }
        load(*params)
    }

    override fun onLoadListSuccess(data: List<D?>?) {
        val baseDataList = baseDataList

        resultPageAdd = false

        requestData.clear()
        val resultList: MutableList<D> = ArrayList()
        if (data != null && data.isNotEmpty()) {
            resultList.addAll(data.filterNotNull())
            requestData.addAll(data)
        }
        // The clear and append on baseDataList and the status post are done while holding this
        // view model's lock.
        synchronized(this) {
            //只有在下拉刷新的时候才会去清除数据
            if (pageNumber == defaultPageNumber && baseDataList.value != null) {
                if ((baseDataList.value?.size ?: 0) > 0) {
                    baseDataList.value?.clear()
                }
            }
            val status: ViewStatus
            if (resultList.isEmpty()) {
                if (pageNumber == defaultPageNumber)
                 {
                    // When canShowEmpty is false, an empty first page still shows content instead
                    // of the empty view.
                    status = if( canShowEmpty()){
                        ViewStatus.EMPTY
                    }else {
                        ViewStatus.SHOW_CONTENT
                    }
                    baseDataList.postValue(ObservableArrayList())
                }else{
                    // An empty later page means the end of the list has been reached.
                    status = ViewStatus.NO_MORE_DATA
                }
            } else {
                if (baseDataList.value != null) {
                    baseDataList.value?.addAll(resultList)
                    // The same list instance is posted again so that observers are told it grew.
                    baseDataList.postValue(baseDataList.value)
                } else {
                    val target = ObservableArrayList<D>()
                    target.addAll(resultList)
                    baseDataList.postValue(target)
                }
                status = if (resultList.size == 0) {
                    ViewStatus.NO_MORE_DATA
                } else {
                    ViewStatus.SHOW_CONTENT
                }
                // The next tryToNextPage will move on to pageNumber + 1.
                resultPageAdd = true
            }
            Log.d("ListVM","加载成功状态=${status} ")
            listViewStatus.postValue(status)
        }
    }

    override fun onLoadListFail( code: Int?, message: String?) {
        // Clearing the flag makes a retry request the same page.
        resultPageAdd = false
        super.onLoadListFail(code, message)
    }

    protected open fun canShowEmpty() =true
}
