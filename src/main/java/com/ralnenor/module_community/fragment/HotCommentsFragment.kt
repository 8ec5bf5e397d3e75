/*
 * Shows hot comments in a list fragment whose loading and paging come from the shared list base
 * class, supplying only the layout and the hook that receives each loaded batch.
 */
package com.ralnenor.module_community.fragment

import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_community.model.HotCommentsModel
import com.ralnenor.module_community.vm.HotCommentsViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentHotCommentsBinding

/**
 * 热门评论
 */
public class HotCommentsFragment : BaseListFragment<HotCommentsViewModel, FragmentHotCommentsBinding,
        HotCommentsModel>() {

    /**
     * The base class inflates this layout and binds it to the fragment's binding type.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_hot_comments)
    }

    override fun onListItemInserted(
        totalData: ObservableList<HotCommentsModel>, nowData: ArrayList<HotCommentsModel>,
        isRefresh: Boolean
    ) {
        TODO("Not yet implemented")
    }

}
