package com.ralnenor.module_main.utils.share

/**
 * 分享枚举
 */
enum class ShareEnum (val isShareType: Boolean = true){
    WECHAT, WECHAT_CIRCLE,WEIBO,QQ,DINGDING,
    /**
     * Everything from here on is an in-app action rather than a platform.
     */
    COPY(false),//复制链接
    FONT_SIZE(false),//调整字号
    DISLIKE(false),//不喜欢
    COMPLAINT(false),//举报
    REWARD(false),//打赏
    REWARD_SWITCH(false),//打赏开关
    EDIT(false),//编辑
    ONLY_MINE(false),//不让他人查看
    DELETE(false),//删除
    TOPPING(false),//置顶
    REFINING(false),//精选
    CARD(false),//名片分享
    SAVE(false),  //保存
    EXIT(false)
}

fun ShareEnum.isShareType(): Boolean = isShareType
