/*
 * Shows one list of leader data for a leader type, data type and period, loaded through
 * LeaderDataVM. A load runs on lazyLoadData, on reloadData, and from refreshTimeType when the
 * parent asks for an immediate refresh. Each success replaces the whole list, and a failure shows
 * a toast with the message. The period can change after creation, so every load reads it from the
 * arguments.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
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

class LeaderDataListFragment(
    leaderType: Int = 1,
    dataType: Int = DATA_TYPE_HANDLE_NUM,
    timeType: Int = TYPE_DATA_MONTH,
    time: String? = null
) : BaseFragment<LeaderDataVM, FragmentLeaderDataListBinding>() {
    init {
        arguments = Bundle().apply {
            putInt("leaderType", leaderType)
            putInt("dataType", dataType)
            putInt("timeType", timeType)
            putString("time", time)
        }
    }

    /**
     * All four are kept in the arguments, which the system keeps when it recreates the fragment
     * (with no constructor arguments); refreshTimeType writes the new period there too.
     */
    private val leaderType by lazy { requireArguments().getInt("leaderType") }
    private val dataType by lazy { requireArguments().getInt("dataType") }
    private var timeType: Int
        get() = requireArguments().getInt("timeType")
        set(value) = requireArguments().putInt("timeType", value)
    private var time: String?
        get() = requireArguments().getString("time")
        set(value) = requireArguments().putString("time", value)
    /**
     * Shared with the adapter, which is why load changes this list in place and then notifies the
     * adapter instead of handing over a new list.
     */
    private val data = ArrayList<LeaderDataModel>()
    // this.dataType: the one kept in the arguments, not the constructor parameter of that name.
    private val adapter by lazy { LeaderDataListAdapter(data, this.dataType) }

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_leader_data_list)

    /**
     * Stores the new period even when refreshNow is false, so a later lazyLoadData or reloadData
     * loads with it.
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

    /**
     * All four values go to the view model as strings; a null time is sent as an empty string.
     */
    private fun load() {
        mViewModel.load(
            leaderType.toString(), dataType.toString(),
            timeType.toString(), time ?: "",
            {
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
