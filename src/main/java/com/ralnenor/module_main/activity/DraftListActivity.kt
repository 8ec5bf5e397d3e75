/*
 * Lists drafts page by page in a RecyclerView with pull-to-refresh and load-more. getData asks the
 * ViewModel for a refresh or the next page, and the base class hands results to
 * onListItemInserted, which copies them into data, the adapter's backing list. Editing checks
 * identity, loads the draft detail and opens the editor. Deleting asks for confirmation and then
 * calls the ViewModel, and the outcome returns through delResultLiveData.
 */
package com.ralnenor.module_main.activity

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.DraftListAdapter
import com.ralnenor.module_main.databinding.ActivityDraftListBinding
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.editDraft
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.vm.DraftListViewModel
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.toast

class DraftListActivity :
    BaseListActivity<DraftListViewModel, ActivityDraftListBinding, HomeNewsBean>() {
    override fun initView() {
        // The adapter shares this activity's data list, so every change below must be followed by
        // a notify call.
        adapter = DraftListAdapter(data, { position ->
            //编辑或查看
            //判断是否实名认证 再查询详情
            if (checkIDIdentify(this)) {
                showLoading()
                // A missing draftId is sent as an empty string; both callbacks hide the loading
                // view before acting.
                mViewModel.getDraftDetail(data[position].draftId ?: "", {
                    hideLoading()
                    editDraft(it)
                }) {
                    hideLoading()
                    toast(it)
                }
            }
        }, { position ->
            //删除弹窗
            showConfirmDialog(this, "确认删除文件？", {
                // The row index travels with the request so the result can say which row to
                // remove.
                mViewModel.deleteDraft(position, data[position].draftId ?: "")
            })

        })

        mBinding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rv.dividerInset(topSide = 16.dp)
        mBinding.rv.adapter = adapter

        mBinding.refreshLayout.apply {
            setOnRefreshListener {
                getData(true)
            }
            setOnLoadMoreListener {
                getData(false)
            }
        }
        setShimmerRecyclerView(mBinding.rv)
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refreshLayout)

        // The first load runs as a refresh, so onListItemInserted replaces rather than appends.
        getData(true)
    }


    override fun initViewObservable() {
        //监听删除结果
        mViewModel.delResultLiveData.observe(this) {
            // The pair carries the removed index on success and a negative index with an optional
            // message on failure.
            if (it.first >= 0) {
                toast("删除成功")
                data.removeAt(it.first)
                adapter.notifyDataSetChanged()
                // After the last row goes, the list status switches to EMPTY.
                if (data.isEmpty()) {
                    mViewModel.listViewStatus.postValue(ViewStatus.EMPTY)
                }
            } else {
                toast(it.second ?: "删除失败")
            }
        }

    }

    private lateinit var adapter: DraftListAdapter
    val data: ArrayList<HomeNewsBean> = ArrayList()

    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            mViewModel.tryToRefresh()
        } else {
            mViewModel.tryToNextPage()
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        // Refresh replaces the whole list from totalData, while load-more appends only nowData and
        // notifies just that range. For example, 10 rows plus 10 new ones gives
        // notifyItemRangeInserted(10, 10).
        if (isRefresh) {
            data.clear()
            data.addAll(totalData)
            adapter.notifyDataSetChanged()
        } else {
            val size = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(size, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_draft_list)
    }

    override fun pageTitle() = "草稿箱"
}
