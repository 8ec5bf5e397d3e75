/*
 * Wraps one optional AI comment string, null when absent.
 */
package com.ralnenor.module_main.model

data class AiComment(val aiComment: String? = null)
