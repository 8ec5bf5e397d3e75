/*
 * Serializable bank card record. Every field is nullable and starts as null, and only bank_name
 * can be set from outside the class.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * 类的介绍:    银行卡信息数据模型
 */
class BankCardModel : Serializable {
    var logo: String? = null
        private set
    var bank_name: String? = null
    var logo_circle: String? = null
        private set
    var backgroud: String? = null
        private set
    var card: String? = null
        private set
    var cardType: String? = null
        private set
    var id: Int? = null
        private set
}
