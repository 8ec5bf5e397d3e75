/*
 * One topic entry with a uuid, a name and a separate displayName.
 */
package com.ralnenor.module_community.model

data class TopicSquareEntity(
    var uuid: String,
    var name: String,
    var displayName: String
)
