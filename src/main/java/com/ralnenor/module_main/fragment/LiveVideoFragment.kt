/*
 * Shows a paged, pull-to-refresh list of live streams together with a second list of bookable
 * items, and lets the user book or cancel one. The view model loads pages through tryToRefresh and
 * tryToNextPage, and each page reaches onListItemInserted, which copies it into data. The subList
 * observer fills bannerList. The adapter is built once over both lists, so they are only changed
 * in place and then redrawn. Booking goes through handleSubscribe, and the login result launcher
 * registered in initView repeats the request using the saved position and flag.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.RecyclerViewDivider
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startLiveVideoDetail
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.LoginSuccessModel
import com.ralnenor.module_main.activity.SubscribeActivity
import com.ralnenor.module_main.adapter.LiveVideoAdapter
import com.ralnenor.module_main.databinding.FragmentLiveVideoBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.vm.LiveVideoViewModel
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.toast

/**
 * 直播列表
 */
class LiveVideoFragment :
    BaseListFragment<LiveVideoViewModel, FragmentLiveVideoBinding, LiveDetailModel>() {
    /**
     * Shared by reference with mAdapter and refilled with clear/addAll by the subList observer;
     * assigning a new list here would leave the adapter drawing the old one.
     */
    var bannerList = ArrayList<LiveDetailModel>()
    private var currentSubscribe = false
    /**
     * Holds every page loaded so far, in order; the adapter reads it directly.
     */
    private val data = mutableListOf<LiveDetailModel>()
    lateinit var mAdapter: LiveVideoAdapter
    private var startTime = System.currentTimeMillis()
    private var loginActivityResult: ActivityResultLauncher<Intent>? = null
    var onItemClicked = false

    init {
        // Runs at construction, before any view exists, so the adapter is ready for initView. Its
        // callbacks are, in order: book or cancel at a bannerList position, open SubscribeActivity
        // with type 1, and open the detail screen for an item.
        mAdapter = LiveVideoAdapter(bannerList, data, { subscribe, pos ->
            handleSubscribe(subscribe, pos)
        }, {
            startActivity<SubscribeActivity>("type" to 1)
        }, {
            onItemClicked = true
            requireActivity().startLiveVideoDetail(it)
        })
    }

    var currentPos = -1
    /**
     * 预约
     */
    private fun handleSubscribe(subscribe: Boolean, pos: Int) {
        currentSubscribe = subscribe
        currentPos = pos
        if (requireActivity().checkLogin(activityResult = loginActivityResult)) {
            mViewModel.subscribe(bannerList[pos].nmId, subscribe, {
                // The booked state is only changed after the request succeeds, so a failed call
                // leaves the item as it was and just shows the error.
                bannerList[pos].liveOrder = subscribe
                mAdapter.notifyDataSetChanged()
                if (subscribe) {
                    toast("预约成功")
                }
            }, {
                toast(it)
            })
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_live_video)
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun initView(view: View) {
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rv)
        mBinding.rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.rv.divider(0, 8.dp)
        (mBinding.rv.getItemDecorationAt(0) as RecyclerViewDivider).noDividerPos = listOf(0)

        mBinding.rv.adapter = mAdapter

        // The login result repeats the booking request for currentPos. It relies on
        // handleSubscribe having set that position, and on bannerList not having shrunk past it in
        // the meantime.
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result->
            result.data?.parseLoginResult(result.resultCode){loginSuccessModel: LoginSuccessModel? ->
                mViewModel.subscribe(bannerList[currentPos].nmId, currentSubscribe, {
                    bannerList[currentPos].liveOrder = currentSubscribe
                    mAdapter.notifyDataSetChanged()
                    if (currentSubscribe) {
                        toast("预约成功")
                    }
                }, {
                    toast(it)
                })
            }
        }
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            (parentFragment as? HomeFragment)?.forceRefreshWidget()
            lazyLoadData()
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }
        mAdapter.onItemClick = {
            onItemClicked = true
            requireActivity().startLiveVideoDetail(it)
        }

        mViewModel.subList.observe(this){l->
            bannerList.clear()
            if (l != null) {
                bannerList.addAll(l)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    fun topToRefresh() {
        // Skipping while a load is running avoids starting a second refresh on top of it.
        if (mViewModel.listViewStatus.value == ViewStatus.LOADING) return
        mBinding.rv.scrollToPosition(0)
        mBinding.refresh.autoRefresh()
    }

    override fun lazyLoadData() {
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<LiveDetailModel>,
        nowData: ArrayList<LiveDetailModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces everything loaded so far. A later page is appended instead, so only
        // the new range is announced.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mAdapter.notifyDataSetChanged()
        } else {
            val size = data.size
            data.addAll(nowData)
            // For example, with 10 items held and 5 new ones, this notifies 5 inserted items
            // starting at position 11.
            mAdapter.notifyItemRangeInserted(size + 1, nowData.size)
        }
    }
}
