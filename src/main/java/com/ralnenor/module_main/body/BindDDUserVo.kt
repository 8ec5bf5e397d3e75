package com.ralnenor.module_main.body

/**
 * Carries the bind string of the account to be linked.
 */
data class BindDDUserVo(val bindStr: String)
