/*
 * One page of TopicSquareEntity items with totalElements, totalPages, size and page number.
 */
package com.ralnenor.module_community.model

data class TopicSquareModel(
    var totalElements: Int,
    var totalPages: Int,
    var size: Int,
    var number: Int,
    var content: List<TopicSquareEntity>
)
