/*
 * Holds a payment request's values as nullable strings with private setters, so outside code
 * cannot change them; Serializable lets the whole object be passed along.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class WxPayReq : Serializable {

    var appId: String? = null
        private set

    var nonceStr: String? = null
        private set

    var packageStr: String? = null
        private set

    var partnerId: String? = null
        private set

    var prepayId: String? = null
        private set

    var sign: String? = null
        private set

    var timestamp: String? = null
        private set
}
