/*
 * Holds the page index, page size, total item count and total page count, all 0 until set.
 */
package com.ralnenor.module_community.net.entiy

/**
 * Paging fields shared by the page entities; each subclass adds its own content list.
 */
open class CommunityPageEntity {
    var number = 0
    var size = 0
    var totalElements = 0
    var totalPages = 0
}
