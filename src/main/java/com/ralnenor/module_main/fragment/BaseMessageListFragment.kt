/*
 * Keeps one map of request filters for a list of leader messages and asks the view model to reload
 * whenever a filter property is assigned. Subclasses supply the RecyclerView and its refresh
 * layout. initView attaches a layout manager, a divider, the adapter and a click handler that
 * opens message details. Loaded pages come back through onListItemInserted, which replaces or
 * extends the list the adapter reads. The leader, region and department filters are kept exclusive
 * in the map.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startLeaderMessageDetail
import com.ralnenor.module_main.adapter.LeaderMessageListAdapter
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.widget.DividerItem
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseMessageListFragment<VM : BaseListViewModel<LeaderMessageModel>, DB : ViewDataBinding>(
    private val needLoadInit: Boolean = false
) :
    BaseListFragment<VM, DB, LeaderMessageModel>() {
    /**
     * This is the same list the adapter was built with. Item clicks index into it, and each change
     * made here is followed by an adapter notification so positions stay in step.
     */
    protected val data = arrayListOf<LeaderMessageModel>()
    private val adapter = LeaderMessageListAdapter(data)

    abstract fun isFromSearch(): Boolean

    abstract fun getRecyclerView(): RecyclerView
    abstract fun getRefreshLayout(): SmartRefreshLayout

    /**
     * Every refresh and next-page call passes this same map, so paging keeps whatever filters are
     * set at that moment.
     */
    protected val requestMap = hashMapOf<String, Any>()

    var requestType: Int? = null
        set(value) {
            field = value
            if (value == null) {
                requestMap.remove("search_type")
            } else {
                requestMap["search_type"] = value
            }
            // Any assignment, even of the current value, starts a new refresh.
            mViewModel.tryToRefresh(requestMap)
        }

    fun setKeyword(value: String?) { keyword = value }
    /**
     * The property's generated setter would have the same JVM signature as setKeyword, so JvmName
     * renames it to assignKeyword. The same pattern repeats for the filters below.
     */
    @set:JvmName("assignKeyword")
    var keyword: String? = null
        set(value) {
            field = value
            if (value == null) {
                requestMap.remove("keyword")
            } else {
                requestMap["keyword"] = value
            }
            mViewModel.tryToRefresh(requestMap)
        }

    var userPhone: String? = null
        set(value) {
            field = value
            if (value == null) {
                requestMap.remove("user_phone")
            } else {
                requestMap["user_phone"] = value
            }
            mViewModel.tryToRefresh(requestMap)
        }

    fun setClassifyId(value: Int?) { classifyId = value }
    @set:JvmName("assignClassifyId")
    var classifyId: Int? = null
        set(value) {
            field = value
            if (value == null) {
                requestMap.remove("classify_id")
            } else {
                requestMap["classify_id"] = value
            }
            mViewModel.tryToRefresh(requestMap)
        }

    fun setFieldId(value: Int?) { fieldId = value }
    @set:JvmName("assignFieldId")
    var fieldId: Int? = null
        set(value) {
            field = value
            if (value == null) {
                requestMap.remove("field_id")
            } else {
                requestMap["field_id"] = value
            }
            mViewModel.tryToRefresh(requestMap)
        }

    // leader, region and department filters exclude each other
    fun setLeaderId(value: Int?) { leaderId = value }
    @set:JvmName("assignLeaderId")
    var leaderId: Int? = null
        set(value) {
            // Only the map is cleared of region_id and department_id; the regionId and
            // departmentId properties keep their old values. Example: regionId = 3, then leaderId
            // = 7 leaves only leader_id = 7 in the map, while regionId still reads 3.
            field = value
            if (value == null) {
                requestMap.remove("leader_id")
            } else {
                requestMap.remove("region_id")
                requestMap.remove("department_id")

                requestMap["leader_id"] = value
            }
            mViewModel.tryToRefresh(requestMap)
        }

    fun setRegionId(value: Int?) { regionId = value }
    @set:JvmName("assignRegionId")
    var regionId: Int? = null
        set(value) {
            field = value
            if (value == null) {
                requestMap.remove("region_id")
            } else {
                requestMap.remove("leader_id")
                requestMap.remove("department_id")

                requestMap["region_id"] = value
            }
            mViewModel.tryToRefresh(requestMap)
        }

    fun setDepartmentId(value: Int?) { departmentId = value }
    @set:JvmName("assignDepartmentId")
    var departmentId: Int? = null
        set(value) {
            field = value
            if (value == null) {
                requestMap.remove("department_id")
            } else {
                requestMap.remove("leader_id")
                requestMap.remove("region_id")

                requestMap["department_id"] = value
            }
            mViewModel.tryToRefresh(requestMap)
        }

    fun setReplyStatus(value: String) { replyStatus = value }
    @set:JvmName("assignReplyStatus")
    var replyStatus = "all"
        set(value) {
            field = value
            requestMap["reply_status"] = value
            mViewModel.tryToRefresh(requestMap)
        }

    /**
     * Property initializers set the backing fields without calling the custom setters, so building
     * the fragment never touches mViewModel. Every nullable filter is still null here, so only
     * reply_status ends up in the map.
     */
    init {
        requestMap["reply_status"] = replyStatus
        requestType?.run { requestMap["search_type"] = this }
        keyword?.run {requestMap["keyword"] = this}
        userPhone?.run {requestMap["user_phone"] = this}

        classifyId?.run { requestMap["classify_id"] = this }
        fieldId?.run { requestMap["field_id"] = this }
        leaderId?.run { requestMap["leader_id"] = this }
        regionId?.run { requestMap["region_id"] = this }
        departmentId?.run { requestMap["department_id"] = this }
    }

    /**
     * Drops all three leader-type keys with a single refresh. It does not reset the leaderId,
     * regionId or departmentId properties.
     */
    fun resetLeaderParams() {
        requestMap.remove("leader_id")
        requestMap.remove("region_id")
        requestMap.remove("department_id")
        mViewModel.tryToRefresh(requestMap)
    }

    override fun initView(view: View) {
        getRecyclerView().run {
            // Inside run, this is the RecyclerView, so the qualifier selects the fragment's
            // abstract getRefreshLayout.
            setRefreshLayout(this@BaseMessageListFragment.getRefreshLayout())

            layoutManager = LinearLayoutManager(requireContext())

            addItemDecoration(
                DividerItem(
                    requireContext(),
                    1,
                    R.drawable.divider_f5f5f5_h8
                )
            )
            // The unqualified adapter would be RecyclerView.adapter, so the fragment's adapter is
            // named explicitly. The click reads data[position] when the tap happens.
            this@BaseMessageListFragment.adapter.setOnItemClick { position ->
                requireActivity().startLeaderMessageDetail(data[position].id.toString())
            }
            this.adapter = this@BaseMessageListFragment.adapter
        }
    }

    /**
     * If needLoadInit is false, nothing loads until a filter is assigned or refresh() is called.
     */
    override fun lazyLoadData() {
        if (needLoadInit)
            mViewModel.tryToRefresh(requestMap)
    }

    protected fun refresh() {
        mViewModel.tryToRefresh(requestMap)
    }

    protected fun loadMore() {
        mViewModel.tryToNextPage(requestMap)
    }

    override fun onListItemInserted(
        totalData: ObservableList<LeaderMessageModel>,
        nowData: ArrayList<LeaderMessageModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces the whole list and redraws it. A later page is appended instead.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            adapter.notifyDataSetChanged()
        } else {
            // This index must be read before addAll. Example: with 20 items shown and 10 new, the
            // adapter is told of 10 items inserted at index 20.
            val startIndex = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(startIndex, nowData.size)
        }
    }

}
