/*
 * View model for the circle search result screen: it supplies tab titles and a matching list of
 * result fragments.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import androidx.fragment.app.Fragment

import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_community.fragment.CommunityDetailListFragment
import com.ralnenor.module_community.fragment.CommunityDetailListFragment.CommunityDetailListType.SEARCH_ACTIVITY
import com.ralnenor.module_community.fragment.CommunityDetailListFragment.CommunityDetailListType.SEARCH_POSTS
import com.ralnenor.module_community.fragment.CommunityDetailListFragment.CommunityDetailListType.SEARCH_TOPIC

class SearchCircleViewModel(application: Application) : BaseViewModel(application) {


    /**
     * The titles are listed in the same order as the fragments from getResultFragment, so index 0
     * to 2 pair posts, activities and topics.
     */
    val titles = listOf("帖子", "活动", "热点")

    /**
     * Each call builds three new fragments sharing the same circleId and key with an empty last
     * argument, in the fixed order posts, activity, topic.
     */
    fun getResultFragment(circleId: String, key: String): List<Fragment> {
        val fragments = arrayOfNulls<Fragment>(3)
        fragments[0] = CommunityDetailListFragment(SEARCH_POSTS, circleId, key, "")
        fragments[1] = CommunityDetailListFragment(SEARCH_ACTIVITY, circleId, key, "")
        fragments[2] = CommunityDetailListFragment(SEARCH_TOPIC, circleId, key, "")
        return listOf(fragments[0]!!, fragments[1]!!, fragments[2]!!)
    }


}
