/*
 * One serializable media attachment; by default it has no cover, a duration of zero and is not a
 * network resource.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class LeaderMsgMediaModel(var path: String, var type: Int, var coverUrl: String? = null, var duration: Long? = 0L, var isNetRes: Boolean = false) : Serializable
