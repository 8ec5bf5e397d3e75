/*
 * Carries a single mutable isGray flag that defaults to false.
 */
package com.ralnenor.lib_base.event

class SetGrayColorEvent(var isGray: Boolean = false)
