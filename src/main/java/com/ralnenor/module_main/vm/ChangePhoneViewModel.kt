/*
 * Sends phone-change and account-binding requests to the user API, each through simpleRequestData,
 * and turns the result status into the caller's success or failure callback. Only SUCCESS and
 * ERROR reach a callback; any other status calls neither, so callers get nothing until one of them
 * arrives.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.manager.setUserToken
import com.ralnenor.module_main.model.LoginResult
import com.ralnenor.module_main.model.post.AppAuthLoginModel
import com.ralnenor.module_main.net.userApiService
import com.ralnenor.lib_network.request.simpleRequestData

class ChangePhoneViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Calls onSuccess or onFail depending on whether the code request to phoneNumber succeeded.
     */
    fun sendMsg(phoneNumber: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        simpleRequestData<Any>({
            api {
                userApiService().sendMsgApi(phoneNumber)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // If no error object is present, onFail gets an empty string, so callers should
                // not expect a non-empty message.
                onFail(it.error?.errorMsg ?: "")
            }
        }
    }

    fun verifyOriginCaptcha(phoneNumber: String, code: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        simpleRequestData<Any>({
            api {
                // The API takes the code first and the number second, the reverse of this method's
                // parameters.
                userApiService().verifyOriginCaptchaApi(code, phoneNumber)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onFail(it.error?.errorMsg ?: "")
            }
        }
    }

    fun changePhone(oldPhoneNumber: String, phoneNumber: String, code: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        simpleRequestData<Any>({
            api {
                // The arguments go in the order code, old number, new number.
                userApiService().changePhoneApi(code, oldPhoneNumber, phoneNumber)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onFail(it.error?.errorMsg ?: "")
            }
        }
    }


    fun bind(open_id: String, type: String, nickname: String, avatar: String, cellphone: String, code: String, success: () -> Unit, fail: (String) -> Unit) {
        simpleRequestData<LoginResult>({
            api {
                // The model's fields are positional (avatar, code, cellphone, nickname, open_id,
                // type), so a wrong order here would silently swap values.
                userApiService().bind(AppAuthLoginModel(avatar, code, cellphone, nickname, open_id, type))
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // The token is stored before success runs, so success can rely on it; null data
                // stores an empty token.
                setUserToken(it.data?.token ?: "")
                success()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // Unlike the other methods, a missing error message falls back to a fixed text,
                // not an empty string.
                fail(it.error?.errorMsg ?: "绑定手机号失败")
            }
        }

    }


}
