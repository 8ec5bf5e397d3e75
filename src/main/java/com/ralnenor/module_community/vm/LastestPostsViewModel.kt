/*
 * A list view model for LastestPostsModel items that exposes one public string LiveData.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.module_community.model.LastestPostsModel

class LastestPostsViewModel(application: Application):BaseListViewModel<LastestPostsModel>(application){
    var liveData :MutableLiveData<String> = MutableLiveData()

    /**
     * The private getter returns the same object as liveData, not a copy, so values posted through
     * either name reach the same observers.
     */
    private val mutableLiveData:MutableLiveData<String>
        get() = liveData


    override fun load(vararg params: Any?) {
        TODO("Not yet implemented")
    }
}
