/*
 * Fetches an AI-written comment for a news item and hands the text to a callback, showing a short
 * toast on failure.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.AiComment
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class CommentInputVM(application: Application) : BaseViewModel(application) {
    fun aiCommentContent(
        newsId: String,
        onResult: (String?) -> Unit
    ) {
        simpleRequestData<AiComment>({
            api { apiService().getAiComment(newsId) }
        }) {
            // Only SUCCESS and ERROR reach onResult; any other status does nothing here.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onResult(it.data?.aiComment)
                }
                // Null also comes back on success when data or its aiComment is null, so callers
                // cannot tell an error from an empty reply.
                RequestStatus.ERROR -> {
                    onResult(null)
                    toastShort(it.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }
}
