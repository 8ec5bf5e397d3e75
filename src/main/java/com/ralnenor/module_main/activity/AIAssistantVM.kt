/*
 * Backs an AI assistant screen with three network calls whose results are handed back through
 * callbacks. The first fetches a token and keeps it in nuiToken. The second sends a question plus
 * the stored location, then turns the reply's type and raw data into an AiAssistantModel. The
 * third loads recommended questions by type. Errors show a toast or a fallback reply.
 */
package com.ralnenor.module_main.activity

import android.app.Application
import com.ralnenor.lib_base.constant.Constant
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.Error
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.requestDataNetwork
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.AiAssistantModel
import com.ralnenor.module_main.model.AiNewsItem
import com.ralnenor.module_main.model.AiRetData
import com.ralnenor.module_main.model.AiShortCut
import com.ralnenor.module_main.model.AiWords
import com.ralnenor.module_main.model.NuiToken
import com.ralnenor.module_main.net.aiApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AIAssistantVM(application: Application) : BaseViewModel(application) {

    /**
     * Stays empty until getNUIToken succeeds, and is reset to an empty string if that response has
     * no token.
     */
    var nuiToken: String = ""

    /**
     * 获取token[NuiToken]
     */
    fun getNUIToken(success: (String) -> Unit) {
        simpleRequestData<NuiToken>({
            api {
                aiApiService().getNuiToken()
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // A missing token still calls success, passing an empty string.
                    nuiToken = it.data?.token ?: ""
                    success(nuiToken)
                }
                RequestStatus.ERROR -> {
                    // On failure the callback is never called, so the caller gets no token.
                    toastShort("获取token失败")
                }
                else -> {}
            }
        }
    }

    /**
     * 发送问话，回复AI小编的回答
     */
    fun requestAiContent(input: String, success: (AiAssistantModel?) -> Unit) {
        requestDataNetwork<AiRetData, AiAssistantModel>({
            api {
                // Index 0 and index 1 of the stored location become lat and lng; if either is
                // missing, "0" is sent instead.
                val lat = tryGet(Constant.MOB_LOCATION,0)?.toString() ?: "0"
                val lng = tryGet(Constant.MOB_LOCATION,1)?.toString() ?: "0"
                aiApiService().aiQuestion(input,lat,lng)
            }
            transformer {
                val aiRetData = it?.data
                // The model is built even when data is null, using type 0, so the transformer
                // always returns a result.
                val aiAssistantModel = AiAssistantModel(aiRetData?.type ?: 0)
                if (aiRetData != null) {
                    // The type decides which field is filled: 1 and 5 fill content, 2 fills
                    // strList, and 3 or 4 fill newsList. Any other type, for example 7, is reset
                    // to 0 and parsed into content.
                    when (aiRetData.type) {
                        1 -> {
                            aiAssistantModel.content =
                                getJsonList(object : TypeToken<AiWords>() {}, aiRetData.data.toString())
                        }
                        2 -> {
                            aiAssistantModel.strList =
                                getJsonList(
                                    object : TypeToken<List<String>>() {},
                                    aiRetData.data.toString()
                                )
                        }
                        3, 4 -> {
                            aiAssistantModel.newsList =
                                getJsonList(
                                    object : TypeToken<List<AiNewsItem>>() {},
                                    aiRetData.data.toString()
                                )
                        }
                        5 -> {
                            aiAssistantModel.content =
                                getJsonList(object : TypeToken<AiWords>() {}, aiRetData.data.toString())
                        }
                        else -> {
                            aiAssistantModel.type = 0
                            aiAssistantModel.content =
                                getJsonList(object : TypeToken<AiWords>() {}, aiRetData.data.toString())
                        }
                    }
                }
                // Missing code or time becomes 0, and missing msg or message becomes an empty
                // string.
                AppResult(it?.code ?: 0, it?.time ?: 0, aiAssistantModel, it?.msg ?: "", it?.message ?: "")
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // A null model is replaced by AiAssistantModel.emptyData, so callers always
                    // get a non-null value on success.
                    success(it.data ?: AiAssistantModel.emptyData)
                }
                RequestStatus.ERROR -> {
                    // 请求超时、网络错误，进吐司提醒；其他：友好回复
                    if (it.error?.errCode == Error.NETWORK_ERROR.key || it.error?.errCode == Error.TIMEOUT_ERROR.key) {
                        // For network and timeout errors, success receives null, which lets
                        // callers tell them apart from a real reply.
                        toastShort(it.error?.errorMsg)
                        success(null)
                    } else {
                        // Any other error gets a fixed apology reply with code 0, so the user sees
                        // an answer rather than a toast.
                        val aiAssistantModel = AiAssistantModel.emptyData
                        aiAssistantModel.content = AiWords(0, "对不起，我不明白您想表达的意思。请您重新表述您的问题或提供更多背景信息，以便我更好地帮助您？")
                        success(aiAssistantModel)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 对后台返回的JsonString进行解析
     */
    private fun <T> getJsonList(typeToken: TypeToken<T>, listString: String?): T? {
        // A null or empty string returns null without calling Gson. The TypeToken's type keeps
        // generic arguments such as List<AiNewsItem> during parsing.
        return if (!listString.isNullOrEmpty()) {
            val type = typeToken.type
            val gson = Gson()
            gson.fromJson<T>(listString, type)
        } else {
            null
        }
    }

    /**
     * 获取推荐问题列表
     */
    fun requestAiCommonList(type: Int, successCallback: (List<AiShortCut>) -> Unit) {
        simpleRequestData<List<AiShortCut>>({
            api {
                aiApiService().aiCommonList(type)
            }
        }) {
            when(it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // A null list skips the callback.
                    it.data?.let { list -> successCallback(list) }
                }
                RequestStatus.ERROR -> {
                    // On error only a toast appears, and successCallback is not called.
                    toastShort(it.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }
}
