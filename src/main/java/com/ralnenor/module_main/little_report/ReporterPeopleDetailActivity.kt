/*
 * Loads a little reporter's review record, shows it, lets the user edit some fields on a separate
 * input screen, and submits the edited record. `initView` sets up the status bar and the submit
 * handler, then `getReporterInfo` fills the views and stores the record in `reportInfoModel`. Row
 * clicks in `initViewObservable` open the input screen with a request code. `onActivityResult`
 * uses that code to write the returned text into both the row view and the stored record. Submit
 * sends that record through `saveUserInfo`, so edits made before the load finishes reach the views
 * but not the model.
 */
package com.ralnenor.module_main.little_report

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityReporterPeopleDetailBinding
import com.ralnenor.module_main.little_report.model.ReporterInfoModel
import com.ralnenor.module_main.little_report.vm.ReporterInfoVM
import com.ralnenor.module_main.manager.getUserInfo
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 小记者审核详情
 */
class ReporterPeopleDetailActivity :
    BaseActivity<ReporterInfoVM, ActivityReporterPeopleDetailBinding>() {

    /**
     * Null until the success callback of `getReporterDetail` runs; edited in place by
     * `onActivityResult`, so submit sends the loaded values plus the user's changes.
     */
    var reportInfoModel: ReporterInfoModel? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_reporter_people_detail)
    }

    override fun initView() {
        super.initView()
        // 顶部偏移
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(mBinding.viewStatus)
            .init()

        // 提交审核结果
        mBinding.tvSubmit.onDebouncedClick {
            // Blocks submit when the load has not finished or did not return a record.
            if (reportInfoModel == null) {
                toastShortCenter("审核信息为空，请退出页面重试")
                return@onDebouncedClick
            }
            // Both null and empty names are rejected, so the empty string that `onActivityResult`
            // stores for a missing result also stops submit here.
            if (reportInfoModel?.nickname.isNullOrEmpty()) {
                toastShortCenter("请输入小记者姓名")
                return@onDebouncedClick
            }
            reportInfoModel?.let { info ->
                mViewModel.saveUserInfo(info) {
                    toastShortCenter("提交审核成功")
                    finish()
                }
            }
        }

        // 获取审核信息
        getReporterInfo()
    }

    private fun getReporterInfo() {
        // Takes a success callback with a possibly null record and a failure callback whose
        // message is shown as a toast.
        mViewModel.getReporterDetail({ data ->
            reportInfoModel = data
            // 头像
            mBinding.ivAvatar.load(getUserInfo()?.avatar, R.drawable.default_avatar)
            // 名称
            mBinding.tvNameTop.text = data?.ddNickname ?: ""
            // 姓名
            mBinding.reportName.setContent(reportInfoModel?.nickname ?: "")
            // 在读学校
            mBinding.viewSchool.setContent(reportInfoModel?.school ?: "")
            // 在读班级
            mBinding.viewClass.setContent(reportInfoModel?.grade ?: "")
            // 父亲
            mBinding.viewFather.setContent(reportInfoModel?.fatherMobile ?: "")
            // 母亲
            mBinding.viewMother.setContent(reportInfoModel?.motherMobile ?: "")

            // The mobile number is display only; no row click opens an editor for it.
            mBinding.tvCellNum.text = reportInfoModel?.mobile

            // 编号
            mBinding.tvReporterID.text = "小记者证编号：${reportInfoModel?.idStr}"
            // The label text is set first and the view is hidden only when the number is null or
            // empty.
            if (reportInfoModel?.idStr.isNullOrEmpty()) {
                mBinding.tvReporterID.gone()
            }
            // 提交
            if (reportInfoModel?.authStatus == 0) {
                mBinding.tvSubmit.gone()
            } else {
                mBinding.tvSubmit.visible()
            }
            // 失败弹窗
            if (reportInfoModel?.authStatus == 1) {
                // Status 1 opens the failure dialog with the server reason, or a default text when
                // the reason is null.
                showFailDialog(reportInfoModel?.authReason?:"审核失败")
            }
        }, { _, msg ->
            toastShortCenter(msg)
        })
    }

    override fun initViewObservable() {
        mBinding.ivBack.onDebouncedClick {
            finish()
        }

        // 小记者名称
        mBinding.reportName.onDebouncedClick {
            // Each row passes its request code and current value; the same code picks the matching
            // branch in `onActivityResult`.
            startEditReporterInfoForResult(
                this,
                REPORTER_TYPE_INPUT_NAME,
                reportInfoModel?.nickname
            )
        }
        // 学校
        mBinding.viewSchool.onDebouncedClick {
            startEditReporterInfoForResult(
                this,
                REPORTER_TYPE_INPUT_SCHOOL,
                reportInfoModel?.school
            )
        }
        // 年级
        mBinding.viewClass.onDebouncedClick {
            startEditReporterInfoForResult(
                this,
                REPORTER_TYPE_INPUT_CLASS,
                reportInfoModel?.grade
            )
        }
        // 父亲
        mBinding.viewFather.onDebouncedClick {
            startEditReporterInfoForResult(
                this,
                REPORTER_TYPE_INPUT_FATHER_CELL,
                reportInfoModel?.fatherMobile
            )
        }
        // 母亲
        mBinding.viewMother.onDebouncedClick {
            startEditReporterInfoForResult(
                this,
                REPORTER_TYPE_INPUT_MOTHER_CELL,
                reportInfoModel?.motherMobile
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit leaves both the row view and the record unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REPORTER_TYPE_INPUT_NAME -> {
                // A missing "result" extra becomes an empty string rather than keeping the old
                // value.
                val nickname = data?.getStringExtra("result") ?: ""
                mBinding.reportName.setContent(nickname)
                // When no record has loaded, only the view changes and the edit is lost on submit.
                reportInfoModel?.nickname = nickname
            }
            REPORTER_TYPE_INPUT_SCHOOL -> {
                val school = data?.getStringExtra("result") ?: ""
                reportInfoModel?.school = school
                mBinding.viewSchool.setContent(school)
            }
            REPORTER_TYPE_INPUT_CLASS -> {
                val grade = data?.getStringExtra("result") ?: ""
                mBinding.viewClass.setContent(grade)
                reportInfoModel?.grade = grade
            }
            REPORTER_TYPE_INPUT_FATHER_CELL -> {
                val father = data?.getStringExtra("result") ?: ""
                mBinding.viewFather.setContent(father)
                reportInfoModel?.fatherMobile = father
            }
            REPORTER_TYPE_INPUT_MOTHER_CELL -> {
                val mother = data?.getStringExtra("result") ?: ""
                mBinding.viewMother.setContent(mother)
                reportInfoModel?.motherMobile = mother
            }
        }
    }

    private fun showFailDialog(failStr:String) {
        // A new dialog is created on each call and is not kept in a field.
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(R.layout.dialog_identification_fail_style)
        val contentTV: TextView = dialog.findViewById(R.id.tvContent)
        contentTV.text = failStr

        val closeImg: View = dialog.findViewById(R.id.ivClose)
        closeImg.setOnClickListener {
            dialog.dismiss()
        }

        // Tapping outside the dialog, or the close icon, dismisses it.
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.DialogBottomAnimation)

        // Layout is set on the window after the content view, so the dialog fills the width and
        // wraps its content height.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.show()
    }


}
