/*
 * Serializable holder of a nullable URL that callers can read but not set.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class AliTranscodeResult:Serializable{
    var url:String?=null
        private set
}
