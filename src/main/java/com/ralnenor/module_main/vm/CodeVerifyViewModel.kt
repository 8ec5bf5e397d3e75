/*
 * Each request goes through the library's simpleRequestData, and every result passes through the
 * shared report helper, so the three methods report alike.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.post.UserLoginModel
import com.ralnenor.module_main.model.post.UserLoginOffModel
import com.ralnenor.module_main.net.userApiService

/**
 * The SMS-code page: sends the code, then deletes the account or changes the password with it.
 */
class CodeVerifyViewModel(application: Application) : BaseViewModel(application) {

    fun sendMsg(phone: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        // Only the phone number is set on the login model sent for the code.
        simpleRequestData<Any>({ api { userApiService().sendSms(UserLoginModel(cellphone = phone)) } }) {
            it.report(onSuccess, onFail)
        }
    }

    fun delAccount(model: UserLoginOffModel, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        simpleRequestData<Any>({ api { userApiService().delAppUser(model) } }) { it.report(onSuccess, onFail) }
    }

    fun changePassword(model: UserLoginModel, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        simpleRequestData<Any>({ api { userApiService().pwdUpdate(model) } }) { it.report(onSuccess, onFail) }
    }

    /**
     * Only SUCCESS and ERROR reach a callback; other statuses, such as START or COMPLETE, are
     * ignored, and a missing error message becomes an empty string.
     */
    private fun ResultData<Any>.report(onSuccess: () -> Unit, onFail: (String) -> Unit) {
        when (requestStatus) {
            RequestStatus.SUCCESS -> onSuccess()
            RequestStatus.ERROR -> onFail(error?.errorMsg ?: "")
            else -> {}
        }
    }
}
