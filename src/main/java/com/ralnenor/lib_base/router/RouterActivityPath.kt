/*
 * Holds a shared constant that names the message group used for system notices.
 */
package com.ralnenor.lib_base.router

object RouterActivityPath {
    /** Title of the message group that holds notices. */
    const val MESSAGE_DING_TYPE = "系统通知"
}
