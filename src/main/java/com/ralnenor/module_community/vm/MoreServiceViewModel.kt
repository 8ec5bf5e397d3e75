/*
 * Supplies a fixed list of three channels, built anew on each call, with no shared state and
 * nothing loaded.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_main.model.ChannelItem

class MoreServiceViewModel(application: Application) : BaseViewModel(application) {

    //获取频道信息
    fun getCommunityDetailChannelData(): ArrayList<ChannelItem> {
        // Channel ids run "0", "1", "2" in insertion order, so each entry's id matches its index
        // in the returned list.
        val channelAll = ChannelItem("0", "所有圈子")
        val channelJoined = ChannelItem("1", "加入的圈子")
        val channelCreate = ChannelItem("2", "我的创建")
        val channelList: ArrayList<ChannelItem> = arrayListOf()
        channelList.add(channelAll)
        channelList.add(channelJoined)
        channelList.add(channelCreate)
        return channelList
    }
}
