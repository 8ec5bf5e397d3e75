package com.ralnenor.module_main.model

/**
 * Only carries the auth text that ShanhaihaoAccount.getAuthStr exposes.
 */
data class ShanhaihaoAuth(val info : String)
