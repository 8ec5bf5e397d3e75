/*
 * Lets the user pick one reason from a fixed list and submit a report for the item whose id
 * arrived in the intent. The adapter's row binder draws a selected or unselected icon by comparing
 * each row's position with reasonIndex, so a selection change only needs the old and new rows
 * rebound. Submit sends the choice to CommunityReportViewModel, and the screen closes once that
 * view model's resultEvent emits true.
 */
package com.ralnenor.module_community.activity

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.module_community.net.entiy.ReportReason
import com.ralnenor.module_community.vm.CommunityReportViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommunityReportBinding
import com.lxj.androidktx.core.vertical
import me.drarebex.utils.ktx.onDebouncedClick

class ReportNewActivity : BaseActivity<CommunityReportViewModel, ActivityCommunityReportBinding>() {

    companion object {
        const val ID = "id"
        const val TYPE = "type"
    }

    private lateinit var reasonAdapter: Adapter<String>
    private var type: Int = 0
    private var reportId: String = ""

    private val reasonList = arrayListOf(
        "内容质量差",
        "旧闻重复",
        "内容不实",
        "标题夸张",
        "文不对题",
        "广告软文",
        "低俗色情",
        "抄袭侵权",
        "举报该作者"
    )

    /**
     * Position of the chosen reason in reasonList; -1 means nothing is chosen yet, which blocks
     * submission.
     */
    private var reasonIndex = -1

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_report)
    }

    override fun initParams() {
        super.initParams()
        // A missing id extra falls back to an empty string instead of null.
        reportId = intent.getStringExtra(ID) ?: ""
        type = intent.getIntExtra(TYPE, 0)
    }

    override fun initView() {
        super.initView()
        setTitleText("举报")
        reasonAdapter = getAdapter<String>(
            R.layout.item_report_reason,
            { helper: BaseViewHolder, item: String ->
                helper.getView<ImageView>(R.id.ivReason).setImageResource(
                    when (helper.layoutPosition == reasonIndex) {
                        true -> R.drawable.report_select_s
                        false -> R.drawable.report_select_n
                    }
                )
                helper.setText(R.id.tvReason, item)
            },
            reasonList
        )
        mBinding.rvReason.apply {
            vertical(2, true)
            adapter = reasonAdapter
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Tapping the chosen row again does nothing; otherwise the previous row, if any, and the
        // new one are rebound so only one icon shows as selected.
        reasonAdapter.setOnItemClickListener { _, _, position ->
            if (reasonIndex != position) {
                val lastIndex = reasonIndex
                reasonIndex = position
                if (lastIndex > -1) {
                    reasonAdapter.notifyItemChanged(lastIndex)
                }
                reasonAdapter.notifyItemChanged(reasonIndex)
            }
        }
        mBinding.tvSubmit.onDebouncedClick {
            if (reasonIndex == -1) {
                ToastUtils.showShort("请选择原因")
                return@onDebouncedClick
            }

            // The reason is sent as a 1-based number: the first entry sends 1 and the ninth and
            // last sends 9.
            mViewModel.newsReport(
                ReportReason("NEWS", reportId, reasonIndex + 1)
            )
        }
        // A false result keeps the screen open.
        mViewModel.resultEvent.observe(this, Observer {
            if (it) {
                finish()
            }
        })
    }
}
