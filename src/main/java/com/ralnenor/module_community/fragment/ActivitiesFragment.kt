/*
 * Declares a list screen for ActivitiesModel items on BaseListFragment, typed with
 * ActivitiesViewModel and FragmentActivitiesBinding, whose only shown setup is the layout it
 * binds.
 */
package com.ralnenor.module_community.fragment

import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_community.model.ActivitiesModel
import com.ralnenor.module_community.vm.ActivitiesViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentActivitiesBinding

class ActivitiesFragment : BaseListFragment<ActivitiesViewModel, FragmentActivitiesBinding, ActivitiesModel>() {

    /**
     * Only the layout id is passed, so the binding gets no extra variables from this config.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_activities)
    }

    override fun onListItemInserted(
        totalData: ObservableList<ActivitiesModel>,
        nowData: ArrayList<ActivitiesModel>,
        isRefresh: Boolean
    ) {
        TODO("Not yet implemented")
    }
}
