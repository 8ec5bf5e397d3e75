/*
 * Lets the user arrange two channel grids, a personal list and a recommendation list, and returns
 * the chosen channel and a change flag to the caller. Both grids use DragAdapter instances over
 * lists taken from the manager, and tapping or edit-clicking an item moves it from one adapter to
 * the other. Changes are written back through updateMyChannelList and updateRecChannelList, and
 * for logged-in users the editable channel ids are also sent through the view model. Server data
 * arriving in channelLiveData refills both lists, and recommendations leave out entries already in
 * the personal list.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.DragAdapter
import com.ralnenor.module_main.databinding.ActivityChannelManageBinding
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.myChannelList
import com.ralnenor.module_main.manager.recChannelList
import com.ralnenor.module_main.manager.updateMyChannelList
import com.ralnenor.module_main.manager.updateRecChannelList
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.vm.ChannelManagerViewModel

class ChannelManageActivity : BaseActivity<ChannelManagerViewModel, ActivityChannelManageBinding>() {

    private val myChannelData = myChannelList
    private val recommendData = recChannelList

    private lateinit var myChannelAdapter: DragAdapter
    private lateinit var recommendAdapter: DragAdapter
    /**
     * Set whenever updateMyChannel saves, and reported to the caller in finish.
     */
    private var isChannelChanged: Boolean = false
    /**
     * Index of the personal channel to open. It is updated by the adapter callback or by a tap
     * outside edit mode, and returned in finish.
     */
    private var selectPosition = 0
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_channel_manage)
    }

    override fun initView() {
        // Starts outside edit mode with the caller's selectId as the marked item, and the callback
        // keeps selectPosition in sync.
        myChannelAdapter = DragAdapter(
            this,
                myChannelData,
            0,
            intent.getStringExtra("selectId") ?: ""
        ) { position -> selectPosition = position }.apply { this.isEdit = false }
        mBinding.gridMyChannel.adapter = myChannelAdapter
        mBinding.gridMyChannel.setCanAllDrag(false)
        // Once dragging is switched on, only items whose canEdit() is true can be dragged.
        mBinding.gridMyChannel.setCanDrag { postion -> myChannelData[postion].canEdit() }
        // In edit mode a tap moves an editable channel to the recommendations. Outside edit mode
        // it picks the channel and closes, returning its position.
        mBinding.gridMyChannel.setOnItemClickListener { _, _, position, _ ->
            if (myChannelAdapter.isEdit) {
                if (myChannelData[position].canEdit()) {
                    recommendAdapter.addItem(myChannelAdapter.removeAt(position))
                }
            } else {
                selectPosition = position
                finish()
            }

        }

        recommendAdapter = DragAdapter(this, recommendData, R.drawable.icon_add_32).apply { this.isEdit = true }
        mBinding.gridRecChannel.adapter = recommendAdapter
        mBinding.gridRecChannel.setCanAllDrag(false)
        // Adding from the recommendations saves at once, while removals from the personal grid are
        // saved only when edit mode ends.
        mBinding.gridRecChannel.setOnItemClickListener { _, _, position, _ ->
            myChannelAdapter.addItem(recommendAdapter.removeAt(position))
            updateMyChannel()
        }

        myChannelAdapter.setOnItemEditListener { position ->
            recommendAdapter.addItem(myChannelAdapter.removeAt(position))
        }
        recommendAdapter.setOnItemEditListener { position ->
            myChannelAdapter.addItem(recommendAdapter.removeAt(position))
            updateMyChannel()
        }
        // Dragging is allowed only in edit mode, and leaving edit mode saves the new order
        // together with any removals.
        mBinding.editButton.setEditStatusChange { isEdit ->
            mBinding.gridMyChannel.setCanAllDrag(isEdit)
            mBinding.tvMyChannelTip.text = if (isEdit) "长按可拖动排序" else "点击进入频道"
            myChannelAdapter.isEdit = isEdit
            myChannelAdapter.notifyDataSetChanged()
            if (!isEdit) {
                updateMyChannel()
            }
        }
    }

    /**
     * Persists both lists. For logged-in users it also sends only the uuids of editable channels,
     * in their current order, so fixed channels are left out.
     */
    private fun updateMyChannel() {
        isChannelChanged = true
        updateMyChannelList(myChannelData)
        updateRecChannelList(recommendData)
        if (isLogin()) {
            val ids = mutableListOf<String>()
            for (i in myChannelData.indices) {
                if (myChannelData[i].canEdit()) {
                    ids.add(this.myChannelData[i].uuid)
                }
            }
            mViewModel.updateChannelInfo(ids)
        }
    }

    override fun initViewObservable() {
        mBinding.close.setOnClickListener { finish() }

        mViewModel.channelLiveData.observe(this) {
            for (i in it.indices) {
                if (it[i].type == "my") {
                    // The server's personal list replaces the local one only for logged-in users
                    // or when nothing is stored locally, so a guest with saved channels keeps
                    // them.
                    if (myChannelData.isEmpty() || isLogin()) {
                        if (!isLogin() && myChannelData.isEmpty()) {
                            val cityId = intent.getStringExtra("cityId")
                            val cityName = intent.getStringExtra("cityName")

                            // Point the city channel at the city passed in by the caller
                            if (intent.hasExtra("cityId") && intent.hasExtra("cityName")) {
                                if (!cityName.isNullOrEmpty()) {
                                    for (j in it[i].list.indices) {
                                        if (it[i].list[j].isCityChannel) {
                                            if (cityId != it[i].list[j].uuid) {
                                                it[i].list[j].uuid = cityId ?: ""
                                                it[i].list[j].name = cityName
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        myChannelData.clear()
                        myChannelData.addAll(it[i].list)
                        myChannelAdapter.notifyDataSetChanged()
                    }
                }
                if (it[i].type == "recommend") {
                    recommendData.clear()
                    for (j in it[i].list.indices) {
                        // Uses equality to skip channels already in the personal list, so no
                        // channel shows in both grids.
                        if (!myChannelData.contains(it[i].list[j])) {
                            recommendData.add(it[i].list[j])
                        }
                    }
                    recommendAdapter.notifyDataSetChanged()
                }
            }
            collectionPoint(CollectPointPostModel("EB1012", "UE0014"))
        }
    }

    /**
     * Both the close button and a channel tap exit through here, so the result carries
     * selectPosition and isChannelChanged.
     */
    override fun finish() {
        intent.putExtra("selectPosition", selectPosition)
        intent.putExtra("isChannelChanged", isChannelChanged)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun initData() {
        // Mirrors the check in the observer, so a guest who already has a stored list is not
        // reloaded.
        if (isLogin() || myChannelData.isEmpty()) {
            mViewModel.loadChannelInfo()
        }
    }
}
