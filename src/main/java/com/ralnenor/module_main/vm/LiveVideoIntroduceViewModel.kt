package com.ralnenor.module_main.vm

import android.app.Application

import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_main.model.LiveVideoIntroduceMeta

/**
 * ViewModel for the live video introduction. Its loader reports through success and error
 * callbacks instead of returning a value.
 */
class LiveVideoIntroduceViewModel(application: Application) : BaseViewModel(application) {
    /**
     * 加载信息
     * @param videoId Int
     * @param onSucess Function1<LiveVideoIntroduceMeta, Unit>
     * @param onError Function1<String, Unit>
     */
    fun loadIntroduce(
        videoId: Int,
        onSucess: (LiveVideoIntroduceMeta) -> Unit,
        onError: (String) -> Unit
    ) {

    }
}
