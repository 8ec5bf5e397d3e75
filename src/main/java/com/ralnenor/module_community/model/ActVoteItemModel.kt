/*
 * Vote option that adds an id, counts and a selection flag to VoteItemModel.
 */
package com.ralnenor.module_community.model

class ActVoteItemModel(var voteType: VoteType) : VoteItemModel() {
    var uuid = ""
    var voteCount: Int = 0//投票时的数量
    var totalVoteCnt: Int = 0//总票数量
    var initCount: Int = 0//初始值
    var isSelect = false
    /**
     * Stores the text in the inherited context field and the image in url; imgUrl is empty when
     * omitted.
     */
    constructor(voteType : VoteType, isChecked: Boolean, content: String, imgUrl: String = "") : this(voteType) {
        this.voteType = voteType
        this.isSelect = isChecked
        this.context = content
        this.url = imgUrl
    }
}
