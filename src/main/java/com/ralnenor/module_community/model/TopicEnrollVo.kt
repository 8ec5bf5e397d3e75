/*
 * Mutable holder built empty, with its fields assigned one by one after construction.
 */
package com.ralnenor.module_community.model

class TopicEnrollVo() {

    var title: String? = null
    var beginDate: String? = null
    var endDate: String? = null
    var coverImageUrl: String? = null
    var coverImageName: String? = null
    var circleId: String? = null

    /**
     * Non-null and defaults to the string "0", unlike the nullable fields above.
     */
    var objectType :String = "0"

    var persionLimit: Long = 0L

    /**
     * Starts as an empty list, so callers never get null here.
     */
    var activityExtFieldRel: List<ComSignUpExtField> = ArrayList()


}
