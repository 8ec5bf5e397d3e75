/*
 * Shows a paged list of messages for the series held in GlobalData, under a header row of four
 * filter tabs that open one shared panel for assignment, category, date and reply status. Picks
 * made in the panel stay pending in the index fields and selectTime until the confirm button
 * copies them into the tab labels, selectUseTime and selectCategoryList. loadData turns that state
 * into the view model's query, and insertData merges each returned page into the list. Reset
 * restores every field and label to its start value and reloads, and onResume fetches the summary
 * counters again.
 */
package com.ralnenor.module_main.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.AtMessageManageListAdapter
import com.ralnenor.module_main.databinding.ActivityAtSeriesManageBinding
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.view.CategoryItemView
import com.ralnenor.module_main.vm.AtSeriesManagerVM
import com.lxj.androidktx.core.divider
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import me.drarebex.utils.ktx.onDebouncedClick
import java.util.Calendar
import java.util.Date

/**
 * 系列留言管理页面
 */
class AtSeriesManageActivity : BaseActivity<AtSeriesManagerVM, ActivityAtSeriesManageBinding>() {

    /**
     * selectTime follows the date picker as its wheels move; selectUseTime is the confirmed copy
     * sent to loadData, set only by the confirm button, so scrolling and then closing the panel
     * changes nothing.
     */
    private var selectUseTime: String? = null
    private var selectTime: String? = null

    /**
     * Snapshot of the ticked category ids taken on confirm; null before the first confirm and
     * after reset.
     */
    private var selectCategoryList: List<Int>? = null

    /**
     * Labels shared by both header adapters. Confirm overwrites entries 0, 2 and the last with the
     * chosen values, and reset writes the start labels back, so the positions 0 assignment, 1
     * category, 2 time and 3 status are fixed across this class.
     */
    private val selectList = arrayListOf("交办给", "分类查询", "留言时间", "回复状态")
    private val selectGiveList = arrayListOf("全部", "交办给我", "我交办的")
    private val selectStatusList = arrayListOf("全部", "待回复", "跟进中", "已回复", "已交办")

    /**
     * Tab whose panel was last opened, or -1 when none is highlighted; only selectAdapter2 paints
     * it.
     */
    var selectIndex = -1
    private val mAdapter by lazy { AtMessageManageListAdapter() }

    /**
     * Both header rows open the same panel through showSelectView; this row does not mark the
     * chosen tab.
     */
    private val selectAdapter: Adapter<String> by lazy {
        getAdapter(R.layout.item_list_at_select_grey, { holder, item ->
            holder.getView<TextView>(R.id.tvSelect).text = item
        }, selectList).apply {
            setOnItemClickListener { _, _, position ->
                showSelectView(position)
            }
        }
    }


    /**
     * Second header row over the same labels; it repaints from selectIndex so the opened tab shows
     * as selected.
     */
    private val selectAdapter2: Adapter<String> by lazy {
        getAdapter(R.layout.item_list_at_select_grey, { holder, item ->
            holder.getView<TextView>(R.id.tvSelect).run {
                setBackgroundResource(R.drawable.bg_f5f5f5_r_8)
                text = item
                isSelected = holder.layoutPosition == selectIndex
            }
        }, selectList).apply {
            setOnItemClickListener { _, _, position ->
                showSelectView(position)
            }
        }
    }

    /**
     * Position in selectGiveList; 0 applies no filter, and loadData maps 1 and 2 to assignment
     * flags.
     */
    var selectGiveIndex = 0

    private val selectGiveAdapter: Adapter<String> by lazy {
        getAdapter(R.layout.item_select_string, { holder, item ->
            holder.getView<TextView>(R.id.tvSelect).run {
                text = item
                isSelected = holder.layoutPosition == selectGiveIndex
            }
        }, selectGiveList).apply {
            // Repaints only the old and new rows, so the single highlight follows the click; the
            // pick is not applied until confirm.
            setOnItemClickListener { _, _, position ->
                val oldSelect = selectGiveIndex
                selectGiveIndex = position
                if (oldSelect >= 0) {
                    notifyItemChanged(oldSelect)
                }
                notifyItemChanged(selectGiveIndex)
            }
        }
    }

    /**
     * Position in selectStatusList; loadData sends it minus one, so 0 sends no status.
     */
    var selectStatusIndex = 0

