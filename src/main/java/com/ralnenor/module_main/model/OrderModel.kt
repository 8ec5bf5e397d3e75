/*
 * Holds a payment order result whose nullable fields start as null and have private setters, so
 * outside code can only read them.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class OrderModel : Serializable {
    var paymentStatus: String? = null
        private set

    var paymentWay: String? = null
        private set

    var tradeCode: String? = null
        private set

    var wxAppPayReq: WxPayReq? = null
        private set
}
