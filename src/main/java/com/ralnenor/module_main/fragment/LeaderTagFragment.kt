/*
 * Shows a five-column grid of advert entries, each with an image and a title, and passes a tapped
 * entry to handleAdClick with FROM_LEADER as the source. The list comes in through the
 * constructor. It is written to the instance-state bundle and read back in onCreate, so a
 * recreated fragment has its entries again. lazyLoadData, reloadData and initView(view) all call
 * the private initView, which builds a new layout manager and adapter over the same list each
 * time.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentLeaderTagBinding
import com.ralnenor.module_main.manager.FROM_LEADER
import com.ralnenor.module_main.manager.handleAdClick
import com.ralnenor.module_main.model.AdvertModel
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 标签列表
 */
class LeaderTagFragment(
    private val data: MutableList<AdvertModel> = arrayListOf()
) : BaseFragment<EmptyViewModel, FragmentLeaderTagBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_leader_tag)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the entries into a new ArrayList, which is Serializable, so the whole list can go
        // into the bundle under the key "data".
        outState.putSerializable("data", arrayListOf<AdvertModel>().apply { addAll(data) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On recreation the fragment is built with its default empty list, so the saved entries
        // are appended to it before super.onCreate runs.
        if (null != savedInstanceState) {
            val list = savedInstanceState.getSerializable("data") as ArrayList<AdvertModel>
            data.addAll(list.toList())
        }
        super.onCreate(savedInstanceState)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        initView()
    }

    override fun reloadData() {
        initView()
    }

    override fun initView(view: View) {
        initView()
    }

    private fun initView() {
        // Five columns per row, so 12 entries fill rows of 5, 5 and 2.
        val manager = GridLayoutManager(context, 5)
        val adapter = getAdapter(R.layout.item_leader_recommend_tag_list, { helper: BaseViewHolder, item: AdvertModel ->
            helper.getView<ImageView>(R.id.ivIcon).load(item.img)
            helper.setText(R.id.tvName, item.title)
            // Each row's click handler captures its own item, so a tap opens the entry that row
            // shows.
            helper.itemView.onDebouncedClick { jumpDetail(item) }
        }, data)
        mBinding.rv.layoutManager = manager
        mBinding.rv.adapter = adapter
    }

    private fun jumpDetail(item: AdvertModel) {
        // If the host is not an AppCompatActivity, the tap does nothing.
        if (requireActivity() is AppCompatActivity) {
            val act = requireActivity() as AppCompatActivity
            handleAdClick(act, item, FROM_LEADER)
        }
    }

}
