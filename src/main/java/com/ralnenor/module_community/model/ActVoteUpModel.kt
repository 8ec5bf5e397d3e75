/*
 * Groups an activity's voted candidates with an extra field id and signature; deviceId is filled
 * at construction from DeviceUtils.
 */
package com.ralnenor.module_community.model

import com.blankj.utilcode.util.DeviceUtils

class ActVoteUpModel {
    var activityId: String = ""
    var deviceId: String = DeviceUtils.getUniqueDeviceId()
    var votingObject: MutableList<ActVoteItemUpModel> = mutableListOf()
    var extfieldId: String = ""
    var signature: String = ""
}
