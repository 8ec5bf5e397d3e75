package com.ralnenor.module_main.model

data class ShanhaihaoAccount(val userId : String,
                             val nickName : String,
                             val avatar : String,
                             var attention : Boolean,
                             val authentication : ShanhaihaoAuth?){

    /**
     * An empty string when there is no authentication, so callers never receive null.
     */
    val authStr: String
        get() = authentication?.info ?: ""
}
