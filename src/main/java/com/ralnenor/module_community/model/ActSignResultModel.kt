/*
 * Sign-up result entry for one user, with name, number, id, signature image and phone.
 */
package com.ralnenor.module_community.model

class ActSignResultModel {

    var userName: String = ""
    var no: Int = 0
    var userId: String = ""
    var signImg: String = ""
    var phone: String = ""

    /**
     * Equality uses only userId, so entries with the same id but different names compare equal;
     * any other type compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ActSignResultModel){
            userId == other.userId
        }else super.equals(other)
    }

}
