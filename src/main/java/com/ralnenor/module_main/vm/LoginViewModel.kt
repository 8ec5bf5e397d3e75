/*
 * Runs login-related network work: sending SMS codes, captcha, password, one-tap phone,
 * social-account and bind logins, tag queries and profile loading. Each network method builds a
 * fresh RequestAction, registers its API call, then launches a helper on viewModelScope, so
 * requests are asynchronous and are cancelled when the view model is cleared. Results reach
 * callers through the Pair<Boolean, String> LiveData fields or through callbacks the caller
 * supplies. getUserInfo checks and stores the token, marks the session logged in, then chains into
 * loadUserInfo.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.requestDataBlock
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.net.userApiService
import com.ralnenor.module_main.manager.getUserToken
import com.ralnenor.module_main.manager.loginSuccess
import com.ralnenor.module_main.manager.setUserToken
import com.ralnenor.module_main.model.AllTagModel
import com.ralnenor.module_main.model.LoginResult
import com.ralnenor.module_main.model.TagStatusModel
import com.ralnenor.module_main.utils.GlobalData
import com.igexin.sdk.PushManager
import kotlinx.coroutines.launch

/**
 * Several request helpers receive this instance as viewModel or model, and they get no return
 * value from it.
 */
class LoginViewModel(application: Application) : UserBindVM(application) {

    /**
     * A null error returns at once; only errCode 40002 shows a short toast, and any other code
     * passes with no feedback.
     */
    internal fun checkErrorCode(error: AppException?) {
        if (null == error) {
            return
        }
        when (error.errCode) {
            40002 -> "账号已被封禁，请联系管理员".toastShort()
        }
    }

    fun sendMsg(phoneNumber: String, onSuccess: () -> Unit, onFail: (s: String) -> Unit) {
        val requestAction = RequestAction<Any?>()
        requestAction.api { sendMsgSmsCall(phoneNumber) }
        viewModelScope.launch {
            // The caller's callbacks are wrapped in new lambdas, and onFail receives the helper's
            // message string unchanged.
            sendMsgSimpleRequest (
                action = requestAction,
                onSuccess = {
                    onSuccess.invoke()
                },
                onFail = {
                    onFail.invoke(it)
                },
                viewModel = this@LoginViewModel
            )
        }
    }

    internal fun setDeviceId() {
        //PUSH 开启推送，并上报服务器推送id
        val pushId = PushManager.getInstance().getClientid(getApplication())
        // The push client id gates the whole method: a null or empty id means no log lines and no
        // request.
        if (!pushId.isNullOrEmpty()) {
            logError("PUSH 开启推送，并上报服务器推送id=$pushId")
            //PUSH 上报推送设备接口
            logError("PUSH 上报推送设备接口")
            val paramsArray = mutableMapOf(
                "client_id" to pushId,

                "is_allow_push" to 1 )

            val requestAction = RequestAction<Any?>()
            requestAction.api { setDeviceIdRequest(pushId) }
            viewModelScope.launch {
                setDeviceIdSimpleRequest(action = requestAction)
            }
        }
    }

    //验证码登录
    val captchaLoginLiveData = MutableLiveData<Pair<Boolean, String>>()
    fun captchaLogin(phoneNumber: String, code: String) {
        val requestAction = RequestAction<Any?>()
        // The call takes code before phone number, the reverse of captchaLogin's own parameters,
        // and the constructed object is then invoked.
        requestAction.api { CaptchaLoginCall(code, phoneNumber)() }
        viewModelScope.launch {
            // The view model itself is passed, so results are published on its own LiveData
            // fields rather than returned.
            CaptchaLoginRequest(action = requestAction, viewModel = this@LoginViewModel).run()
        }
    }

    //密码登录
    val passwordLoginLiveData = MutableLiveData<Pair<Boolean, String>>()
    fun passwordLogin(phoneNumber: String, password: String) {
        val requestAction = RequestAction<Any?>()
        requestAction.api { passwordLoginApi(phoneNumber, password) }
        viewModelScope.launch {
            passwordLoginRequest(viewModel = this@LoginViewModel, action = requestAction)
        }
    }

    //手机号一键登录
    fun cellphoneAuthLogin(token: String, onSuccess: () -> Unit, onFail: (s: String) -> Unit) {
        val requestAction = RequestAction<Any?>()
        requestAction.api { cellphoneAuthLoginCall(token) }
        viewModelScope.launch {
            // Runs on the view model and also relays success and failure through the given
            // callbacks.
            cellphoneAuthLoginRequest(action = requestAction, onSuccess = {
                onSuccess.invoke()
            },
                    onFail = {
                        onFail.invoke(it)
                    })
        }
    }


    val needBindLiveData = MutableLiveData<Pair<Boolean, String>>()
    val appAuthLoginLiveData = MutableLiveData<Pair<Boolean, String>>()



