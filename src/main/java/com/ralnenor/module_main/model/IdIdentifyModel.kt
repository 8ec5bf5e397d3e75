package com.ralnenor.module_main.model

/**
 * Values are set only by deserialization; every field is nullable because the payload may omit any
 * of them.
 */
class IdIdentifyModel {
    var u_id: Int? = null         //用户id
        private set
    var u_cellphone: String? = null   //用户手机号
        private set
    var u_name: String? = null        //用户名称
        private set
    var u_cert: Int? = null           //认证状态
        private set
    var u_cert_class: Int? = null     //认证分类 0待启用 1个人 2企业
        private set
    var u_cert_type: Int? = null   //审核类型 1首次认证 2重新认证
        private set
    var u_status: Int? = null         //认证结果 1 成功 2 失败
        private set
    var u_unique_id: String? = null   //流水号
        private set
    var u_realname: String? = null   //真实姓名
        private set
    var u_card_type: Int? = null      //认证类型 1二代身份证  2港澳通行证 3台湾居住证 4英文名与护照  5外国驾照
        private set
    var u_idcard: String? = null      //身份证号码
        private set
    var u_idcard_use_time: String? = null   //身份证号码使用时间
        private set
    var u_cert_time: String? = null   //认证时间
        private set
    var u_wechat: String? = null      //微信号码
        private set
    var u_create_time: String? = null //创建时间
        private set
    var u_cert_reset_msg: String? = null  //失败原因
        private set
    /**
     * Unlike the other fields, have_pic has a public setter.
     */
    var have_pic: Int? = null         //是否有审核图片

}
