/*
 * Runs the real-name identity check screen: it shows the user's phone masked, checks that a name
 * and ID number were typed, then passes them to IDIdentifyVM.verifyIDIdentify while a loading
 * indicator shows. On success the stored user info is updated and a success dialog finishes the
 * screen with RESULT_OK. On failure a dialog shows the returned message and the screen stays open.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityIdIdentifyBinding
import com.ralnenor.module_main.databinding.DialogIdFailedBinding
import com.ralnenor.module_main.databinding.DialogIdSuccessBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.updateUserInfo
import com.ralnenor.module_main.model.addIDIdentify
import com.ralnenor.module_main.vm.IDIdentifyVM

import me.drarebex.utils.ktx.isEmpty
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * 实名认证界面
 */
class IDIdentifyActivity : BaseActivity<IDIdentifyVM, ActivityIdIdentifyBinding>(){

    private val idCardUrls = arrayOfNulls<String>(2)


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_id_identify)
    }

    override fun initView() {
        // Keeps the first three and the last characters from index 7, so "13812345678" becomes
        // "138****5678".
        mBinding.tvName.text =
            getUserInfo().phone?.substring(0, 3) + "****" + getUserInfo().phone?.substring(7)
    }

    override fun initViewObservable() {
        mBinding.tvUpload.onDebouncedClick {
            // The name is checked before the ID number, so only the first empty field gets a
            // toast, and no request is sent.
            if (mBinding.etRealName.text.toString().isEmpty()){
                toast("请输入真实姓名")
                return@onDebouncedClick
            }
            if (mBinding.etID.text.toString().isEmpty()){
                toast("请输入18位身份证号")
                return@onDebouncedClick
            }
            // Each of the two callbacks below hides the loading indicator first, so it is closed
            // whichever way the request ends.
            showLoading()
            // On success, addIDIdentify and updateUserInfo run on the fetched user info before the
            // dialog appears.
            mViewModel.verifyIDIdentify(
                number = mBinding.etID.text.toString(),
                name = mBinding.etRealName.text.toString(),
                onSuccess = {
                    hideLoading()
                    val userInfo = getUserInfo()
                    userInfo.addIDIdentify()
                    userInfo.updateUserInfo()
                    showSuccessDialog()
                },
                onFail = {
                    hideLoading()
                    showFailDialog(it)
                }
            )
        }
    }


    /**
     * The content passed in is the failure text from verifyIDIdentify and fills tvContent3.
     */
    fun showFailDialog(content: String){
        val builder = AlertDialog.Builder(this)
        val dialogIdFailedBinding = DataBindingUtil.inflate<DialogIdFailedBinding>(
            LayoutInflater.from(this),
            R.layout.dialog_id_failed,
            null,
            false
        )
        dialogIdFailedBinding.tvContent3.text = content
        builder.setView(dialogIdFailedBinding.root)
        setDialogPopupColorIsGray(dialogIdFailedBinding.root)
        val dialog = builder.create()

        // With back-press and outside taps both off, only tvConfirm or ivClose can close the
        // dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialogIdFailedBinding.tvConfirm.onDebouncedClick {
            dialog.dismiss()
        }
        dialogIdFailedBinding.ivClose.onDebouncedClick {
            dialog.dismiss()
        }

        dialog.show()

    }
    /**
     * Both buttons finish the activity, so the screen closes once the user confirms success.
     */
    fun showSuccessDialog(){
        val builder = AlertDialog.Builder(this)
        val dialogIdSuccessBinding = DataBindingUtil.inflate<DialogIdSuccessBinding>(
            LayoutInflater.from(this),
            R.layout.dialog_id_success,
            null,
            false
        )
        builder.setView(dialogIdSuccessBinding.root)
        setDialogPopupColorIsGray(dialogIdSuccessBinding.root)
        val dialog = builder.create()

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialogIdSuccessBinding.tvConfirm.onDebouncedClick {
            closeCurrentActivity()
            dialog.dismiss()
        }
        dialogIdSuccessBinding.ivClose.onDebouncedClick {
            closeCurrentActivity()
            dialog.dismiss()
        }

        dialog.show()

    }


    private fun closeCurrentActivity() {
        // The result is set before finish so that a caller that started this screen for a result
        // receives RESULT_OK.
        this.setResult(Activity.RESULT_OK)
        this.finish()
    }

    override fun pageTitle(): String {
        return "实名认证"
    }
}
