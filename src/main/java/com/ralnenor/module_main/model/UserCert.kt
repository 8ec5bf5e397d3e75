/*
 * Certification type and display name, read-only from outside this class.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class UserCert : Serializable{

    var cert_type:Int? = null
        private set

    /**
     * 认证显示名称
     */
    var info:String? = null
        private set
}
