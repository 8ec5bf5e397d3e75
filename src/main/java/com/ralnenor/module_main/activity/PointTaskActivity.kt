/*
 * Runs the points task screen: it loads the user's point detail, fills in the score, task list and
 * a two-month sign-in calendar, and lets the user sign in, make up one missed day, toggle the
 * reminder and page between the current and the previous month. initData loads the detail and then
 * tries an automatic sign-in, reloading the detail when that returns a result. The fields model,
 * monthNow and prevMonth are shared by the callbacks: model holds the last detail, monthNow the
 * month shown under the calendar, and prevMonth caches the previous month after its first fetch.
 * The calendar listener compares "year-month" strings with monthYearNow to tell a tap inside the
 * page from a page change. The app bar listener fades the toolbar background in and switches the
 * icon, text and status bar colours once the bar has scrolled far enough.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.colorSpan
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.isVisible
import com.ralnenor.lib_base.ext.setDrawable
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.formatMonthDay
import com.ralnenor.lib_base.utils.getMonthOfDay
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.PointTaskTypeAdapter
import com.ralnenor.module_main.databinding.ActivityPointTaskBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.MonthlySignIn
import com.ralnenor.module_main.model.MyPointDetailModel
import com.ralnenor.module_main.model.PointTaskModel
import com.ralnenor.module_main.model.isIDIdentify
import com.ralnenor.module_main.startHomeMain
import com.ralnenor.module_main.utils.CollectionPointModel
import com.ralnenor.module_main.utils.showCenterMsgHintDialog
import com.ralnenor.module_main.utils.showToast
import com.ralnenor.module_main.view.PointSignPainter
import com.ralnenor.module_main.vm.PointTaskVM
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.androidktx.core.divider
import com.necer.enumeration.DateChangeBehavior
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import kotlin.math.abs

/**
 * Builds its view model and binding through BaseActivity, which calls initView, initData and
 * initViewObservable.
 */
class PointTaskActivity : BaseActivity<PointTaskVM, ActivityPointTaskBinding>() {

