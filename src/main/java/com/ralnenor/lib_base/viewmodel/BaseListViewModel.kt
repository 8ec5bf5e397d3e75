/*
 * Paged list loading built on BaseViewModel. tryToRefresh and tryToNextPage set the refresh flag
 * and call the subclass's load, which reports back through onLoadListSuccess or onLoadListFail;
 * onLoadError forwards to onLoadListFail. Results build up in one observable list exposed as
 * listData, and a ViewStatus is posted to listViewStatus. pageNumber starts at defaultPageNumber
 * and decides whether a result replaces or extends the list, and which empty or failure status is
 * shown.
 */
package com.ralnenor.lib_base.viewmodel

import android.app.Application
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_base.utils.SingleLiveData

abstract class BaseListViewModel<D>(application: Application) : BaseViewModel(application) {

    /*是否是刷新操作*/
    open var isRefresh = false
    // The list view models assign refresh: the other name of isRefresh.
    var refresh: Boolean
        @JvmName("getRefreshAlias") get() = isRefresh
        @JvmName("setRefreshAlias") set(value) { isRefresh = value }

    private var dataList: MutableLiveData<ObservableList<D?>> = SingleLiveData<ObservableList<D?>>()
    val listData: MutableLiveData<ObservableList<D?>>
        get() = dataList
    protected val baseDataList: MutableLiveData<ObservableList<D?>>
        get() = dataList
    private var listViewStatusLiveData: MutableLiveData<ViewStatus> = MutableLiveData()
    val listViewStatus: MutableLiveData<ViewStatus>
        get() = listViewStatusLiveData
    var errorMessage: MutableLiveData<String> = MutableLiveData("")
    val errorMessage_2: LiveData<String>
        get() = errorMessage
    var pageNumber = 1
        protected set
    protected var defaultPageNumber = 1
    var pageSize = 20
        protected set

    protected abstract fun load(vararg params: Any?)
    init {
        // A ListViewModelConfiguration annotation on the concrete class overrides the defaults of
        // page 1 and size 20; without it, those defaults stay.
        val annotation = javaClass.getAnnotation(ListViewModelConfiguration::class.java)
        if (annotation != null) {
            defaultPageNumber = annotation.defaultPageNumber
            pageSize = annotation.defaultPageSize
            pageNumber = defaultPageNumber
            Log.d("zxl","当前pagesize=$pageSize  dftPageNum=$defaultPageNumber")
        }
    }


    open fun tryToRefresh(vararg params: Any?) {
        isRefresh = true
        // Going back to the first page makes the next success clear the old rows.
        pageNumber = defaultPageNumber
        load(*params)

        /** 还没有数据时才显示加载状态  */
        if (dataList.value == null || dataList.value!!.size < 1) {
            listViewStatusLiveData.value = ViewStatus.LOADING
        }
    }

    open fun tryToNextPage(vararg params: Any?) {
        isRefresh = false

         /** 判断是否为第一次加载  */
        if (pageNumber == defaultPageNumber) {
            isRefresh = true
        }
        load(*params)
    }

    open fun onLoadListSuccess(data: List<D?>?) {
        // requestData holds only the latest page's items and is replaced on every success.
        requestData.clear()
        val list = ArrayList<D?>()
        if (data != null && data.isNotEmpty()) {
            list.addAll(data)
            requestData.addAll(data)
        }
        synchronized(this) {
            //首次加载到数据的时候清空一遍数据
            if (pageNumber == defaultPageNumber) {
                // Clearing in place on the first page makes a refresh replace the old rows instead
                // of appending to them.
                if (dataList.value != null && dataList.value!!.size > 0) {
                    dataList.value!!.clear()
                }
            }
            val status: ViewStatus
            if (list.isEmpty()) {
                // Example: an empty first page gives EMPTY and posts a new empty list; an empty
                // page 3 gives NO_MORE_DATA and keeps the existing rows.
                if (pageNumber == defaultPageNumber) {
                    status = ViewStatus.EMPTY
                    dataList.postValue(ObservableArrayList())
                } else {
                    status = ViewStatus.NO_MORE_DATA
                }
            } else {
                if (dataList.value == null) {
                    val list_temp = ObservableArrayList<D?>()
                    list_temp.addAll(list)
                    dataList.postValue(list_temp)
                } else {
                    // Items are appended to the existing list, and the same object is posted again
                    // so observers are notified.
                    dataList.value!!.addAll(list)
                    dataList.postValue(dataList.value)
                }
                status = if (list.size == 0) ViewStatus.NO_MORE_DATA else ViewStatus.SHOW_CONTENT
                // Only a non-empty page advances pageNumber, so an empty page is requested again
                // on the next call.
                pageNumber++
            }
            Log.d("zxl","加载成功状态="+status +" ")
            listViewStatusLiveData.postValue(status)
        }
    }

    open fun onLoadListFail(code: Int?, message: String? = "加载失败") {
        synchronized(this) {
            errorMessage.postValue(message)
            // After the first page, any failure gives LOAD_MORE_FAILED. On the first page, code -1
            // gives EMPTY, and any other code, including null, gives NETWORK_ERROR.
            val status = if (pageNumber > defaultPageNumber) ViewStatus.LOAD_MORE_FAILED else if (code == -1) {
                ViewStatus.EMPTY
            } else {
                ViewStatus.NETWORK_ERROR
            }
            listViewStatusLiveData.postValue(status)
        }
    }

    open var requestData = ArrayList<D?>()

    /**
     * list列表约定失败处理逻辑为加载失败
     */
    override fun onLoadError(code: Int?, errorMsg: String?) {
        onLoadListFail(code, errorMsg)
    }
}
