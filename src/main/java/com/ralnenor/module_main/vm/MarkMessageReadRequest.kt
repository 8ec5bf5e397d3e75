/*
 * Calls apiService().markMessageRead with a fixed argument, so callers pass nothing.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.apiService

suspend fun MessageCommentViewModel.markMessageRead() = apiService().markMessageRead("103")
