/*
 * Describes a vote and its options; computeProgress writes each option's share of totalVotes into
 * its voteProgress as a whole-number percentage, so it must run again whenever the counts change.
 */
package com.ralnenor.module_main.model

data class MicroVoteModel(
    var style: String,
    var multiSelect: Boolean,
    var isLogin: Boolean,
    var userSubmitted: Boolean,
    var totalVotes: Int,
    var totalUsers: Int,
    var voteOptions: MutableList<MicroVoteOptionsModel>? = null,
    val showTotalUsers:Boolean,
    val showOptionRatio:Boolean?=false,
    val showOptionValue:Boolean?=false,
) {

    /**
     * 计算投票选项的比例
     */
    fun computeProgress() {
        if(voteOptions==null){
            return
        }
        val size = voteOptions!!.size
        var sumPro = 0
        voteOptions!!.forEachIndexed { index, microVoteOptionsModel ->
            if (index == size - 1 && totalVotes != 0) {
                // The last option takes the remainder so the shares add up to 100: three options
                // with one of three votes each get 33, 33 and 34.
                microVoteOptionsModel.voteProgress = 100 - sumPro
            } else if (totalVotes == 0 || microVoteOptionsModel.votesNum == 0) {
                microVoteOptionsModel.voteProgress = 0
                sumPro += microVoteOptionsModel.voteProgress
            } else {
                // Integer division truncates, so 2 of 3 votes gives 66.
                microVoteOptionsModel.voteProgress = microVoteOptionsModel.votesNum * 100 / totalVotes
                sumPro += microVoteOptionsModel.voteProgress
            }
        }


    }

}
