package com.ralnenor.module_community.model

/**
 * Payload of the like and follow events: the new state and the list position it belongs to.
 */
class BaseItemLiveData(var status: Boolean = false, var position: Int = 0)
