package com.ralnenor.module_main.utils.share

import com.ralnenor.module_main.utils.shareClickLog

/**
 * Maps the share action to a log label; types without a case, and null item id or news type, are
 * logged as "-".
 */
fun logShare(type: ShareEnum,nType:String?,itemId:String?){
    shareClickLog(
        when(type){
            ShareEnum.WECHAT->{ "微信分享" }
            ShareEnum.WECHAT_CIRCLE ->{ "朋友圈分享" }
            ShareEnum.WEIBO ->{ "微博分享" }
            ShareEnum.QQ ->{ "QQ分享" }
            ShareEnum.DINGDING ->{ "钉钉分享" }
            ShareEnum.COPY ->{ "复制链接" }
            ShareEnum.COMPLAINT ->{ "举报" }
            ShareEnum.FONT_SIZE ->{ "调整字号" }
            ShareEnum.EDIT ->{ "修改" }
            ShareEnum.ONLY_MINE ->{ "仅我可见" }
            else->{ "-" }
        },
        itemId?:"-",
        nType?:"-"
    )
}

/**
 * Converts a news type code to its label: 1, 2 and 3 get a label, any other value gives "-".
 */
@JvmName("getShareNewsTypeTextOf")
fun getShareNewsTypeText(type: Int): String = type.getShareNewsTypeText()

fun Int.getShareNewsTypeText():String{
    return when(this){
        1->{ "文章" }
        2->{ "视频" }
        3->{ "图集" }
        else -> { "-" }
    }
}
