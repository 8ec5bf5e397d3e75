/*
 * Mutable record of business, parent and type ids, channel, type name and author id.
 */
package com.ralnenor.module_main.utils.point

data class CommonSubPointModel(
    var bizId: String,
    var pBizId: String,
    var pTypeId: String,
    var typeId: String,
    var channelId: String,
    var typeName: String,
    var authorId: Int,
)
