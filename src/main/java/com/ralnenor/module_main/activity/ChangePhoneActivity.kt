/*
 * Runs a phone-number flow in three modes, chosen by the "step" extra: checking the current
 * number, setting a new number, or binding a number to a social login whose details arrive as
 * extras. Text watchers turn the code and submit buttons on or off by field length. A tap on the
 * code button checks the number and asks the view model to send a code. The submit button then
 * calls a different view-model method for each step. After the origin check passes, the activity
 * opens itself again in the new-number step.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityChangePhoneOriginBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.invalidateLogin
import com.ralnenor.module_main.vm.ChangePhoneViewModel
import java.util.regex.Pattern
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class ChangePhoneActivity :
    BaseActivity<ChangePhoneViewModel, ActivityChangePhoneOriginBinding>() {
    /**
     * Matches exactly 11 digits where the first is 1 and the second is 3–9. For example,
     * "13812345678" passes and "12812345678" fails.
     */
    private val pattern = "^(1[3-9])\\d{9}$"
    /**
     * Starts at the origin step and is overwritten in initParams. Any other value matches no when
     * branch, so the title, button text and submit action stay unset.
     */
    private var step = PHONE_TYPE_ORIGIN_PHONE

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_change_phone_origin)
    }

    override fun initParams() {
        step = intent.getIntExtra("step", PHONE_TYPE_ORIGIN_PHONE)
    }

    override fun initView() {
        // Both buttons start disabled so nothing can be sent until the watchers see valid lengths.
        mBinding.btn.isEnabled = false
        mBinding.cv.isEnabled = false
        mBinding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only the length is checked here; the full format check waits for the tap. While
                // the countdown runs, the code button stays off even if the number changes.
                mBinding.cv.isEnabled = mBinding.etNumber.length() == 11 && !mBinding.cv.isCounting()
                mBinding.btn.isEnabled = mBinding.etNumber.length() == 11 && mBinding.etCode.length() == 6
            }
        })
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Repeated from the number watcher so an edit to either field updates the submit
                // button. For example, 11 digits with a 5-character code keeps it off.
                mBinding.btn.isEnabled = mBinding.etNumber.length() == 11 && mBinding.etCode.length() == 6

            }
        })
        when (step) {
            PHONE_TYPE_ORIGIN_PHONE -> {
                mBinding.tvTitle.text = "原手机号验证"
                mBinding.btn.text = "下一步"
            }
            PHONE_TYPE_NEW_PHONE -> {
                mBinding.tvTitle.text = "新手机号绑定"
                mBinding.btn.text = "确定"
            }
            PHONE_TYPE_BIND_PHONE -> {
                mBinding.tvTitle.text = "绑定手机号"
                mBinding.btn.text = "绑定"
            }
        }
        mBinding.cv.mTips = "获取验证码"
        // The countdown starts only from the send-success callback.
        mBinding.cv.mTotalSecond = 60
    }

    override fun initViewObservable() {
        mBinding.btn.setOnClickListener {
            when (step) {
                PHONE_TYPE_ORIGIN_PHONE -> {
                    // Compared with the stored user phone before any request, so a wrong origin
                    // number never reaches the view model.
                    if (mBinding.etNumber.text.toString() != getUserInfo().phone) {
                        toast("原手机号输入错误")
                        return@setOnClickListener
                    }
                    mViewModel.verifyOriginCaptcha(mBinding.etNumber.text.toString(), mBinding.etCode.text.toString(), {
                        // Opens a fresh instance in the new-number step instead of changing the
                        // step in place, so the fields and countdown start empty.
                        val nextIntent = Intent(this@ChangePhoneActivity, ChangePhoneActivity::class.java)
                        nextIntent.putExtra("step", PHONE_TYPE_NEW_PHONE)
                        startActivity(nextIntent)
                        finish()
                    }, { toast(it) })
                }
                PHONE_TYPE_NEW_PHONE -> {
                    mViewModel.changePhone(getUserInfo().phone?:"",mBinding.etNumber.text.toString(),mBinding.etCode.text.toString(),{
                        // Once the number changes, the stored login is invalidated before closing.
                        invalidateLogin(false)
                        finish()
                    },{toast(it)})
                }
                PHONE_TYPE_BIND_PHONE -> {
                    val openId = intent.getStringExtra("openId")?:""
                    val type = intent.getStringExtra("type")?:""
                    val nickname = intent.getStringExtra("nickname")?:""
                    val avatar = intent.getStringExtra("avatar")?:""
                    mViewModel.bind(openId, type,nickname,avatar, mBinding.etNumber.text.toString(), mBinding.etCode.text.toString(), {
                        // Hands back the launching intent, so the caller gets the same
                        // social-login extras it sent.
                        setResult(RESULT_OK,intent)
                        finish()
                    }, { toast(it) })
                }
            }
        }
        mBinding.cv.onDebouncedClick {
            val number = mBinding.etNumber.text.toString()
            if (!Pattern.compile(pattern).matcher(number).matches()) {
                toast("请输入正确的手机号")
                return@onDebouncedClick
            }
            if (step == PHONE_TYPE_ORIGIN_PHONE && number != getUserInfo().phone) {
                toast("原手机号输入错误")
                return@onDebouncedClick
            }
            // Disabled before the request so repeated taps cannot send twice. It is re-enabled
            // only on failure; on success the countdown takes over.
            mBinding.cv.isEnabled = false
            mViewModel.sendMsg(number,{
                mBinding.cv.start()
                toast("发送验证码成功")
            },{
                mBinding.cv.isEnabled = true
                toast(it)
            })
            // 每点击两次，3 秒后重置倒计时
            if (it.tag != null) {
                it.tag = null
                Handler().postDelayed({
                    mBinding.cv.reset()
                }, 3000)
            } else {
                it.tag = ""
            }
        }
    }

}

/**
 * 更改手机：原手机号验证
 */
const val PHONE_TYPE_ORIGIN_PHONE = 1

/**
 * 更改手机：新手机号绑定
 */
const val PHONE_TYPE_NEW_PHONE =2

/**
 * 绑定手机号
 */
const val PHONE_TYPE_BIND_PHONE =3

/**
 * The phone-binding step for a social login whose account still needs a phone.
 */
fun Context.bindIntent(openId: String?, nickname: String?, avatar: String?, type: String?): Intent =
    Intent(this, ChangePhoneActivity::class.java)
        .putExtra("step", PHONE_TYPE_BIND_PHONE)
        .putExtra("openId", openId)
        .putExtra("nickname", nickname)
        .putExtra("avatar", avatar)
        .putExtra("type", type)
