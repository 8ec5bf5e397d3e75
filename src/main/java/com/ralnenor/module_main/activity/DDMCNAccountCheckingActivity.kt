/*
 * Shows whether the invited accounts have confirmed an MCN certification. On data load it asks the
 * view model for the invite detail, then sets the tip text and shows or hides the timer, commit
 * and modify views according to the returned status. It also refills the list that the grid
 * adapter reads from. While the status is waiting, a countdown timer runs to the deadline and
 * reloads the detail when it ends. A RESULT_OK from the account edit screen marks the accounts as
 * modified and reloads, and that mark makes finish open the identification page first.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.os.CountDownTimer

import androidx.recyclerview.widget.GridLayoutManager

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.McnCheckingAdapter
import com.ralnenor.module_main.config.DD_IDENTIFY_URL
import com.ralnenor.module_main.databinding.ActivityMcnAccountCheckingBinding
import com.ralnenor.module_main.model.MCN_ALL_STATUS_FAIL
import com.ralnenor.module_main.model.MCN_ALL_STATUS_SUCCESS
import com.ralnenor.module_main.model.MCN_ALL_STATUS_TIME_OUT
import com.ralnenor.module_main.model.MCN_ALL_STATUS_WAITING
import com.ralnenor.module_main.model.RedPeopleList
import com.ralnenor.module_main.utils.setClickText
import com.ralnenor.module_main.vm.McnCheckVM

import java.io.Serializable

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * Request code that onActivityResult matches to recognise the result of the account edit screen.
 */
private const val CODE_MODIFY_ACCOUNT: Int = 1

/**
 * MCN认证 --- 红人邀请确认状态
 */
class DDMCNAccountCheckingActivity : BaseActivity<McnCheckVM, ActivityMcnAccountCheckingBinding>() {

    /**
     * Read from the "isEdit" extra in initView and passed on unchanged to DDMCNIdentifyActivity.
     */
    private var isEdit: Boolean = false // 是否是重新编辑

    /**
     * Set only after a RESULT_OK from the edit screen, and checked in finish.
     */
    private var modifyRedPeople: Boolean = false // 是否修改过红人信息

    /**
     * The adapter holds this same instance, so it is refilled in place rather than replaced; it is
     * also sent to the edit screen as "mcn_info".
     */
    private val peopleList: ArrayList<RedPeopleList> = ArrayList() // 红人列表

    private var countDownTimer: CountDownTimer? = null // 倒计时

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_mcn_account_checking)

    override fun initView() {
        isEdit = intent.getBooleanExtra("isEdit", false)

        // Lays out the accounts in three columns.
        mBinding.rv.layoutManager = GridLayoutManager(this, 3)
        mBinding.rv.adapter = McnCheckingAdapter(this, peopleList)

        // 富文本文字显示协议
        mBinding.tvInfo.setClickText(
                "需填写5名已完成注册并实名认证的用户信息，提交认证后将会给填写的5名红人发送确认信息，确认完成后方可填写认证信息，具体请参考《顶端认证》中MCN认证部分",
                listOf("《顶端认证》" to {
                    startWebActivity(
                            "顶端认证",
                            "$DD_IDENTIFY_URL#part5",
                    )
                })
        )

    }

    override fun initData() {
        super.initData()
        loadInviteInfo()
    }

    //加载邀请信息
    private fun loadInviteInfo() {
        // The first lambda gets the detail, which may be null; the second gets the error message
        // and shows it as a toast. A null detail matches no branch and skips the list update, so
        // the screen stays as it was.
        mViewModel.getInviteDetail({
            when (it?.status) {
                MCN_ALL_STATUS_WAITING -> {
                    mBinding.tvTip.text = "等待确认中..."
                    // deadline_time is in seconds, so it is converted to milliseconds before the
                    // current time is subtracted; a deadline 90 s away gives 90000.
                    val countDownTime = (it.deadline_time ?: 0) * 1000 - System.currentTimeMillis()
                    // Each load with status 0 cancels the previous timer before starting a new one,
                    // so only one timer writes to tvTipTime.
                    countDownTimer?.cancel()
                    countDownTimer = object : CountDownTimer(countDownTime, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            //倒计时处理
                            val hour = millisUntilFinished / (60 * 60 * 1000)
                            val minutes = (millisUntilFinished - hour * 60 * 60 * 1000) / (60 * 1000)
                            val second = (millisUntilFinished - hour * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000
                            mBinding.tvTipTime.text = "${hour}小时${minutes}分${second}秒"
                        }

                        override fun onFinish() {
                            // Fetches the status again when the deadline passes; if the status is
                            // still waiting, the waiting branch starts a new timer.
                            loadInviteInfo()
                        }
                    }.start()
                    mBinding.tvTipTime.visible()
                    mBinding.tvCommit.gone()
                    mBinding.tvModify.gone()
                }
                MCN_ALL_STATUS_SUCCESS -> {
                    mBinding.tvTip.text = "已通过验证，请尽快提交认证资料"
                    mBinding.tvTipTime.gone()
                    mBinding.tvCommit.visible()
                    mBinding.tvModify.visible()
                    // Only the success branch sets this background.
                    mBinding.tvModify.setBackgroundResource(R.drawable.bg_e8_r_8)
                }
                MCN_ALL_STATUS_TIME_OUT -> {
                    mBinding.tvTip.text = "请求确认已超时"
                    mBinding.tvTipTime.gone()
                    mBinding.tvCommit.gone()
                    mBinding.tvModify.visible()
                }
                MCN_ALL_STATUS_FAIL -> {
                    mBinding.tvTip.text = "邀请失败"
                    mBinding.tvTipTime.gone()
                    mBinding.tvCommit.gone()
                    mBinding.tvModify.visible()
                }
            }
            // The list is replaced only when the response carries one; a null list keeps the
            // previous entries.
            it?.list?.let {
                peopleList.clear()
                peopleList.addAll(it)
                mBinding.rv.adapter?.notifyDataSetChanged()
            }
        }, {
            toast(it)
        }
        )
    }

    override fun finish() {
        // When the accounts were changed, goDDIdentificationActivity runs before the activity
        // closes.
        if (modifyRedPeople) {
            // 修改过红人信息时，关闭前打开认证页面
            goDDIdentificationActivity()
            super.finish()
        } else {
            super.finish()
        }
    }

    override fun initViewObservable() {
        //修改红人账号
        mBinding.tvModify.onDebouncedClick {
            val intent = Intent(this, MCNAccountAddActivity::class.java)
            intent.putExtra("is_edit", true)
            // Passes the current list so the edit screen starts from what is shown.
            intent.putExtra("mcn_info", peopleList as Serializable)
            startActivityForResult(intent, CODE_MODIFY_ACCOUNT)
        }

        mBinding.tvCommit.onDebouncedClick {
            // 前往填写认证资料
            startActivity<DDMCNIdentifyActivity>("isEdit" to isEdit)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; a cancelled return leaves the flag and the list unchanged.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                CODE_MODIFY_ACCOUNT -> {
                    modifyRedPeople = true
                    loadInviteInfo()
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops onTick writing to the binding and stops onFinish from reloading after
        // the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun pageTitle(): String = "MCN认证"
}

