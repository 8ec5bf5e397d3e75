/*
 * Holds one vote option's count and the percentage computeProgress stores.
 */
package com.ralnenor.module_main.model

data class MicroVoteOptionsModel (
    var id: Int,
    var name: String,
    var pkFlag: String,
    var votesNum: Int,
    var submitted: Boolean,
    var voteProgress: Int = 0,
)