    private val selectStatusAdapter: Adapter<String> by lazy {
        getAdapter(R.layout.item_select_string, { holder, item ->
            holder.getView<TextView>(R.id.tvSelect).run {
                text = item
                isSelected = holder.layoutPosition == selectStatusIndex
            }
        }, selectStatusList).apply {
            setOnItemClickListener { _, _, position ->
                val oldSelect = selectStatusIndex
                selectStatusIndex = position
                if (oldSelect >= 0) {
                    notifyItemChanged(oldSelect)
                }
                notifyItemChanged(selectStatusIndex)
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_at_series_manage)
    }

    override fun initView() {
        super.initView()

        setLoadSir(mBinding.rv)
        mBinding.clSearch.onDebouncedClick {
            startAtSearchActivity(TYPE_AT_SEARCH_MESSAGE_MANAGE, GlobalData.atSeriesId)
        }

        // The span count equals the number of labels, so all four tabs share one row at equal
        // width.
        mBinding.rvSelect.layoutManager = GridLayoutManager(this, selectList.size)

        mBinding.rvSelect.adapter = selectAdapter
        mBinding.rvSelect2.layoutManager = GridLayoutManager(this, selectList.size)
        mBinding.rvSelect2.adapter = selectAdapter2

        // Swallow clicks on the panel itself so they don't close it
        mBinding.clSelect.setOnClickListener {

        }
        // Tapping outside the panel hides it without applying or discarding pending picks; they
        // stay in the index fields and show again the next time the panel opens.
        mBinding.spaceSelect.setOnClickListener {
            mBinding.clSelect.gone()
        }

        mBinding.rvSelectGiveList.layoutManager = LinearLayoutManager(this)
        mBinding.rvSelectGiveList.adapter = selectGiveAdapter

        addTimePickView()

        mBinding.rvSelectStatusList.layoutManager = LinearLayoutManager(this)
        mBinding.rvSelectStatusList.adapter = selectStatusAdapter

        mBinding.btReset.onDebouncedClick {
            selectIndex = -1
            selectGiveIndex = 0
            selectStatusIndex = 0
            selectUseTime = null
            selectTime = null
            selectCategoryList = null

            categorySelectNone()

            selectList[0] = "交办给"
            selectList[1] = "分类查询"
            selectList[2] = "留言时间"
            selectList[3] = "回复状态"
            // Both header adapters are repainted because they read the same selectList.
            selectAdapter.notifyItemRangeChanged(0, selectList.size)
            selectAdapter2.notifyItemRangeChanged(0, selectList.size)
            mBinding.clSelect.gone()

            loadData(true)
        }
        mBinding.btSure.onDebouncedClick {
            // Confirm only promotes the picker value; if the wheels were never moved, selectTime
            // stays null and the date label and date filter are left as they were.
            selectUseTime = selectTime
            mBinding.clSelect.gone()

            if (selectGiveIndex >= 0) {
                selectList[0] = selectGiveList[selectGiveIndex]
                selectAdapter.notifyItemChanged(0)
                selectAdapter2.notifyItemChanged(0)
            }

            if (selectStatusIndex >= 0) {
                selectList[selectList.size - 1] = selectStatusList[selectStatusIndex]
                selectAdapter.notifyItemChanged(selectList.size - 1)
                selectAdapter2.notifyItemChanged(selectList.size - 1)
            }
            if (selectUseTime != null) {
                selectList[2] = selectUseTime ?: ""
                selectAdapter.notifyItemChanged(2)
                selectAdapter2.notifyItemChanged(2)
            }

            // toList takes a copy of the class-level selection, so later ticks in the panel do not
            // change the filter until the next confirm.
            selectCategoryList = CategoryItemView.selectList.toList()
            loadData(true)
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            startAtDetail(mAdapter.data[position].id, null, GlobalData.atSeriesIsManager)
        }

        mBinding.rv.layoutManager = LinearLayoutManager(this)
        mBinding.rv.adapter = mAdapter
        mBinding.rv.divider(0, 8.dp)

        // Pull to refresh reloads from the first page, while load more appends the next one.
        mBinding.refresh.setOnRefreshListener {
            loadData(true)
        }
        mBinding.refresh.setOnLoadMoreListener {
            loadData(false)
        }

        loadData(true)

        // Category groups arrive from a callback; a null result leaves the category panel empty,
        // and each group becomes one full-width CategoryItemView.
        mViewModel.loadSelectInfo { data ->
            data ?: return@loadSelectInfo
            data.forEach {
                val categoryItemView = CategoryItemView(this)
                categoryItemView.setSelectItem(it)
                mBinding.llSelectCategory.addView(
                    categoryItemView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            }
        }
    }

    /**
     * Clears the ticks in every CategoryItemView child of the category panel, skipping any other
     * view type.
     */
    private fun categorySelectNone() {
        mBinding.llSelectCategory.run {
            (0 until childCount).map { getChildAt(it) }.forEach {
                if (it is CategoryItemView) {
                    it.selectWithChildren(false)
                }
            }
        }
    }

    /**
     * Builds the date picker inside llSelectTimes rather than as a dialog, with a range from the
     * fixed start date to the current time and the current time preselected.
     */
    private fun addTimePickView() {
        val startDate = Calendar.getInstance()
        startDate.time = Date(getTimeStamp("2023-01-01", "yyyy-MM-dd"))
        val endDate = Calendar.getInstance()
        endDate.time = Date(System.currentTimeMillis())
        // The submit callback does nothing; the date is recorded only by the change listener,
        // which stores it as year-month-day text.
        val pickerView = TimePickerBuilder(this) { _, _ -> }.setRangDate(startDate, endDate)
            .setDate(endDate)
            .setCancelColor(resources.getColor(R.color.text_666))
            .setSubmitColor(resources.getColor(R.color.color_primary))
            .setDecorView(mBinding.llSelectTimes).setTimeSelectChangeListener {
                selectTime = formatTime(it.time, "yyyy-MM-dd")
            }.build()
        // Hides the picker's top bar, leaving only the wheels in the panel.
        pickerView.findViewById<View>(R.id.rv_topbar).gone()
        pickerView.show(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on create, so the title and the four counters are fetched
        // again each time the screen returns to the front.
        mViewModel.getStatics {
            mBinding.tvSummaryTitle.text = it.seriesName
            mBinding.tvSummary1Top.text = it.todayLeaveNum.getTransformText()
            mBinding.tvSummary2Top.text = it.todayReplyNum.getTransformText()
            mBinding.tvSummary3Top.text = it.totalLeaveNum.getTransformText()
            mBinding.tvSummary4Top.text = it.totalReplyNum.getTransformText()
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Index 0 means all and maps to null; for example, index 3 sends status 2.
        val status = if (selectStatusIndex - 1 >= 0) selectStatusIndex - 1 else null
        val assignFlag = when (selectGiveIndex) {
            1 -> "assignToMe"
            2 -> "myAssign"
            else -> null
        }
        mViewModel.loadList(isRefresh, status, assignFlag, selectUseTime, selectCategoryList) {
            insertData(isRefresh, it)
        }
    }

    /**
     * Stops both the refresh and the load-more spinner, whichever one started the request.
     */
    private fun insertData(isRefresh: Boolean, data: ArrayList<AtMessageDetailModel>) {
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        // A refresh removes the old rows before adding, and tells the view model whether the first
        // page was empty so that either the empty state or the content is shown.
        if (isRefresh) {
            val size = mAdapter.data.size
            if (size > 0) {
                mAdapter.data.clear()
                mAdapter.notifyItemRangeRemoved(0, size)
            }
            if (data.isEmpty()) {
                mViewModel.onLoadEmpty()
            } else {
                mViewModel.onLoadSuccess()
            }
        }
        // An empty page ends paging with no more data; this also happens after a refresh that
        // returns nothing.
        if (data.isNotEmpty()) {
            mAdapter.addData(data)
        } else {
            mBinding.refresh.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Moves the highlight in selectAdapter2, opens the panel and shows only the section for the
     * tapped tab; every position above 2 falls to the status list.
     */
    private fun showSelectView(position: Int) {
        val oldSelect = selectIndex
        selectIndex = position
        if (oldSelect >= 0) {
            selectAdapter2.notifyItemChanged(oldSelect)
        }
        selectAdapter2.notifyItemChanged(selectIndex)
        mBinding.clSelect.visible()
        mBinding.rvSelectGiveList.gone()
        mBinding.rvSelectStatusList.gone()
        mBinding.llSelectTimes.gone()
        mBinding.scSelectCategory.gone()
        when (selectIndex) {
            0 -> {
                mBinding.rvSelectGiveList.visible()
            }
            1 -> {
                mBinding.scSelectCategory.visible()
            }
            2 -> {
                mBinding.llSelectTimes.visible()
            }
            else -> {
                mBinding.rvSelectStatusList.visible()
            }
        }
    }

    override fun onRetryBtnClick() {
        loadData(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The selection list is reached through the CategoryItemView class rather than an
        // instance, so it outlives this activity; clearing it here keeps ticks from carrying over
        // to the next time the screen opens.
        CategoryItemView.selectList.clear()
    }
}
