/*
 * Describes one extra field attached to an activity. It is Serializable, so instances can pass
 * through Java serialization.
 */
package com.ralnenor.module_community.net.entiy

import java.io.Serializable

class ActivityExtfielEntity : Serializable {
    var uuid = ""
    var datasource: String? = null
    var extMaxlength = 0
    var extOrder = 0
    var sysDeleteflag = 0
    var activityId = ""
    var extFieldName = ""
    var extfieldId = ""
    /**
     * Stays null until a value is set.
     */
    var extfieldVal: String? = null
    var extFieldDesc: String? = null
    var extMust = ""
}
