/*
 * Holds one page of message items; the paging counts may be null.
 */
package com.ralnenor.module_community.model

data class CommunityMessage(
    var totalElements: Int?,
    var totalPages: Int?,
    var size: Int?,
    var number: Int?,
    var content: ArrayList<CommunityMessageItem>
)