    /**
     * Null until the first detail load succeeds, so the rule buttons do nothing and the record
     * screens receive a score of "0" until then.
     */
    private var model: MyPointDetailModel? = null
    /**
     * Switches between the current month from model and the cached prevMonth, and supplies the
     * complementSignedDay that a tap is checked against.
     */
    var monthNow: MonthlySignIn? = null
    /**
     * Never cleared, so every later move back to the previous month reuses it without another
     * request.
     */
    private var prevMonth: MonthlySignIn? = null
    /**
     * Lets the colours change only when the offset crosses the threshold, not on every scroll
     * callback.
     */
    private var toolbarInTop = false
    /**
     * Starts empty, so the first calendar callback goes to the page-change branch, and any
     * "yyyy-MM" value compares greater than "".
     */
    private var monthYearNow = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_point_task)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).init()
        val statusHeight = ImmersionBar.getStatusBarHeight(this)
        // Padding and height both grow by the status bar height, so the 50dp toolbar content sits
        // below the status bar in the immersive layout.
        mBinding.viewBgToolbar.setPadding(0, statusHeight, 0, 0)
        mBinding.viewBgToolbar.height(statusHeight + 50.dp)
        mBinding.clToolbar.setPadding(0, statusHeight, 0, 0)
        mBinding.clToolbar.height(statusHeight + 50.dp)
    }

    override fun initData() {
        super.initData()
        loadDetailData()
        // Passes false here and true for the make-up tap; a failure is ignored, and a non-null
        // result shows a toast and reloads the detail so the score shows the sign-in.
        mViewModel.signIn(false, { model: CollectionPointModel? ->
            if (model != null) {
                showToast(arrayListOf(model), R.drawable.ic_toast_point_sign)
                loadDetailData()
            }
        }, { })
    }

    private fun loadDetailData() {
        mViewModel.loadPointDetail({
            model = it
            mBinding.tvPointNum.text = "${it.usableScore}"

            // A null todayScore counts as 0, and the label shows only for a positive value.
            if ((it.todayScore ?: 0) > 0) {
                mBinding.tvPointToday.visible()
                mBinding.tvPointToday.text = "今日+${it.todayScore ?: 0}"
            } else {
                mBinding.tvPointToday.gone()
            }

            // The span 5..6 colours the two characters right after the fixed five-character
            // prefix, which are the digits when the count has two digits, such as 12.
            mBinding.tvSignDays.colorSpan("已连续签到${it.monthlySignIn?.signedNum}天", 5..6, resources.getColor(R.color.task_color_primary))

            mBinding.switchRemind.isChecked = it.hasSignInRemind == true

            // The layout manager, divider and adapter are set again on every load, including the
            // reloads after a sign-in, and null task groups are dropped.
            mBinding.rvTasks.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            mBinding.rvTasks.divider(0, 6.dp)
            mBinding.rvTasks.adapter = PointTaskTypeAdapter(it.taskGroup.orEmpty().filterNotNull()) { model ->
                startTask(model)
            }

            it.monthlySignIn?.let { mon ->
                monthNow = mon
                // Expects yearMonth as "yyyy-MM"; indexing [1] needs both parts to be present.
                val yearMonth = (mon.yearMonth ?: "").split("-")

                // Allows paging from the first day of the previous month to the last day of this
                // month; for month 1 of year Y the start becomes month 12 of year Y-1.
                mBinding.miui9Calendar.setDateInterval("${getPrevYear()}-${getPrevMonth().formatMonthDay()}-01",
                    "${yearMonth[0]}-${yearMonth[1].formatMonthDay()}-${getMonthOfDay(yearMonth[0].toInt(), yearMonth[1].toInt())}")
                pointSignPainter.setMonthSignInfo(yearMonth[0], yearMonth[1], mon)
                mBinding.miui9Calendar.calendarPainter = pointSignPainter
                setMonthTitle()
            }
        }, {
            toastShort(it)
        })
    }

    private fun startTask(model: PointTaskModel) {
        // Each code group opens one destination, and any other code does nothing.
        when (model.code) {
            "NT0002", "NT0003", "NT0004" -> {
                val intent = Intent(this, UserInfoActivity::class.java)
                startActivity(intent)
            }
            "NT0005" -> {
                // Shows the identified-status screen if the user is already verified, otherwise
                // the verification flow.
                if (getUserInfo().isIDIdentify()) {
                    start(IDIdentifiedActivity::class.java)
                } else {
                    start(IDIdentifyActivity::class.java)
                }
            }
            "NT0006", "NT0007", "NT0008", "NT0009", "NT0010",
            "DT0001", "DT0002", "DT0003", "DT0004" -> {
                startHomeMain(this)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        mBinding.ivBack.onDebouncedClick {
            finish()
        }

        mBinding.tvRule.onDebouncedClick {
            if (model != null) {
                // Opens only after a detail has loaded; a null rule shows an empty message.
                showCenterMsgHintDialog(this, "任务中心规则", model?.pointsRule ?: "", "知道了", cancelable = true, bgResId = R.drawable.task_common_bg_colorprim_r8)
            }
        }

        mBinding.tvPointMall.onDebouncedClick {
            toastShortCenter("暂未开放")
        }

        mBinding.tvMyPoint.onDebouncedClick {
            val intent = Intent(this, PointRecordActivity::class.java)
            // Passes the usable score as a string under "score"; both entries open the same screen
            // with the same extra.
            intent.putExtras(arrayOf("score" to (model?.usableScore ?: 0).toString()).toBundle()!!)
            startActivity(intent)
        }
        mBinding.tvPointRecord.onDebouncedClick {
            val intent = Intent(this, PointRecordActivity::class.java)
            intent.putExtras(arrayOf("score" to (model?.usableScore ?: 0).toString()).toBundle()!!)
            startActivity(intent)
        }
        // Uses a plain click listener, so isChecked is already toggled when it runs; unchecked
        // means the user turned it off, and a failed request puts the switch back.
        mBinding.switchRemind.setOnClickListener {
            if (!mBinding.switchRemind.isChecked) {
                mViewModel.closeSignRemind({
                    toastShort("关闭签到提醒")
                }, {
                    toastShort(it)
                    mBinding.switchRemind.isChecked = true
                })
            } else {
                mViewModel.openSignRemind({
                    toastShort("开启签到提醒")
                }, {
                    toastShort(it)
                    mBinding.switchRemind.isChecked = false
                })
            }
        }
        mBinding.ivRuleDesc.onDebouncedClick {
            if (model != null) {
                showCenterMsgHintDialog(this, "签到规则", model?.singInRule ?: "", "知道了", cancelable = true, bgResId = R.drawable.task_common_bg_colorprim_r8)
            }
        }
        mBinding.tvSignCollapse.onDebouncedClick {
            if (mBinding.layoutSignMonth.isVisible()) {
                mBinding.layoutSignMonth.gone()
                mBinding.tvSignCollapse.text = "展开"
                mBinding.tvSignCollapse.setDrawable(null, R.drawable.ic_point_expand, null, null)
            } else {
                mBinding.layoutSignMonth.visible()
                mBinding.tvSignCollapse.text = "收起"
                mBinding.tvSignCollapse.setDrawable(null, R.drawable.ic_point_collapse, null, null)
            }
        }

        mBinding.ivPrev.onDebouncedClick {
            mBinding.miui9Calendar.toLastPager()
        }

        mBinding.ivNext.onDebouncedClick {
            mBinding.miui9Calendar.toNextPager()
        }
        mBinding.miui9Calendar.setOnCalendarChangedListener { _, year, monthOfYear, localDate, dateChangeBehavior ->
            val yearMonth = "$year-${monthOfYear.formatMonthDay()}"
            if (monthYearNow == yearMonth) {
                // The elvis binds before ==, so a null date compares as day 0; a make-up sign-in
                // starts only for a CLICK on the day equal to complementSignedDay.
                if (monthNow?.complementSignedDay == localDate?.dayOfMonth ?: 0 && dateChangeBehavior == DateChangeBehavior.CLICK) {
                    mViewModel.signIn(true, { model: CollectionPointModel? ->
                        monthNow?.let { monthNow ->
                            monthNow.complementSignedDay = 0
                            monthNow.signedDays?.add(localDate.dayOfMonth)
                            pointSignPainter.setMonthSignInfo(year.toString(), monthOfYear.toString(), monthNow)
                            loadDetailData()
                        }

                        if (model != null) {
                            showToast(arrayListOf(model), R.drawable.ic_toast_point_sign)
                        }
                    }, {
                        toastShort(it)
                    })
                }
            } else {
                // Zero-padded "yyyy-MM" strings sort the same way as the months do. With only two
                // pages, moving forward always returns to the detail's own month, and moving back
                // loads or reuses the previous one.
                if (yearMonth > monthYearNow) {
                    monthNow = model?.monthlySignIn
                    setMonthTitle()
                } else {
                    loadPrevData()
                }
            }
            monthYearNow = yearMonth
            val endDate = mBinding.miui9Calendar.endDate
            // Each arrow hides on the page that matches its end of the calendar interval.
            if ("${endDate.year}-${endDate.monthOfYear.formatMonthDay()}" == monthYearNow) {
                mBinding.ivNext.gone()
            } else {
                mBinding.ivNext.visible()
            }
            val startDate = mBinding.miui9Calendar.startDate
            if ("${startDate.year}-${startDate.monthOfYear.formatMonthDay()}" == monthYearNow) {
                mBinding.ivPrev.gone()
            } else {
                mBinding.ivPrev.visible()
            }
        }

        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset <= (-100).dp) {
                mBinding.viewBgToolbar.alpha = 1f
            } else {
                mBinding.viewBgToolbar.alpha = abs(verticalOffset * 1f / 100.dp)
            }

            // Past -90dp it switches to dark icons and text with a light status bar, and it
            // reverts once the bar scrolls back above that offset.
            if (verticalOffset <= (-90).dp) {
                if (!toolbarInTop) {
                    toolbarInTop = true
                    mBinding.ivBack.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
                    mBinding.tvTitle.setTextColor(resources.getColor(R.color.common_333))
                    mBinding.tvRule.setTextColor(resources.getColor(R.color.common_333))
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            } else if (toolbarInTop) {
                toolbarInTop = false
                mBinding.ivBack.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
                mBinding.tvTitle.setTextColor(resources.getColor(R.color.white))
                mBinding.tvRule.setTextColor(resources.getColor(R.color.white))
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        })
    }

    /**
     * 加载上月记录
     */
    private fun loadPrevData() {
        // Both arrows stay disabled while the fetch runs and are enabled again on success and on
        // failure, so no paging happens while the month is loading.
        if (prevMonth == null) {

            mBinding.ivPrev.isEnabled = false
            mBinding.ivNext.isEnabled = false
            mViewModel.loadMonthSignInfo(getPrevYear(), getPrevMonth(), {
                prevMonth = it
                monthNow = prevMonth
                val yearMonth = (it.yearMonth ?: "").split("-")
                pointSignPainter.setMonthSignInfo(yearMonth[0], yearMonth[1], it)
                mBinding.ivPrev.isEnabled = true
                mBinding.ivNext.isEnabled = true

                setMonthTitle()
            }, {
                mBinding.ivPrev.isEnabled = true
                mBinding.ivNext.isEnabled = true
                toastShort(it)
            })
        } else {
            monthNow = prevMonth
            setMonthTitle()
        }
    }

    /**
     * The title is cleared unless yearMonth splits into exactly two parts.
     */
    private fun setMonthTitle() {
        val yearMonth = monthNow?.yearMonth?.split("-")
        if (yearMonth?.size == 2) {
            mBinding.tvSignMonth.text = "${yearMonth[0]}年${yearMonth[1]}月"
        } else {
            mBinding.tvSignMonth.text = ""
        }
    }

    /**
     * January wraps to 12; without a detail that has a two-part yearMonth it returns 0.
     */
    private fun getPrevMonth(): Int {
        val yearMonth = model?.monthlySignIn?.yearMonth?.split("-")
        return if (yearMonth?.size == 2) {
            if (yearMonth[1].toInt() == 1) 12 else yearMonth[1].toInt() - 1
        } else {
            0
        }
    }

    /**
     * Subtracts one from the year only when the detail month is January, matching the wrap in
     * getPrevMonth.
     */
    private fun getPrevYear(): Int {
        val yearMonth = model?.monthlySignIn?.yearMonth?.split("-")
        return if (yearMonth?.size == 2) {
            if (yearMonth[1].toInt() == 1) yearMonth[0].toInt() - 1 else yearMonth[0].toInt()
        } else {
            0
        }
    }

    /**
     * Lazy, so it is built only after mBinding exists; the detail load, the previous-month load
     * and the make-up path all repaint through this one instance.
     */
    val pointSignPainter by lazy { PointSignPainter(this, mBinding.miui9Calendar) }
}
