/*
 * Mutable holder whose activity id and item list both stay null until they are assigned.
 */
package com.ralnenor.module_community.model

class SignUpModel() {
    var activityId: String? = null
    var activityExtFieldRel: ArrayList<SingUpAttribItem>? = null

}
