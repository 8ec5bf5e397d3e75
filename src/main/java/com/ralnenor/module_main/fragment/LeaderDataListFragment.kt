package com.ralnenor.module_main.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.LeaderDataListAdapter
import com.ralnenor.module_main.databinding.FragmentLeaderDataListBinding
import com.ralnenor.module_main.model.LeaderDataModel
import com.ralnenor.module_main.vm.LeaderDataVM
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.toast
import java.util.ArrayList

/**
 * Loads one ranking list for a fixed leaderType and dataType; timeType and time can be changed
 * later through refreshTimeType.
 */
class LeaderDataListFragment(
    private val leaderType: Int = 1,
    private val dataType: Int = DATA_TYPE_HANDLE_NUM,
    private var timeType: Int = TYPE_DATA_MONTH,
    private var time: String? = null
) : BaseFragment<LeaderDataVM, FragmentLeaderDataListBinding>() {
    private val data = ArrayList<LeaderDataModel>()
    private val adapter = LeaderDataListAdapter(data, dataType)

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_leader_data_list)

    /**
     * When refreshNow is false, only the new period is stored, and it is used on the fragment's
     * next lazy load or reload.
     */
    fun refreshTimeType(timeType: Int, time: String, refreshNow: Boolean) {
        this.timeType = timeType
        this.time = time
        if (refreshNow) {
            load()
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding.rv.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL, false
        )
        mBinding.rv.divider()
        mBinding.rv.adapter = adapter
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        load()
    }

    override fun reloadData() {
        super.reloadData()
        load()
    }

    private fun load() {
        mViewModel.load(
            leaderType.toString(), dataType.toString(),
            timeType.toString(), time ?: "",
            {
                // The adapter holds this same list, so it is replaced in place rather than swapped
                // for a new one.
                data.clear()
                data.addAll(it)
                adapter.notifyDataSetChanged()
            },
            {
                toast(it)
            }
        )
    }
}
