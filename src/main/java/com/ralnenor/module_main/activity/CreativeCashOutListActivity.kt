/*
 * Shows the user's withdrawal records in a pull-to-refresh list. The list loads once when the view
 * is set up and again on each pull-down, through the view model's callbacks. Each result replaces
 * the adapter, and the rows show status-dependent text and colors. An empty result swaps the list
 * area for an empty view.
 */
package com.ralnenor.module_main.activity

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getLastFour
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCreativeCrashListBinding
import com.ralnenor.module_main.model.CashOutResultModel
import com.ralnenor.module_main.vm.CashOutListVM
import me.drarebex.utils.ktx.toast

/**
 * @Description 提现记录
 *
 */
class CreativeCashOutListActivity: BaseActivity<CashOutListVM, ActivityCreativeCrashListBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_creative_crash_list)
    }

    override fun initView() {
        setLoadSir(mBinding.smartRefreshLayout)
        // Only pull-to-refresh is enabled, so each refresh reloads the whole list rather than
        // paging.
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        mBinding.smartRefreshLayout.setOnRefreshListener {
            getCashOutList()
        }
        getCashOutList()
    }

    /**
     * 获取提现列表
     */
    fun getCashOutList() {
        // Both callbacks end the refresh, so the spinner stops on success and on failure alike. A
        // success without data comes as an empty list.
        mViewModel.getCashOutList( { cashOutList ->
            mBinding.smartRefreshLayout.finishRefresh()
            cashOutList?.let {
                initCashOutListView(it)
            }
        },{
            // On failure the current list stays as it is; only the error is toasted.
            mBinding.smartRefreshLayout.finishRefresh()
            it.toast()
        })


    }

    /**
     * 初始化提现列表
     */
    private fun initCashOutListView(cashOutList: List<CashOutResultModel>){
        // A new adapter is built for every load, so rows always reflect only the latest result.
        val adapter = getAdapter<CashOutResultModel>(R.layout.item_creative_crash_list,{ helper, item ->
            helper.setText(R.id.tvTitle, "提现至${item.bankcard_info.bank_name}(${item.bankcard_info.bankcard_num.getLastFour})")
            helper.setText(R.id.tvMoney, "${item.withdraw_amount}")
            helper.setText(R.id.tvTime, "${item.create_time}")
            // The raw status number is shown first and only replaced for statuses 1, 2 and 3, so
            // any other value appears as the bare number.
            helper.setText(R.id.tvStatus,  "${item.status}")

            when(item.status){
                //1 提现中 2 提现成功 3 提现失败
                1 -> {
                    helper.setText(R.id.tvStatus,  "提现中")
                    helper.setTextColor(R.id.tvStatus, Color.parseColor("#2689FF"))
                    helper.setGone(R.id.tvFailedReason, true)
                }
                2 -> {
                    helper.setText(R.id.tvStatus,  "提现成功")
                    helper.setTextColor(R.id.tvStatus, resources.getColor(R.color.font999))
                    helper.setGone(R.id.tvFailedReason, true)
                }
                3 -> {
                    helper.setText(R.id.tvStatus,  "提现失败")
                    helper.setTextColor(R.id.tvStatus, resources.getColor(R.color.color_primary))

                    // The failure reason row shows only when status_msg has text; otherwise it
                    // stays hidden even though its text is still set below.
                    if (item.status_msg.isNullOrEmpty()) {
                        helper.setGone(R.id.tvFailedReason, true)
                    } else {
                        helper.setGone(R.id.tvFailedReason, false)
                    }
                    helper.setText(R.id.tvFailedReason,  "提现失败原因：${item.status_msg}")


                }
            }

        },cashOutList)

        mBinding.recyclerView.adapter =  adapter

        // The refresh layout and the empty view are shown in turn, so exactly one of them is
        // visible after each load.
        if (cashOutList.isEmpty()) {
            visible(mBinding.emptyView)
            gone(mBinding.smartRefreshLayout)
        } else {
            visible(mBinding.smartRefreshLayout)
            gone(mBinding.emptyView)
        }

    }

    override fun pageTitle(): String {
        return "提现记录"
    }
}
