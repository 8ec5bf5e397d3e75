/*
 * Holds the parameters for a sign-up activity: its time window, headcount, background, and the
 * extra fields the form asks for.
 */
package com.ralnenor.module_community.model

import com.ralnenor.module_community.net.entiy.ActivityExtfielEntity
import java.io.Serializable

/**
 * 报名活动参数
 * */
class PublicSignUpModel : Serializable {
    var startDate: Long = 0

    var endDate: Long = 0

    var singUpNumber: Long = 0

    var singUpNumberMax = 100

    // 后面是否修改填写信息
    var isUpdateFile = false
    /**
     * Alias with no storage of its own that reads and writes isUpdateFile. The setter is renamed
     * for the JVM because isUpdateFile already produces setUpdateFile, and a second method with
     * that name would clash.
     */
    @set:JvmName("updateFile") var updateFile: Boolean get() = isUpdateFile; set(v) { isUpdateFile = v }

    var backgroundUrl: String? = null

    var exfieldRel: List<ActivityExtfielEntity> = mutableListOf()

    var customList: List<ComSignUpExtField> = mutableListOf()
}
