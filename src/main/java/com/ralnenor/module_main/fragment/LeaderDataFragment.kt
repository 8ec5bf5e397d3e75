/*
 * Shows leader data in three tabs, each a LeaderDataListFragment for one data type inside a
 * ViewPager, with a popup that picks a month, quarter or year period. initView builds the tab
 * views and the list fragments together by index and hooks them to the ViewPager.
 * initViewObservable builds the popup on its first click and then toggles it. getTimeStr turns a
 * period type into a key, passed to the list fragments, and a label, shown in tvTime. A period
 * change is pushed to every list fragment, but only the visible one reloads at once.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ArrayRecyclerAdapter
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentLeaderDataBinding
import com.google.android.material.tabs.TabLayout
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.onDebouncedClick
import java.util.ArrayList
import java.util.Calendar

class LeaderDataFragment(leaderType: Int = 1) :
    BaseFragment<EmptyViewModel, FragmentLeaderDataBinding>() {
    init {
        arguments = Bundle().apply { putInt("leaderType", leaderType) }
    }
    /**
     * Read from the arguments, which the system keeps when it recreates the fragment (with no
     * constructor argument).
     */
    private val leaderType by lazy { requireArguments().getInt("leaderType") }
    var popupWindowSelectTime: PopupWindow? = null
    private val fragments = ArrayList<LeaderDataListFragment>()
    /**
     * Parallel to selectTimeStringArray: the popup row at index i sets the label at i and the
     * period type at i.
     */
    private val selectTimeArray = listOf(TYPE_DATA_MONTH, TYPE_DATA_QUARTER, TYPE_DATA_YEAR)
    private val selectTimeStringArray = listOf("月度榜", "季度榜", "年度榜")

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_leader_data)

    override fun initView(view: View) {
        super.initView(view)

        // tabArray, tabTypeArray and the fragments list line up by index, so tab i shows
        // fragments[i], which has data type tabTypeArray[i].
        val tabArray = listOf("交办量", "留言量", "办结率")
        val tabTypeArray = listOf(
            DATA_TYPE_HANDLE_NUM,
            DATA_TYPE_MESSAGE_NUM,
            DATA_TYPE_HANDLE_PERCENT
        )

        // The screen starts on the monthly period, matching the TYPE_DATA_MONTH and timeStr[0]
        // that each fragment below is created with.
        val timeStr = getTimeStr(TYPE_DATA_MONTH)
        mBinding.tvTime.text = timeStr[1]

        // Cleared first so that a repeat call of initView does not append a second set of
        // fragments or tabs.
        fragments.clear()
        mBinding.tabLayout.removeAllTabs()
        val tabViews = ArrayList<TextView>()
        tabArray.forEachIndexed { index, s ->
            val mTabView = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_tab_leader_data, null) as TextView
            mTabView.text = s
            tabViews.add(mTabView)
            fragments.add(
                LeaderDataListFragment(
                    leaderType, tabTypeArray[index], TYPE_DATA_MONTH, timeStr[0]
                )
            )
        }

        mBinding.viewPager.adapter =
            NormalFragmentAdapter(childFragmentManager, fragments, tabArray)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The first and last tabs get backgrounds with a rounded left or right edge and
                // the middle tab a plain one; onTabUnselected sets a tab back to transparent.
                when (mBinding.tabLayout.selectedTabPosition) {
                    0 -> {
                        tab?.apply {
                            this.view?.setBackgroundResource(R.drawable.bg_edf2ff_b1_left_r7)
                        }
                    }
                    1 -> {
                        tab?.apply {
                            this.view?.setBackgroundResource(R.drawable.bg_edf2ff_b1)
                        }
                    }
                    2 -> {
                        tab?.apply {
                            this.view?.setBackgroundResource(R.drawable.bg_edf2ff_b1_right_r7)
                        }
                    }
                }
                mBinding.viewPager.currentItem =
                    mBinding.tabLayout.selectedTabPosition
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    this.view?.setBackgroundResource(R.drawable.bg_transparent)
                }
            }
        })
        // The TabLayout rebuilds its tabs from the adapter titles here, so the custom tab views
        // are attached to those tabs afterwards.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        tabViews.forEachIndexed { index, tabView ->
            mBinding.tabLayout.getTabAt(index)?.setCustomView(tabView)
        }
    }

    /**
     * Lets the same button both open and close the popup; the dismiss listener resets it when the
     * popup closes another way, such as a touch outside it.
     */
    private var isPopupShow = false
    override fun initViewObservable() {
        super.initViewObservable()
        // The popup is built only on the first click and reused afterwards; each click then flips
        // between showing it below tvSelectTime and dismissing it.
        mBinding.tvSelectTime.onDebouncedClick {
            if (popupWindowSelectTime == null) {
                popupWindowSelectTime = PopupWindow().apply {
                    val rootView = LayoutInflater.from(context)
                        .inflate(
                            R.layout.popup_leader_data_time,
                            null
                        )
                    rootView.setDialogPopupColorIsGray()
                    val rv: RecyclerView = rootView.findViewById(R.id.rv)
                    rv.layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL, false
                    )
                    rv.adapter = ArrayRecyclerAdapter(
                        selectTimeStringArray,
                        R.layout.item_text_select_time,
                        {
                            mBinding.tvSelectTime.text = selectTimeStringArray[it]
                            val timeStr = getTimeStr(selectTimeArray[it])
                            mBinding.tvTime.text = timeStr[1]

                            // Every list fragment gets the new period, but only the one at the
                            // selected tab reloads now; the others keep it in their arguments for
                            // their next load.
                            fragments.forEachIndexed { index, leaderDataFragment ->
                                leaderDataFragment.refreshTimeType(
                                    selectTimeArray[it],
                                    timeStr[0],
                                    mBinding.tabLayout.selectedTabPosition == index
                                )
                            }
                            // Dismissing runs the dismiss listener, which sets isPopupShow back to
                            // false.
                            popupWindowSelectTime?.dismiss()
                        }
                    )
                    rv.dividerInset(inset = 10.dp)
                    contentView = rootView
                    isOutsideTouchable = true
                    width = 150.dp
                    height = 170.dp
                    setOnDismissListener {
                        isPopupShow = false
                    }
                }
            }
            logError("isPopupShow:$isPopupShow")
            if (!isPopupShow) {
                isPopupShow = true
                popupWindowSelectTime?.showAsDropDown(mBinding.tvSelectTime)
            } else {
                isPopupShow = false
                popupWindowSelectTime?.dismiss()
            }
        }
    }

    /**
     * Returns two strings for the period before the current one: index 0 is the key handed to the
     * list fragments, index 1 the text for tvTime. Calendar.MONTH counts from zero, hence the + 1.
     */
    private fun getTimeStr(timeType: Int): Array<String> {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1    //月
        return when (timeType) {
            TYPE_DATA_QUARTER -> {
                // Maps months 1-3 to 1, 4-6 to 2 and so on; month 5 gives (5 - 1) / 3 + 1 = 2, so
                // the key is the year followed by 1. In the first quarter the previous quarter is
                // the fourth of last year.
                val quarter = (month - 1) / 3 + 1
                if (quarter == 1) {
                    arrayOf("${year - 1}4", "(${year - 1}年第4季度排行)")
                } else {
                    arrayOf(
                        "$year${quarter - 1}",
                        "($year" + "年第${quarter - 1}季度排行)"
                    )
                }
            }
            TYPE_DATA_MONTH -> {
                //上月，一月时取去年十二月
                val lastMonthYear = if (month == 1) year - 1 else year
                val lastMonth = if (month == 1) 12 else month - 1
                // The key pads the month to two digits: month 7 gives lastMonth 6, so the key is
                // the year, a dash and 06; in January it is the previous year with -12.
                arrayOf(
                    "$lastMonthYear-${
                        if (lastMonth < 10) {
                            "0$lastMonth"
                        } else {
                            "$lastMonth"
                        }
                    }",
                    "($lastMonthYear" + "年${lastMonth}月排行)"
                )
            }
            else -> {
                // TYPE_DATA_YEAR and any other type land here and give only the previous year.
                arrayOf("${year - 1}", "(${year - 1}年排行)")
            }
        }

    }
}

//办结率
const val DATA_TYPE_HANDLE_PERCENT = 3

//交办量
const val DATA_TYPE_HANDLE_NUM = 1

//留言量
const val DATA_TYPE_MESSAGE_NUM = 2

const val TYPE_DATA_MONTH = 1
const val TYPE_DATA_QUARTER = 2
const val TYPE_DATA_YEAR = 3
