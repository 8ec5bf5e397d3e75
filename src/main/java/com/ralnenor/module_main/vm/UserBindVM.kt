package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.LoginResult
import com.ralnenor.module_main.model.post.AppAuthLoginModel
import com.ralnenor.module_main.net.userApiService
import kotlinx.coroutines.launch

/**
 * Links or unlinks a third-party login on the current account; results come back only through the
 * passed callbacks.
 */
class UserBindVM(application: Application) : BaseViewModel(application) {

    fun bind(
        open_id: String,
        type: String,
        nickname: String,
        avatar: String,
        success: () -> Unit,
        fail: (message:String) -> Unit
    ) {
        val action = RequestAction<LoginResult>()

        action.api {
            userApiService().bind(
                AppAuthLoginModel(
                    avatar,
                    type = type,
                    nickname = nickname,
                    open_id = open_id,
                    phone = userInfo.phone ?: ""
                )
            )
        }

        // Tied to viewModelScope, so a pending request is cancelled with the view model and then
        // neither callback runs.
        viewModelScope.launch {

            action.simpleRequestData(
                success ,
                failBlock = {
                    fail.invoke(it?.errorMsg ?: "绑定失败")
                })

        }
    }

    fun unbind(
        type: String,
        success: () -> Unit,
        fail: (String) -> Unit
    ) {

        val action = RequestAction<Any>()

        action.api {
            // Only the type is sent.
            userApiService().unbind(AppAuthLoginModel(type = type))
        }

        viewModelScope.launch {

            action.simpleRequestData(
                successBlock = {
                    success()
                },
                failBlock = {

                    fail.invoke(it?.errorMsg ?: "解绑失败")
                })

        }
    }
}
