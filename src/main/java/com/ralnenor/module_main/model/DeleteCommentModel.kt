/*
 * Immutable holder for a single integer reply count, with value equality.
 */
package com.ralnenor.module_main.model

data class DeleteCommentModel(val replyNum:Int)
