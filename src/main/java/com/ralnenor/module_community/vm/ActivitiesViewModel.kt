/*
 * Holds the list state for the activities screen, built on the shared base list view model that
 * takes each load's result.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.module_community.model.ActivitiesModel

/**
 * List model of ActivitiesFragment. Its rows carry no fields and no endpoint serves them, so a
 * load answers an empty page.
 */
class ActivitiesViewModel(application: Application) : BaseListViewModel<ActivitiesModel>(application) {

    override fun load(vararg params: Any?) {
        // Every call hands the base class an empty list as a successful load, whatever params it
        // gets.
        onLoadListSuccess(emptyList())
    }
}
