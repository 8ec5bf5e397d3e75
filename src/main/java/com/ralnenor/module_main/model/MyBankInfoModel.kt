/*
 * Serializable bank card record whose fields start null and are read-only to callers.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * Every field except isSelect has a private setter, so values come only from inside the class or
 * via reflection.
 */
class MyBankInfoModel: Serializable {
    var id: Int? = null
        private set
    var user_id: String? = null
        private set
    var bankcard_owner: String? = null
        private set
    var accounts_bank: String? = null
        private set
    var bank_id: String? = null
        private set

    var bank_name: String? = null
        private set
    var bankcard_num: String? = null
        private set
    var create_time: String? = null
        private set
    var update_time: String? = null
        private set
    var is_del: String? = null
        private set
    var delete_time: String? = null
        private set

    var bankInfo: BankCardModel? = null
        private set

    /**
     * The one caller-writable field, non-nullable and false by default.
     */
    var isSelect = false
}
