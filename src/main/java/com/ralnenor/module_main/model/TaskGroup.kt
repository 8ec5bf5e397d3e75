/*
 * Serializable named group of PointTaskModel items; the name and the list may both be null.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class TaskGroup(
    val groupName: String?,
    val tasks: List<PointTaskModel>?
) : Serializable
