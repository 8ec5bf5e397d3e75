/*
 * Runs the server calls behind youth mode: setting it with a password, starting or stopping its
 * timer, and a forgot-password flow that sends a code, checks it, then resets. Each method sends
 * one request through simpleRequestData and reacts to the reported status. On SUCCESS it calls the
 * caller's onSuccess; on ERROR it shows a centered toast with the server's message. Any other
 * status does nothing. No state is kept between calls, so the order of the forgot-password steps
 * is up to the caller.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.YouthModeCheck
import com.ralnenor.module_main.net.ddSwUserApiService
import com.ralnenor.lib_network.request.simpleRequestData

class YouthModeVM(application: Application) : BaseViewModel(application) {
    //设置青少年模式
    fun setYouthMode(password:String,cellphone:String?,onSuccess: () -> Unit){
        simpleRequestData<Any>({
            api {
                // A null cellphone is sent as an empty string rather than omitted.
                ddSwUserApiService().youthSet(password,cellphone?:"")
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                toastShortCenter(it.error?.errorMsg)
            }
        }

    }

    //开启关闭计时器
    fun youthTick(isStart:Boolean,onSuccess: () -> Unit){
        // The flag only picks the endpoint, start when true and stop when false. Both branches
        // share the same success and error handling.
        if (isStart){
            simpleRequestData<Any>({
                api {
                    ddSwUserApiService().youthTickStart()
                }
            }) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (it.requestStatus == RequestStatus.ERROR) {
                    toastShortCenter(it.error?.errorMsg)
                }
            }

        }else {
            simpleRequestData<Any>({
                api {
                    ddSwUserApiService().youthTickStop()
                }
            }) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (it.requestStatus == RequestStatus.ERROR) {
                    toastShortCenter(it.error?.errorMsg)
                }
            }

        }

    }

    //忘记密码，发送验证码
    fun forgetPasswordSend(onSuccess: () -> Unit){
        simpleRequestData<Any>({
            api {
                ddSwUserApiService().youthSend()
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                toastShortCenter(it.error?.errorMsg)
            }
        }

    }

    //请求验证码check
    fun forgetPasswordCheck(checkCode:String,onSuccess: (String) -> Unit){
        simpleRequestData<YouthModeCheck>({
            api {
                ddSwUserApiService().youthCheckCode(checkCode)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // If data or check_code is missing, onSuccess still runs, with an empty string.
                // Callers must tolerate an empty code on success.
                onSuccess(it.data?.check_code?:"")
            } else if (it.requestStatus == RequestStatus.ERROR) {
                toastShortCenter(it.error?.errorMsg)
            }
        }
    }
    //重置密码
    fun forgetPasswordReset(checkCode:String,onSuccess: () -> Unit){
        simpleRequestData<Any>({
            api {
                // The reset request takes only the check code; no new password is passed here.
                ddSwUserApiService().youthReset(checkCode)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                toastShortCenter(it.error?.errorMsg)
            }
        }

    }
}
