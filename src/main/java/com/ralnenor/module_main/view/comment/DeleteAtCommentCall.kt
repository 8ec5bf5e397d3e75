/*
 * Deletes one comment through the comment API, sending a mutable map with cId under "id" and type
 * under "type", and returns the AppResult.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.DeleteCommentModel
import com.ralnenor.module_main.net.commentApiService

internal class DeleteAtCommentCall(private val cId: String, private val type: Int) {

    suspend operator fun invoke(): AppResult<DeleteCommentModel> =
        commentApiService().deleteAtComment(mutableMapOf("id" to cId, "type" to type))
}
