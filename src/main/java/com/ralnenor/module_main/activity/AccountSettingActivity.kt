/*
 * Shows the account settings screen, where initView fills each row from the cached userInfo and
 * initViewObservable wires the clicks for account deletion, the password screen and WeChat
 * binding. A WeChat bind first goes through userBind and an unbind through a confirm dialog.
 * Either one then calls UserBindVM, and only its success callback updates the label and writes the
 * changed nickname back with updateUserInfo. The failure callback just toasts the message. The
 * password label is set in initView and again in onActivityResult.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import cn.sharesdk.wechat.friends.Wechat
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAccountSettingBinding
import com.ralnenor.module_main.manager.updateUserInfo
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.utils.userBind
import com.ralnenor.module_main.utils.userUnbind
import com.ralnenor.module_main.vm.UserBindVM
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast

class AccountSettingActivity : BaseActivity<UserBindVM, ActivityAccountSettingBinding>() {
    public override fun initView() {
        // Masks the middle digits of the phone number
        mBinding.tvPhoneNumber.text =
            userInfo.phone?.replaceRange(3, 7, "****")?.toString()
        // A u_password of 1 shows the change-password label, and any other value shows the
        // set-password label.
        if (userInfo.u_password == 1) {
            mBinding.tvSetPassword.text = "去修改"
        } else {
            mBinding.tvSetPassword.text = "去设置"
        }
        // WeChat counts as bound when it has a nickname, while QQ and Weibo count as bound when
        // they have an openid but display their nickname.
        if (userInfo.wxNickname.isNullOrEmpty()) {
            mBinding.tvSetWx.text = "去绑定"
        } else {
            mBinding.tvSetWx.text = userInfo.wxNickname
        }
        if (userInfo.u_qq_openid.isNullOrEmpty()) {
            mBinding.tvSetQQ.text = "去绑定"
        } else {
            mBinding.tvSetQQ.text = userInfo.u_qq_nickname
        }
        if (userInfo.u_wb_openid.isNullOrEmpty()) {
            mBinding.tvSetSina.text = "去绑定"
        } else {
            mBinding.tvSetSina.text = userInfo.u_wb_nickname
        }
    }

    override fun initViewObservable() {
        mBinding.tvDeleteAccount.onDebouncedClick {
            start(DeleteAccountActivity::class.java)
        }
        mBinding.tvPassword.onDebouncedClick {
            val intent = Intent(this, PasswordActivity::class.java)
            // Passes type 2 in the extras to PasswordActivity.
            intent.putExtras(arrayOf<Pair<String, Any?>>("type" to 2).toBundle()!!)
            startActivity(intent)
        }
        mBinding.tvWx.onDebouncedClick {
            if (userInfo.wxNickname.isNullOrEmpty()) {
                // The third-party login callback supplies openid, nickname and avatar URL, which
                // are sent to the server with the WX platform tag.
                userBind(this, Wechat.NAME) { openid, nickname, headImageUrl ->
                    mViewModel.bind(
                        openid,
                        "WX",
                        nickname,
                        headImageUrl,
                        {
                            toast("绑定成功")
                            mBinding.tvSetWx.text = nickname
                            // Saving the nickname makes the next tap take the unbind branch
                            // instead of binding again.
                            val info = userInfo
                            info.wxNickname = nickname
                            updateUserInfo(info)
                        }) {
                        toast(it)
                    }
                }
            } else {
                showConfirmDialog(this, "解绑微信后你将无法使用微信登录，确定要继续解绑吗？", {
                    mViewModel.unbind(
                        "WX",
                        {
                            // The local platform authorization is removed only after the server
                            // unbind succeeds, and the nickname is cleared so the row reads as
                            // unbound.
                            userUnbind(this, Wechat.NAME)
                            toast("解绑成功")
                            mBinding.tvSetWx.text = "去绑定"
                            val info = userInfo
                            info.wxNickname = ""
                            updateUserInfo(info)
                        }) {
                        toast(it)
                    }
                })
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads userInfo again so the password label follows any change to u_password.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (userInfo.u_password == 1) {
                mBinding.tvSetPassword.text = "去修改"
            } else {
                mBinding.tvSetPassword.text = "去设置"
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_account_setting)
    }


    override fun pageTitle(): String {
        return "账号设置"
    }
}
