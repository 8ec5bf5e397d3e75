/*
 * Mutable set of default limits for subject text and video length, each of which can be
 * overwritten after construction.
 */
package com.ralnenor.module_community.model

class ParamsModel() {
    var subjectMin = 2
    var subjectMax = 20
    var subjectSize = 10
    /**
     * Lists both the ASCII and the full-width forms of @ and #.
     */
    var subjectInalid : MutableList<String> = arrayListOf("@","#","＠","＃")
    var subjectTitleTrim = "false"

    var maxVideoTime = 120
    var minVideoTime = 10
    //录制视频 不能 大于最大时间  不能小于最小时间
    var maxRecordVideoTime = 120
    var minRecordVideoTime = 10
}
