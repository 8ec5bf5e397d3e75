/*
 * Groups one enrollment's result rows; the list starts empty until deserialization fills it.
 */
package com.ralnenor.module_community.net.entiy

class EnrollResult {
    var activityExtFieldRel: MutableList<Result> = mutableListOf()
}
