/*
 * Defines the data for writing a message: two attachment type strings and a Serializable bean
 * whose fields all start as empty strings or empty mutable lists.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * @Description: 写留言Model
 */

const val contentAnnexImageType = "image"
const val contentAnnexVideoType = "video"
/**
 * Returns the same string as contentAnnexVideoType.
 */
fun getContentAnnexVideoType() = contentAnnexVideoType

class AtWriteMessageModel : Serializable {
    var title: String? = "" //标题
    var context: String? = "" //正文卡内容
    var seriesId: String? = "" //系列id，追问时用
    var contentAnnexList: MutableList<ContentAnnex> = arrayListOf() //内容附件-图片或视频
    var classifyIds: MutableList<String> = arrayListOf() //市信访类
    var nickname: String = "" //用户昵称
    var userPhone: String = "" //用户手机号

    var complaintObject: String = "" //被投诉对象
    var complaintObjectPhone: String = "" //被投诉对象电话
    var complaintObjectAddress: String = "" //被投诉对象地址


    var lngLat: String = ""
}
