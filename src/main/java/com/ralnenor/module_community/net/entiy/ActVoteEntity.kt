/*
 * Holds an activity's vote settings as mutable properties with non-null defaults, so a new
 * instance has empty strings, zero counts and empty lists.
 */
package com.ralnenor.module_community.net.entiy

import java.util.ArrayList

class ActVoteEntity {
    var uuid = ""
    var showRankingList: String? = null
    var showVotingCount: String? = null
    var userLimit = 0
    var objectType = ""
    var votingType = ""
    var voteInitCount = 0
    var voteResultCount = 0
    var isDailyVote: String? = null
    var voteType = 0
    var ipLimit = 0
    var issignin: String? = null
    var mustVoteAllGroup: String? = null
    /**
     * Elements are typed Any, so callers must cast each one.
     */
    var votingGroupVo: List<Any> = ArrayList()
    var votingObject: List<VoteItemEntity> = ArrayList()
}
