/*
 * Lists one user's attendance records for a single month and lets the user switch months or open a
 * day in a calendar screen. The month is held as a "yyyy-MM" string in currentDate, which drives
 * the title label, the picker's preselected value and the query sent by initData. initParams
 * stores id and groupName from the launching intent, and initData passes id with the month to the
 * view model's getList; its callback replaces the adapter's rows. Confirming a month in the picker
 * updates currentDate and the label, then calls initData again to reload.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.graphics.Color
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAttendanceListBinding
import com.ralnenor.module_main.model.AttendanceListModel
import com.ralnenor.module_main.vm.AttendanceClockListVM
import com.gyf.immersionbar.ImmersionBar
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.onDebouncedClick
import java.util.Calendar
import java.util.Date

class AttendanceClockInListActivity : BaseActivity<AttendanceClockListVM, ActivityAttendanceListBinding>() {

    var id = ""
    var groupName = ""


    /**
     * Shared month state in "yyyy-MM" form, built by formatTime from the pattern alone; the label,
     * the picker and initData all read it, so it must stay in this pattern.
     */
    private var currentDate = formatTime(pattern = "yyyy-MM")

    private val mAdapter: Adapter<AttendanceListModel>
            by lazy {
                getAdapter(
                    R.layout.item_attendance_list,
                    { helper: BaseViewHolder, item: AttendanceListModel ->
                        helper.setText(R.id.tvTime, "${item.clockDay} ${item.cnDay}")
                        helper.setText(R.id.tvStatus, item.status)
                        // Blank when workHours is null or empty, so a bare unit never shows; a
                        // value of "8" renders as "8小时".
                        helper.setText(R.id.tvDuration, if (item.workHours.isNullOrEmpty()) "" else "${item.workHours}小时")

                        // Bound on every bind with that row's item captured, so a recycled view
                        // always opens the day it currently shows.
                        helper.itemView.onDebouncedClick {
                            val calendarIntent = Intent(this@AttendanceClockInListActivity, AttendanceClockInCalendarActivity::class.java)
                            // The Bundle from toBundle is asserted non-null, so a null result
                            // would throw NullPointerException here.
                            calendarIntent.putExtras(
                                arrayOf(
                                    "id" to id,
                                    "groupName" to groupName,
                                    "date" to item.clockDay,
                                    "userName" to intent.getStringExtra("userName"),
                                    "userAvatar" to intent.getStringExtra("userAvatar"),
                                ).toBundle()!!
                            )
                            startActivity(calendarIntent)
                        }
                    },
                    ArrayList<AttendanceListModel>()
                )
            }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this).statusBarView(R.id.viewStatus).init()
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.dividerInset(Color.parseColor("#eeeeee"), 1.dp, false, 12.dp)


        // Reformats the stored "yyyy-MM" month into the "yyyy年MM月" display form.
        mBinding.tvName.text = formatTime(currentDate, "yyyy年MM月", "yyyy-MM")
    }

    override fun initParams() {
        super.initParams()

        // Missing extras fall back to empty strings, so id is never null when initData sends it.
        id = intent.getStringExtra("id") ?: ""
        groupName = intent.getStringExtra("groupName") ?: ""
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.ivBack.onDebouncedClick { finish() }
        mBinding.tvName.onDebouncedClick {
            val startDate = Calendar.getInstance()
            // Earliest month the picker allows.
            val dataTimestamp = getTimeStamp("1900-01-01", "yyyy-MM")
            startDate.time = Date(dataTimestamp)

            val endDate = Calendar.getInstance()
            // The upper bound is the current time, so months later than now cannot be picked.
            val endDataTimestamp = System.currentTimeMillis()
            endDate.time = Date(endDataTimestamp)

            val selectedDate = Calendar.getInstance()
            // Preselects the month currently shown, so reopening the picker starts where the list
            // is.
            val selectedDateTimestamp = getTimeStamp(currentDate, "yyyy-MM")
            selectedDate.time = Date(selectedDateTimestamp)

            TimePickerBuilder(
                this
            ) { date, v ->
                currentDate = formatTime(date.time, "yyyy-MM")

                mBinding.tvName.text = formatTime(currentDate, "yyyy年MM月", "yyyy-MM")
                // Re-runs the query for the new month.
                initData()
            }
                .setRangDate(startDate, endDate)
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setDate(selectedDate)
                .setTitleText("选择时间")
                .setTitleSize(14)
                .setSubCalSize(16)
                .setTitleColor(resources.getColor(R.color.common_333))
                .setCancelColor(resources.getColor(R.color.text_666))
                .setSubmitColor(resources.getColor(R.color.color_primary))
                .build().show()
        }
    }

    override fun initData() {
        super.initData()

        // setList swaps in the whole result, so the rows of the previous month are dropped rather
        // than appended to.
        mViewModel.getList(id, currentDate) {
            mAdapter.setList(it)
        }

    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_attendance_list)
    }


}
