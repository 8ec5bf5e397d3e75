package com.ralnenor.module_community.net.entiy

/**
 *报名结果实体
 */
class Result {
    var activityId:String ="" //活动id
    var memberId:String ="" //报名者id
    var extfieldrelId:String ="" //报名信息id
    var extfieldVal:String ="" //报名表单值
    /**
     * All ids and values default to empty strings, never null by default.
     */
    var extfieldId:String ="" //报名表单id
}
