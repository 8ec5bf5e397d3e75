/*
 * Shows the one-stop service hall items that match a search keyword taken from the fragment
 * arguments. initView wires the load-state view, refresh layout, shimmer placeholder and adapter,
 * then asks the view model to search with the keyword. Results come back through
 * onListItemInserted, which hands the whole accumulated list to the adapter. Pull-to-refresh and
 * load-more are switched off, so the search started in initView is the only one this screen
 * starts.
 */
package com.ralnenor.module_main.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.highlightColorSpan
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentResultListBinding
import com.ralnenor.module_main.model.OneStepServiceHallModel
import com.ralnenor.module_main.vm.ServiceSearchViewModel
import com.lxj.androidktx.core.divider
import me.drarebex.utils.app.ResUtils

/**
 * 一站式服务大厅 搜索
 */
class ServiceSearchFragment : BaseListFragment<ServiceSearchViewModel, FragmentResultListBinding, OneStepServiceHallModel>() {

    /**
     * A missing argument bundle or missing key both give "", so the search call and the title
     * highlighting always get a non-null keyword.
     */
    private val keyword by lazy { arguments?.getString("keyword", "") ?: "" }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result_list)
    }

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rvList)
        mBinding.rvList.divider(0, 8.getDp())
        mBinding.rvList.adapter = mAdapter
        // Reading mAdapter on the line before creates the lazy adapter, so it is attached before
        // this request can deliver results.
        mViewModel.tryToRefresh(keyword)
        // The empty state shows a search-specific message and image instead of the generic empty
        // layout.
        mLoadService?.setCallBack(EmptyCallback::class.java,::showEmptyView )
    }

    private fun showEmptyView(context: Context, view: View?) {
        val textView = view?.findViewById<TextView>(R.id.text_empty)
        textView?.text = "无搜索结果"
        val imageView = view?.findViewById<ImageView>(R.id.img_empty)
        imageView?.setImageDrawable(ResUtils.getDrawable(com.ralnenor.module_main.R.drawable.base_empty))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // With both gestures off, the user cannot re-run the query or page further from this
        // screen.
        mBinding.refresh.setEnableRefresh(false)
        mBinding.refresh.setEnableLoadMore(false)
    }

    val mAdapter: Adapter<OneStepServiceHallModel> by lazy {
        getAdapter(R.layout.item_service_search, { helper: BaseViewHolder, item: OneStepServiceHallModel ->
            helper.getView<ImageView>(R.id.ivServiceIcon).loadDefault(
                if (item.iconUrl.isNullOrEmpty()) {
                    R.drawable.loading
                } else item.iconUrl
            )
            // Parts of the service name that match the keyword are drawn in the primary color.
            helper.getView<TextView>(R.id.tvServiceTitle).highlightColorSpan(
                key = keyword,
                source = item.name,
                highLightColor = ResUtils.getColor(R.color.color_primary)
            )
            helper.setText(R.id.tvServiceDesc, item.descript)

        }, mutableListOf<OneStepServiceHallModel>()).apply {
            // The position indexes the adapter's current data, so the clicked row's own model
            // opens its target.
            setOnItemClickListener { adapter, view, position ->
                data[position].jumpTo(requireActivity())
            }
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<OneStepServiceHallModel>,
        nowData: java.util.ArrayList<OneStepServiceHallModel>,
        isRefresh: Boolean
    ) {
        // The full list replaces the adapter content on every delivery, so nowData and isRefresh
        // are not needed here.
        mAdapter.setNewInstance(totalData)
    }

}
