/*
 * Serializable holder for an order-like record plus a user's nickname and avatar; every field
 * starts null.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class MyAppreciativeModel: Serializable {
    var o_m_id: String? = null
    /**
     * Private setters mean only this class or reflection can fill these fields; callers may write
     * just o_m_id, o_money, o_merchant, o_create_time and the user fields.
     */
    var o_order_type: Int? = null
        private set
    var o_order_name: String? = null
        private set
    var o_order_describe: String? = null
        private set
    var o_money: String? = null //价格
    var o_pay_money: String? = null
        private set
    var o_u_id: Int? = null
        private set
    var o_pay_num: String? = null
        private set
    var o_merchant: String? = null //收款方
    var o_create_time: String? = null
    var o_pay_time: String? = null
        private set
    var u_nickname:String?=null//昵称
   var u_avatar:String?= null



}