    //社交账号登录
    fun appAuthLogin(nickname: String, avatar: String, open_id: String, type: String, bindCallback:() -> Unit) {
        val requestAction = RequestAction<Any?>()
        // avatar goes before nickname, which differs from appAuthLogin's parameter order; keep
        // both in step if the signature changes.
        requestAction.api { appAuthLoginApi(avatar,nickname,open_id,type) }
        viewModelScope.launch {
            // bindCallback is wrapped in a trailing lambda given to appAuthLoginRequest, which
            // decides when, or whether, it runs.
            appAuthLoginRequest(action = requestAction, viewModel = this@LoginViewModel) {
                bindCallback.invoke()
            }
        }
    }

    fun checkUserTag(onSuccess: (TagStatusModel) -> Unit, onFail: (s: String) -> Unit) {
        val requestAction = RequestAction<Any?>()
        requestAction.api { userApiService().checkTag() }
        viewModelScope.launch {
            // The helper must deliver a TagStatusModel, because the unchecked cast throws for any
            // other type; the log line runs only after the caller's callback returns.
            checkUserTagRequest(
                requestAction = requestAction,
                onSuccess = {
                    onSuccess.invoke(it as TagStatusModel)
                    "检测用户标签成功".logError()
                },
                onFail = {
                    onFail.invoke(it)
                }
            )
        }
    }

    fun updateUserInfo() {
        val requestAction = RequestAction<Any?>()
        requestAction.api { updateUserInfoRequest() }
        viewModelScope.launch {
            // The empty block discards the response, so callers get neither a result nor an error
            // from this update.
            requestDataBlock(requestAction) {}
        }
    }

    fun getUserTag(onSuccess: (AllTagModel) -> Unit, onFail: (error: String) -> Unit) {
        val requestAction = RequestAction<Any?>()
        requestAction.api { selectTagResult() }
        viewModelScope.launch {
            // Success must carry an AllTagModel for the cast to hold, and a null failure message
            // reaches onFail as an empty string.
            loginViewModelGetUserTagRequest(
                action = requestAction,
                onSuccess = {
                    onSuccess.invoke(it as AllTagModel)
                },
                onFail = {
                    onFail.invoke(it.orEmpty())
                }
            )
        }
    }

    /**
     * livedata and both callbacks are optional and get the same outcome. A failure posts false
     * with a message and calls onFail, then returns before any login state changes.
     */
    fun getUserInfo(
        loginResult: LoginResult?,
        livedata: MutableLiveData<Pair<Boolean, String>>? = null,
        onSuccess: (() -> Unit)? = null,
        onFail: ((String) -> Unit)? = null,
        isFromThreeLogin: Boolean = false
    ) {
        // Normal login reads the token from loginResult. For example, a null loginResult makes
        // token?. yield null, isNullOrEmpty returns true, and the failure path runs.
        if (isFromThreeLogin.not()) {
            if (loginResult?.token.isNullOrEmpty()) {
                livedata?.postValue(false to "获取token失败")
                onFail?.invoke("获取token失败")
                return
            } else {
                // The !! cannot throw here, because a non-empty token implies that loginResult is
                // non-null; the safe-call chain just does not smart-cast it.
                setUserToken(loginResult!!.token)
            }
        }

        // Third-party login ignores loginResult and needs a token already stored, as read by
        // getUserToken.
        if (isFromThreeLogin) {
            val ddToken = getUserToken()
            if (ddToken.isNullOrEmpty()) {
                livedata?.postValue(false to "获取token失败")
                onFail?.invoke("获取token失败")
                return
            }
        }
        // This is reached only after a non-empty token is confirmed on either path.
        loginSuccess()

        putPreferencesBoolean("home_need_update_channel", true)
        // loadUserInfo only launches a coroutine, so checkYouthMode runs before the profile
        // arrives; the same livedata and callbacks are handed on to that load.
        loadUserInfo(livedata, onSuccess, onFail)
        GlobalData.checkYouthMode(true)

    }

    fun bindDDUser(bindStr: String, livedata: MutableLiveData<Pair<Boolean, String>>? = null) {
        val requestAction = RequestAction<Any?>()
        requestAction.api { bindDDUserCall(bindStr) }
        viewModelScope.launch {
            // The caller's livedata is forwarded to the user-info reload that follows the bind.
            bindDDUserRequest(
                action = requestAction,
                model = this@LoginViewModel,
                livedata = livedata
            )
        }
    }

    fun loadUserInfo(livedata: MutableLiveData<Pair<Boolean, String>>? = null, onSuccess: (() -> Unit)? = null, onFail: ((s: String) -> Unit)? = null) {
        // This action is typed as UserProfileModel, unlike the Any? actions elsewhere.
        val requestAction = RequestAction<UserProfileModel>()
        requestAction.api { fetchUserInfo() }
        viewModelScope.launch {
            // Any of livedata, onSuccess or onFail may be null, as when loadUserInfo is called
            // with no arguments.
            loadUserInfoRequest(action = requestAction, viewModel = this@LoginViewModel, livedata = livedata, onSuccess = onSuccess, onFail = onFail)
        }
    }

}
