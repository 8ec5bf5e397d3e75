package com.ralnenor.module_main.vm

import android.app.Application

import com.ralnenor.module_main.model.HomeNewsBean

abstract class BaseFeedVM(application: Application) : BaseListCacheableViewModel<HomeNewsBean>(application) {
    /**
     * A null list is reported as an empty page, so paging and empty state still update.
     */
    fun handleData(data: List<HomeNewsBean>?, vararg params: Any?) {
        data ?: run {
            onLoadListSuccess(ArrayList<HomeNewsBean>())
            return
        }
        val list = mutableListOf<String>()
        data.forEach {
            // The id list is built but not used afterwards.
            it.n_id?.let { id -> list.add(id) }
            // A subclass returning true from checkMainType keeps its own app_news_type; otherwise
            // the cover-based type is set.
            if (!checkMainType(it)) {
                checkImageType(it)
            }
            // setData runs for every item after its type is set, with the same params passed
            // through.
            setData(it, * params)
        }
        onLoadListSuccess(data)
    }

    private fun checkImageType(model: HomeNewsBean) {
        model.app_news_type = getModelImageType(model)
    }

    protected open fun checkMainType(model: HomeNewsBean) = false

    open fun setData(model: HomeNewsBean, vararg params: Any?){

    }

}
