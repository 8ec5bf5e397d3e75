/*
 * Provides a list screen for CareSelectModel items that inflates fragment_care_select and gets its
 * data handling from CareSelectViewModel and BaseListFragment.
 */
package com.ralnenor.module_community.fragment

import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_community.model.CareSelectModel
import com.ralnenor.module_community.vm.CareSelectViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentCareSelectBinding

class CareSelectFragment: BaseListFragment<CareSelectViewModel, FragmentCareSelectBinding, CareSelectModel>() {
    /**
     * Inflates fragment_care_select, so the layout must produce FragmentCareSelectBinding or the
     * binding fails.
     */
    override fun getDataBindingConfig()=  DataBindingConfig(R.layout.fragment_care_select)

    /**
     * BaseListFragment calls this with the full list, the batch just loaded, and whether that load
     * was a refresh.
     */
    override fun onListItemInserted(
        totalData: ObservableList<CareSelectModel>,
        nowData: ArrayList<CareSelectModel>,
        isRefresh: Boolean
    ) {
        TODO("Not yet implemented")
    }
}
