/*
 * Follow, fan, like and article counts for a user, each zero until set, with setters private to
 * the class.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class UserNumCountModel : Serializable{

    /**
     * 关注数量
     */
    var attention_num: Int = 0
        private set
    /**
     * 粉丝数量
     */
    var fans_num: Int = 0
        private set
    /**
     * 获赞数量
     */
    var like_num:Int = 0
        private set
    /**
     * 发文数量
     */
    var news_num:Int = 0
        private set
}
