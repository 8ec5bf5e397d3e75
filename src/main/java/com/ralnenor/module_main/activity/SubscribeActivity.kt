/*
 * Shows a paged list of live-stream previews or of the user's own reservations, depending on the
 * "type" extra. initView connects pull-to-refresh and load-more to the view model with that type.
 * The adapter's callbacks open a detail screen or toggle a reservation after a login check. Pages
 * come back through onListItemInserted, which copies them into the local data list that the
 * adapter reads.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.SubscribeAdapter
import com.ralnenor.module_main.databinding.ActivitySubscribeBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.vm.SubscribeVM

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

const val TYPE_SUBS_LIST = 1
const val TYPE_MY_SUBS = 2

class SubscribeActivity : BaseListActivity<SubscribeVM, ActivitySubscribeBinding, LiveDetailModel>() {

    val data = arrayListOf<LiveDetailModel>()
    lateinit var adapter: SubscribeAdapter

    private var type: Int = TYPE_SUBS_LIST

    override fun initParams() {
        // A missing extra falls back to the preview list.
        type = intent.getIntExtra("type", TYPE_SUBS_LIST)
    }

    override fun pageTitle() = if (type == TYPE_SUBS_LIST) "直播预告" else "我的预约"

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.activity_subscribe)

    override fun initView() {
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh)

        if (type == TYPE_SUBS_LIST) {
            mBinding.tvSubs.visible()
            mBinding.tvSubs.onDebouncedClick {
                if (checkLogin()) {
                    val intent = Intent(this, SubscribeActivity::class.java)
                    // Opens a second copy of this screen in reservation mode. That copy hides this
                    // button, so screens cannot stack further.
                    intent.putExtras(arrayOf<Pair<String, Any?>>("type" to TYPE_MY_SUBS).toBundle()!!)
                    startActivity(intent)
                }
            }
        } else {
            mBinding.tvSubs.gone()
        }

        mBinding.refresh.setOnRefreshListener { mViewModel.tryToRefresh(type) }
        mBinding.refresh.setOnLoadMoreListener { mViewModel.tryToNextPage(type) }

        // The first callback opens the row's details; the second receives the new reservation
        // state and the row position.
        adapter = SubscribeAdapter(data, { startLiveVideoDetail(data[it]) }) { isJoin, position ->
            if (checkLogin()) {
                mViewModel.subscribe(data[position].nmId, isJoin) {
                    //如果是我的预约页面
                    if (type == TYPE_MY_SUBS) {
                        //刷新整个页面数据
                        mViewModel.tryToRefresh(type)
                    } else {
                        // In the preview list only the touched row is patched, keeping the rest of
                        // the list and its scroll position.
                        data[position].liveOrder = isJoin
                        adapter.notifyItemChanged(position)
                        if (isJoin) {
                            toast("预约成功")
                        }
                    }
                }
            }
        }
        mBinding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rv.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return, so changes made in the reservation screen appear when the user
        // comes back.
        mViewModel.tryToRefresh(type)
    }

    override fun onListItemInserted(
        totalData: ObservableList<LiveDetailModel>,
        nowData: ArrayList<LiveDetailModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces everything with totalData. A later page appends nowData instead: with
        // 20 rows and 10 new ones, rows 20 to 29 are inserted.
        if (isRefresh) {
            data.clear()
            data.addAll(totalData)
            adapter.notifyDataSetChanged()
        } else {
            val position = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(position, nowData.size)
        }
    }

    override fun initData() {

    }
}
