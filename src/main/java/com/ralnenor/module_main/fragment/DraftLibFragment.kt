/*
 * A paged list of three-check manuscripts. The status, level and department filters live in
 * fields, and vo() turns them into the request. lazyLoadData and reloadData ask the view model for
 * page one, and onLoadMore asks for the next page. Results come back through onListItemInserted,
 * which mirrors them into data, the same list instance the adapter shows. A filter pick stores the
 * value, updates its label and refreshes from page one.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.AuditDetailActivity
import com.ralnenor.module_main.adapter.ThreeCheckNewsAdapter
import com.ralnenor.module_main.body.ThreeCheckArticleListVo
import com.ralnenor.module_main.databinding.FragmentDraftLibBinding
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.vm.ThreeCheckListViewModel
import com.ralnenor.module_main.widget.three_check.ThreeCheckSelectDepPop
import com.ralnenor.module_main.widget.three_check.ThreeCheckSelectStatusPop
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.visible

/**
 * One tab of the staff manuscript library: "my" and "dep" list manuscripts, "waitAudit" and
 * "myAudit" the ones to review. Status, level and (for "dep") department filter the list; a row
 * opens its audit detail.
 */
open class DraftLibFragment(private val type: String = "my", private val fixedStatus: Int? = null) :
    BaseListFragment<ThreeCheckListViewModel, FragmentDraftLibBinding, ThreeCheckNewsModel>() {
    /**
     * The adapter is handed this exact list through setNewInstance, so changes here plus a notify
     * call update the rows, and click positions index into it.
     */
    private val data = ArrayList<ThreeCheckNewsModel>()
    private val adapter = ThreeCheckNewsAdapter()
    /**
     * The NOTHING entries are the "no filter" choices; vo() drops any value below 0, sending null
     * instead.
     */
    private var status: ThreeCheckArticleStatus = ThreeCheckArticleStatus.STATUS_NOTHING
    private var level: ThreeCheckArticleStatus = ThreeCheckArticleStatus.LEVEL_NOTHING
    /**
     * Stays null until a department is picked, and only the dep tab shows that picker.
     */
    private var depId: Int? = null
    private val isAudit get() = type == "waitAudit" || type == "myAudit"

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.fragment_draft_lib)

    override fun onListItemInserted(
        totalData: ObservableList<ThreeCheckNewsModel>,
        nowData: ArrayList<ThreeCheckNewsModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces everything with totalData. A later page appends only nowData and
        // notifies that range; for example, 20 rows plus a page of 10 inserts at 20 with a count
        // of 10.
        if (isRefresh) {
            data.clear()
            data.addAll(totalData)
            adapter.notifyDataSetChanged()
        } else {
            val start = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(start, nowData.size)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Both hooks take the refresh layout, so its loading and error states and pull-to-refresh
        // are all wired here.
        setLoadSir(mBinding.refresh)
        setRefreshLayout(mBinding.refresh)
        mBinding.rv.adapter = adapter
        adapter.setNewInstance(data)
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(requireContext(), AuditDetailActivity::class.java)
            // Only the manuscript id is passed to the detail screen.
            intent.putExtras(arrayOf<Pair<String, Any?>>("id" to data[position].id).toBundle()!!)
            startActivity(intent)
        }
        // Tabs with a fixed status, such as the publish tab, hide the whole filter bar, so only
        // the fixed filter applies.
        if (fixedStatus != null) mBinding.llSelect.gone() else mBinding.llSelect.visible()
        if (type == "dep") mBinding.tvDepSelect.visible() else mBinding.tvDepSelect.gone()
        mBinding.tvStatusSelect.onDebouncedClick {
            // Review tabs offer the review-stage statuses; other tabs offer the full set of
            // manuscript statuses.
            val statuses = if (isAudit) arrayListOf(
                ThreeCheckArticleStatus.STATUS_NOTHING,
                ThreeCheckArticleStatus.STATUS_UNDER_REVIEW_FOR_REVIEW,
                ThreeCheckArticleStatus.STATUS_COMPLETED_REVIEW_FOR_REVIEW,
                ThreeCheckArticleStatus.STATUS_RETURNED
            ) else arrayListOf(
                ThreeCheckArticleStatus.STATUS_NOTHING,
                ThreeCheckArticleStatus.STATUS_PENDING_REVIEW,
                ThreeCheckArticleStatus.STATUS_WITHDRAWN,
                ThreeCheckArticleStatus.STATUS_RETURNED,
                ThreeCheckArticleStatus.STATUS_UNDER_REVIEW,
                ThreeCheckArticleStatus.STATUS_COMPLETED_REVIEW,
                ThreeCheckArticleStatus.STATUS_PUBLISHED
            )
            ThreeCheckSelectStatusPop(requireContext(), statuses).apply {
                // Each pick reloads from page one with the new filter.
                onOptionSelect = {
                    status = it
                    mBinding.tvStatusSelect.text = it.showText
                    lazyLoadData()
                }
            }.showAsDropDown(mBinding.llSelect)
        }
        // The same picker is reused for levels, with LEVEL_NOTHING meaning any level.
        mBinding.tvLevelSelect.onDebouncedClick {
            val levels = arrayListOf(
                ThreeCheckArticleStatus.LEVEL_NOTHING,
                ThreeCheckArticleStatus.LEVEL_NORMAL,
                ThreeCheckArticleStatus.LEVEL_EMERGENCY,
                ThreeCheckArticleStatus.LEVEL_URGENT
            )
            ThreeCheckSelectStatusPop(requireContext(), levels).apply {
                onOptionSelect = {
                    level = it
                    mBinding.tvLevelSelect.text = it.showText
                    lazyLoadData()
                }
            }.showAsDropDown(mBinding.llSelect)
        }
        mBinding.tvDepSelect.onDebouncedClick {
            // The department list is fetched on every tap; a null result opens an empty picker.
            mViewModel.getDepList { deps ->
                ThreeCheckSelectDepPop(requireContext(), deps ?: arrayListOf()).apply {
                    onOptionSelect = {
                        depId = it.d_id
                        mBinding.tvDepSelect.text = it.d_name
                        lazyLoadData()
                    }
                }.showAsDropDown(mBinding.llSelect)
            }
        }
    }

    /**
     * Built fresh for each call, so refresh and load-more always send the current filters.
     * fixedStatus overrides the status pick; for example, the publish tab always sends 5.
     */
    private fun vo() = ThreeCheckArticleListVo(
        type = type,
        depId = depId,
        level = level.value.takeIf { it >= 0 },
        nmStatus = fixedStatus ?: status.value.takeIf { it >= 0 }
    )

    /**
     * Called both on first show and after each filter pick, so it always restarts at page one.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.tryToRefresh(vo())
    }

    /**
     * The next page uses the filters in effect now, which match the loaded pages unless a pick has
     * already triggered a refresh.
     */
    override fun onLoadMore() {
        mViewModel.tryToNextPage(vo())
    }

    override fun reloadData() {
        super.reloadData()
        mViewModel.tryToRefresh(vo())
    }
}
