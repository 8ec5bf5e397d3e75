package com.ralnenor.module_main.model

/**
 * How many approvals wait for the user.
 */
data class OAUnreadModel(val count: Int = 0)
