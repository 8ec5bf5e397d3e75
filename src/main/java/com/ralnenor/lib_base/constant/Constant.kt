/*
 * Process-wide mutable values held in a singleton object; they live only in memory and start over
 * when the process restarts.
 */
package com.ralnenor.lib_base.constant

/** Values shared across the app while it runs. */
object Constant {
    /** Last known location: latitude, longitude. */
    var MOB_LOCATION: List<Double>? = null
    var ShareHtmlImg: String? = null
    var ShareHtmlContent: String? = null
    /** Random id of this app session. */
    var random32: String = ""
}
