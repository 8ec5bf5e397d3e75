/*
 * Share request body; type stays -1 until set, platform defaults to "1".
 */
package com.ralnenor.module_community.net.entiy

//0是瞬间，1是视频，2是资讯
class UpShareEntity {
    var itemId = ""
    var type = -1
    var platform = "1" //1为android
}
