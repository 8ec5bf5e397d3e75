/*
 * Holds one page of community items with its paging counters, in the same fields as
 * CommunityPageEntity; data starts as an empty list.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

/**
 * One page of community list items, converted from a page entity by EntityHelper.
 */
class CommunityPageModel : Serializable {
    var number = 0
    var size = 0
    var totalElements = 0
    var totalPages = 0
    var data: ArrayList<BaseCommunityModel> = ArrayList()
}
