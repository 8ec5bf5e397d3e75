/*
 * Request body for a like or collect: item id, type code, and platform.
 */
package com.ralnenor.module_community.net.entiy

//具体收藏点赞类型type 0为瞬间，1为视频_收藏,2为视频_点赞,3为新闻_收藏,4为新闻_点赞,5为瞬间_收藏,6为瞬间_点赞,7为评论_点赞,8为3D
class UpBodyEntity(
    var itemId: String = ""
) {
    var type: Int = 0
    var platform="1" //1为android
}
