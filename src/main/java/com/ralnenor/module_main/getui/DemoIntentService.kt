/*
 * Receives callbacks from the push SDK and turns them into app actions. Transparent payloads are
 * parsed as JSON into PushModel and routed through jumpDetail. When routing fails, the main screen
 * opens instead. When a client id arrives and a user is logged in, that id is sent to the server
 * with the device id and account through setDeviceId. Notification arrivals and clicks are
 * reported back to PushManager as feedback, and the other callbacks only log.
 */
package com.ralnenor.module_main.getui

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.ralnenor.lib_base.utils.isVivo
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.activity.startMain
import com.ralnenor.module_main.body.BindUserServiceVo
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.getDeviceID
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.ralnenor.module_main.utils.jumpDetail
import kotlinx.coroutines.GlobalScope

class DemoIntentService : GTIntentService() {

    override fun onReceiveServicePid(context: Context?, pid: Int) {
        logError(" onReceiveServicePid pid:" + pid)
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage) {
        // The payload bytes are decoded with the platform default charset. A false result from the
        // parser, whether from bad JSON or from jumpDetail, opens the main screen instead.
        val str = String(msg.payload)
        logError(TAG + " onReceiveMessageData payload = " + str)
        if (!handlePushClick(str)) {
            startMain()
        }
    }

    override fun onReceiveClientId(context: Context?, clientid: String) {
        logError(TAG + " onReceiveClientId -> clientid = " + clientid)
        // An empty client id ends the call here, so no binding request is sent.
        if (clientid.isNotEmpty().not()) return

        if (isLogin()) {
            logError("PUSH onReceiveClientId 上报推送设备接口")
            val params = mutableMapOf(
                    "client_id" to clientid,
                    "is_allow_push" to 1
            )
            // The request runs on GlobalScope, so it is not cancelled when the service stops. The
            // account sent is the logged-in user's u_id converted to a string.
            GlobalScope.simpleRequestData<Any> {
                api {
                    apiService().setDeviceId(BindUserServiceVo(client_id =clientid, app_type = "android",
                        device_id =getDeviceID(), account = getUserInfo().u_id.toString()))
                }
            }
        }
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        logError(TAG + " onReceiveOnlineState online:" + online)
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
        logError(TAG + " onReceiveCommandResult action:" + cmdMessage?.action)
        if (cmdMessage == null) {
            return
        }
        val action = cmdMessage.action
        // 10010: result of binding an alias
        if (action == 10010 && cmdMessage is BindAliasCmdMessage) {
            val alias = cmdMessage.sn
            val code = cmdMessage.code
            logError(TAG + " onReceiveCommandResult bind alias result sn = " + alias + ", code = " + code)
        }
    }

    override fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?) {
        logError(TAG + " onNotificationMessageArrived title:" + msg?.title + "; content:" + msg?.content)
        if (msg == null) {
            return
        }
        // Feedback is sent before the badge change, and its Boolean result is ignored.
        pushGtShow(context, msg.taskId, msg.messageId)
        // Only on vivo devices is the launcher badge set, and it is set to 1 rather than
        // incremented.
        if (isVivo()) {
            PushManager.getInstance().setBadgeNum(context, 1)
        }
    }

    override fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?) {
        logError(TAG + " onNotificationMessageClicked title:" + msg?.title + "; content:" + msg?.content)
        if (msg == null) {
            return
        }
        pushGtClick(context, msg.taskId, msg.messageId)
    }

    /**
     * The two feedback helpers differ only in the fixed code passed to sendFeedbackMessage, and
     * each returns the SDK's Boolean unchanged.
     */
    private fun pushGtShow(context: Context?, taskid: String, messageid: String): Boolean {
        return PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 60001)
    }

    private fun pushGtClick(context: Context?, taskid: String, messageid: String): Boolean {
        return PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 60002)
    }
}

/**
 * 点击通知栏后解析参数并跳转
 */
fun Context.handlePushClick(model: PushModel): Boolean {
    // A null n_id is passed as an empty string. The Boolean from jumpDetail is returned as is, so
    // callers decide on a fallback.
    return jumpDetail(model.push_type, model.n_id ?: "", model.title)
}

/**
 * 解析推送回调 并跳转
 * @param content 推送回调中的content
 */
fun Context.handlePushClick(content: String?): Boolean {
    // Any Throwable, such as from malformed JSON or a null model from empty input, is logged and
    // turned into false.
    try {
        val model = Gson().fromJson(content, PushModel::class.java)
        return handlePushClick(model)
    } catch (e: Throwable) {
        Log.e("错误信息", e.toString())
    }
    return false
}
