package com.ralnenor.module_community.net.entiy

//活动报名人数
class TopicEnrollResultCount {
    /**
     * Both counts default to 0, so a missing limit reads as zero.
     */
    var persionLimit = 0 //上限人数
    var enrollResultCount = 0 //已报名人数
}
