/*
 * Event payload pairing an action key with optional string and integer data, defaulting to empty
 * and zero.
 */
package com.ralnenor.lib_base.event

data class CommonEventData(
    val action: String,
    val dataStr: String = "",
    val dataInt: Int = 0
) {
    companion object {
        const val ACTION_SHARE = "action_share"
        const val ACTION_YOUTH_CHANGE = "action_youth_change"
    }
}
