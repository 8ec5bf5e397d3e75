/*
 * Shows yesterday's and total appreciation income above a paged list of articles with their
 * income. initView builds the adapter over the fragment's own data list, fills the two totals once
 * from getAppreciativeIncome, and asks for the first page. initViewObservable wires the hint popup
 * and paging, and turns off pull-to-refresh, so new pages come only from load-more.
 * onListItemInserted writes each page into that shared list, replacing it on a refresh and
 * appending otherwise, then tells the adapter what changed.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentAppreciativeIncomeBinding
import com.ralnenor.module_main.model.AppreciativeArticleModel
import com.ralnenor.module_main.utils.startDetailActivityAddLeaderMessage
import com.ralnenor.module_main.vm.AppreciativeIncomeVM
import com.ralnenor.module_main.widget.CommonGrayBgPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.drarebex.utils.ktx.onDebouncedClick

class AppreciativeIncomeFragment : BaseListFragment<AppreciativeIncomeVM, FragmentAppreciativeIncomeBinding, AppreciativeArticleModel>() {

    private var popup: CommonGrayBgPopup? = null
    /**
     * The adapter holds this same list, so onListItemInserted changes it in place and must notify
     * the adapter by hand after every change.
     */
    private val data = mutableListOf<AppreciativeArticleModel>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_appreciative_income)
    }

    override fun initView(view: View) {
        setLoadSir(mBinding.recyclerView)
        setRefreshLayout(mBinding.smartRefreshLayout)

        // One popup is created per view and is reused by every tap on the hint icon.
        popup = CommonGrayBgPopup(requireContext())

        val adapter = getAdapter<AppreciativeArticleModel>(
            R.layout.item_appreciative_income_list,
            { helper, item ->
                helper.setText(R.id.tvArticleName, item.urdd_n_title)
                helper.setText(R.id.tvArticleTime, item.urdd_day)
                helper.setText(R.id.tvAppreciativeIncome, item.urdd_value)
                helper.setText(R.id.tvAppreciativeNum, item.urdd_user_num.toString())

                // Each row's click opens the detail page for the item bound at that moment. A
                // missing channel id falls back to 0.
                helper.itemView.onDebouncedClick {
                    requireActivity().startDetailActivityAddLeaderMessage(
                        item.urdd_n_type,
                        item.urdd_n_id,
                        item.urdd_n_channel_id ?: 0,
                    )
                }
            },
            data
        )
        mBinding.recyclerView.adapter = adapter

        // 获取收益
        mViewModel.getAppreciativeIncome({
            // A null result or a null field shows as 0.
            mBinding.tvYesterdayNum.text = (it?.yesterday ?: 0).toString()
            mBinding.tvTotalNum.text = (it?.total ?: 0).toString()
        },{
        })

        // The first page is requested directly here, together with the income totals.
        mViewModel.tryToRefresh()
    }

    override fun initViewObservable() {
        mBinding.cl.onDebouncedClick {
            popup?.dismiss()
        }
        mBinding.ivHint.onDebouncedClick {
            // The hint text is set before each toggle. Tapping the icon while the popup is showing
            // closes it; otherwise the popup drops down under the icon.
            popup?.setHint("截止昨日的税前总收益")
            if (popup?.isShowing == true) {
                popup?.dismiss()
            } else {
                popup?.showAsDropDown(it)
            }
        }

        // With the refresh gesture off, the listener's onRefresh is not reached by pulling, and
        // onLoadMore drives the paging.
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.tryToRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.tryToNextPage()
            }
        })
    }

    override fun onListItemInserted(
        totalData: ObservableList<AppreciativeArticleModel>,
        nowData: ArrayList<AppreciativeArticleModel>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            // The whole list was replaced, so the adapter redraws everything. When the page is
            // empty, the refresh layout is hidden along with the list it holds.
            mBinding.recyclerView.adapter?.notifyDataSetChanged()
            if (data.size == 0){
                mBinding.smartRefreshLayout.gone()
            }else{
                mBinding.smartRefreshLayout.visible()
            }
        } else {
            // The start index is taken before addAll. For example, with 10 rows and a 10-item
            // page, positions 10 to 19 are reported as inserted; reading the size after addAll
            // would give 20.
            val lastIndex = data.size
            data.addAll(nowData)
            mBinding.recyclerView.adapter?.notifyItemRangeInserted(lastIndex,nowData.size)
        }
    }
}
