/*
 * Shows a paged list of subsidized income records, with yesterday and total figures above it.
 * initView hands the list view and the refresh layout to the base class and binds an adapter over
 * this fragment's own list. It then requests the summary figures and starts the first page load.
 * Each page comes back through onListItemInserted, which replaces the list on refresh and appends
 * to it on load-more. Pull-to-refresh is switched off, so only loading more pages is triggered by
 * a gesture.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import androidx.databinding.ObservableList
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentSubsidizedProceedsBinding
import com.ralnenor.module_main.model.SubsidizedIncomeModel
import com.ralnenor.module_main.vm.SubsidizedIncomeVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.drarebex.utils.ktx.onDebouncedClick

class SubsidizedProceedsFragment : BaseListFragment<SubsidizedIncomeVM, FragmentSubsidizedProceedsBinding, SubsidizedIncomeModel>() {


    //数据列表
    private val data: MutableList<SubsidizedIncomeModel> = mutableListOf()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_subsidized_proceeds)
    }

    override fun initView(view: View) {
        setLoadSir(mBinding.recyclerView)
        setRefreshLayout(mBinding.smartRefreshLayout)


        // The adapter reads the shared data list, so every change to that list must be followed by
        // a notify call on the adapter.
        val adapter = getAdapter<SubsidizedIncomeModel>(
            layoutResId = R.layout.item_subsidized_income_list,
            convert = { holder: BaseViewHolder, item: SubsidizedIncomeModel ->
                holder.setText(R.id.tvArticleTime, item.o_create_time)
                holder.setText(R.id.tvAppreciativeIncome, item.o_category)
                holder.setText(R.id.tvAppreciativeNum, "${item.o_money}")
                holder.itemView.onDebouncedClick {

                }
            },
            data = data
        )
        mBinding.recyclerView.adapter = adapter


        mViewModel.getSubsidizesIncome({
            // A null result shows 0 for both figures.
            mBinding.tvYesterdayNum.text = "${it?.yesterday ?: 0}"

            mBinding.tvTotalNum.text = "${it?.total ?: 0}"
        }, {

        })



        // The first page arrives in onListItemInserted with isRefresh set to true.
        mViewModel.tryToRefresh()
    }

    override fun initViewObservable() {
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.tryToRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.tryToNextPage()
            }

        })

    }

    override fun onListItemInserted(totalData: ObservableList<SubsidizedIncomeModel>, nowData: ArrayList<SubsidizedIncomeModel>, isRefresh: Boolean) {
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mBinding.recyclerView.adapter?.notifyDataSetChanged()
            // An empty first page hides the whole refresh layout, and load-more goes with it.
            if (data.size == 0){
                mBinding.smartRefreshLayout.gone()
            }else{
                mBinding.smartRefreshLayout.visible()
            }
        } else {
            // The old size is taken before appending so that the inserted range starts at the old
            // end. For example, with 20 rows and 10 new ones, this notifies items 20 to 29.
            val size = data.size
            data.addAll(nowData)
            mBinding.recyclerView.adapter?.notifyItemRangeInserted(size, nowData.size)
        }
    }

}
