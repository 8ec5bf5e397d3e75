/*
 * Keeps the fixed tab list for the my-community screen on top of the base list view model, whose
 * own loading does nothing here.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.module_community.model.CommunityListChildModel
import com.ralnenor.module_main.model.ChannelItem

/**
 * 我的社区: the two tabs, "0" the circles I created and "1" the circles I joined. The lists are
 * loaded by the tab fragments, so this model loads nothing itself.
 */
class ActivityMyCommunityViewModel(application: Application) :
    BaseListViewModel<CommunityListChildModel>(application) {

    /**
     * A mutable list made once per view model, in tab order, with each ChannelItem taking a tab id
     * and its title. A caller that edits it changes the tabs of this instance.
     */
    val communityDetailChannelData = arrayListOf(ChannelItem("0", "我创建的"), ChannelItem("1", "我加入的"))

    /**
     * Left empty, so a refresh or paging call through the base class sends no request and posts no
     * result.
     */
    override fun load(vararg params: Any?) {
    }
}
