/*
 * Event holding one mutable gray flag, false unless given otherwise.
 */
package com.ralnenor.lib_base.event

class SetDetailGrayColorEvent(var isGray: Boolean = false)
