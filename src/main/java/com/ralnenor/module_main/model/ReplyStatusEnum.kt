/*
 * Each reply status constant carries a fixed integer code in type.
 */
package com.ralnenor.module_main.model

enum class ReplyStatusEnum(val type: Int) {
    ToBeReply(0),
    FollowUp(1),
    Replied(2),
    GiveTo(3)
}
