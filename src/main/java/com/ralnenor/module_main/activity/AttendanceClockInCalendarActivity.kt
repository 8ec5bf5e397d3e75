/*
 * Shows one person's clock-in records for a chosen day, with a calendar that switches between week
 * and month views and a wheel picker for jumping to a date. Intent extras supply the id, names,
 * avatar and starting date. initView fills the header and seeds the calendar. Each calendar date
 * change stores the new date in currentDate and calls refeshData, which asks the view model for
 * that day's list and fills the adapter and the summary line. currentDate is the shared state read
 * by the calendar, the month label, the picker and every fetch.
 */
package com.ralnenor.module_main.activity

import android.widget.ImageView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAttendanceCalendarBinding
import com.ralnenor.module_main.model.RecordModel
import com.ralnenor.module_main.utils.toBigImgPreview
import com.ralnenor.module_main.vm.AttendanceClockListVM
import com.gyf.immersionbar.ImmersionBar
import com.necer.enumeration.CalendarState
import me.drarebex.utils.ktx.onDebouncedClick
import java.util.Calendar
import java.util.Date

class AttendanceClockInCalendarActivity : BaseActivity<AttendanceClockListVM, ActivityAttendanceCalendarBinding>() {
    private var id = ""
    private var groupName = ""
    private var userName = ""
    private var userAvatar = ""
    /**
     * Defaults to today in yyyy-MM-dd form, but initParams replaces it with the "date" extra, or
     * an empty string when that extra is absent, before passing it through formatTime.
     */
    private var currentDate = formatTime(pattern = "yyyy-MM-dd")
    override fun initParams() {
        super.initParams()
        id = intent.getStringExtra("id")?:""
        groupName = intent.getStringExtra("groupName")?:""
        userName = intent.getStringExtra("userName")?:""
        userAvatar = intent.getStringExtra("userAvatar")?:""
        currentDate = intent.getStringExtra("date")?:""
        // Both patterns are yyyy-MM-dd, so the extra is parsed and written back in the same layout
        // the rest of the class expects.
        currentDate = formatTime(currentDate,"yyyy-MM-dd","yyyy-MM-dd")
    }
    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).init()
        mBinding.rvTasks.adapter = mAdapter
        if(userAvatar.isEmpty()){
            // With no avatar URL, the last two characters of the name are drawn over a plain
            // circle. For example, "ABCD" shows "CD", while a name of two or fewer characters is
            // shown whole.
            mBinding.tvAvatar.text = if(userName.length>2) userName.substring(userName.length-2) else userName
            mBinding.ivAvatar.load(R.drawable.circle_e9f8ff)
        }else{
            mBinding.ivAvatar.load(userAvatar, placeHolder = R.drawable.default_avatar)
        }
        mBinding.tvName.text = userName
        mBinding.tvGroupName.text = groupName
        mBinding.tvMonth.text = formatTime(currentDate, "yyyy年MM月", "yyyy-MM-dd")
        mBinding.miui9Calendar.setInitializeDate(currentDate)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_attendance_calendar)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.ivBack.onDebouncedClick {
            finish()
        }
        mBinding.tvSignCollapse.onDebouncedClick {
            // In month view the button collapses the calendar to a week; otherwise it expands it
            // to a month. The icon is not set here but by the state-change listener below.
            if (mBinding.miui9Calendar.calendarState == CalendarState.MONTH) {
                mBinding.miui9Calendar.toWeek()
            } else {
                mBinding.miui9Calendar.toMonth()
            }
        }
        mBinding.tvGoToday.onDebouncedClick {
            mBinding.miui9Calendar.toToday()
        }
        mBinding.miui9Calendar.setOnCalendarStateChangedListener { calendarState ->
            if (calendarState == CalendarState.WEEK) {
                mBinding.tvSignCollapse.setImageResource(R.drawable.ic_oa_expend)
            } else {
                mBinding.tvSignCollapse.setImageResource(R.drawable.ic_oa_collapse)
            }
        }
        // Only the selected LocalDate is used. Its toString gives the ISO form yyyy-MM-dd,
        // matching the pattern used for currentDate everywhere else.
        mBinding.miui9Calendar.setOnCalendarChangedListener { _, _, _, localDate, _ ->
            currentDate = localDate.toString()
            mBinding.tvMonth.text = formatTime(currentDate, "yyyy年MM月", "yyyy-MM-dd")
                .toString()
            refeshData()
        }
        mBinding.tvMonth.onDebouncedClick {
            val startDate = Calendar.getInstance()
            // The picker range runs from 1900-01-01 to the present moment, so later dates cannot
            // be picked. The wheel opens on currentDate.
            startDate.time = Date(getTimeStamp("1900-01-01", "yyyy-MM-dd"))
            val endDate = Calendar.getInstance()
            endDate.time = Date(System.currentTimeMillis())
            val selectDate = Calendar.getInstance()
            selectDate.time = Date(getTimeStamp(currentDate, "yyyy-MM-dd"))
            TimePickerBuilder(this) { date, _ ->
                currentDate = formatTime(date.time,  "yyyy-MM-dd")
                // No fetch happens in this callback. The label and the list change only through
                // the calendar's change listener.
                mBinding.miui9Calendar.jumpDate(currentDate)
            }.setRangDate(startDate, endDate).setDate(selectDate)
                .setTitleText("选择时间").setTitleSize(14).setSubCalSize(16).setTitleColor(
                    resources.getColor(
                        R.color.common_333
                    )
                ).setCancelColor(
                    resources.getColor(
                        R.color.text_666
                    )
                ).setSubmitColor(
                    resources.getColor(
                        R.color.color_primary
                    )
                ).build().show()
        }
    }

    /**
     * The adapter is lazy, so it is built on first use in initView. Each row hides its note icon
     * and text, photo and status when the matching field is null or empty.
     */
    private val mAdapter: Adapter<RecordModel> by lazy {
        getAdapter<RecordModel>(
            layoutResId = R.layout.item_attendance_calendar,
            data = arrayListOf(),
            convert = { helper, item ->
                helper.setGone(R.id.ivHint,item.notes.isNullOrEmpty())
                helper.setGone(R.id.tvHint,item.notes.isNullOrEmpty())
                helper.setGone(R.id.ivImage,item.photos.isNullOrEmpty())
                helper.setGone(R.id.tvStatus,item.abnormal.isNullOrEmpty())
                val ivImage = helper.getView<ImageView>(R.id.ivImage)
                ivImage.load(item.photos, placeHolder = R.drawable.loading_1_1)
                ivImage.onDebouncedClick {
                    // The preview opens at index 0 of a one-item list holding this row's photo.
                    toBigImgPreview(
                        this@AttendanceClockInCalendarActivity,
                        0,
                        arrayListOf(item.photos)
                    )
                }
                helper.setText(R.id.tvHint, item.notes)
                helper.setText(R.id.tvStatus, item.abnormal)
                helper.setText(R.id.tvLocation, item.location)
                helper.setText(R.id.tvTime, item.workStatus + item.clockTime)
                helper.setGone(
                    R.id.line,
                    helper.layoutPosition == (mBinding.rvTasks.adapter?.itemCount ?: 0) - 1
                )
            })
    }

    override fun initData() {
        super.initData()
        // This is the first fetch, for the date taken from the intent.
        refeshData()
    }

    private fun refeshData(){
        // The result may be null. In that case the list is set to null and the summary shows 0
        // clock-ins and 0 hours.
        mViewModel.getDayList(id,currentDate){
            mAdapter.setList(it?.records)
            mBinding.tvHint.text = "打卡次数：${it?.count ?: 0}次 ，工时${it?.workHours ?: 0}小时"
        }
    }
}
