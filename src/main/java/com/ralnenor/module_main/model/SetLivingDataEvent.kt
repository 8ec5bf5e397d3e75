/*
 * Carries a mutable living flag together with a non-null video id string.
 */
package com.ralnenor.module_main.model

data class SetLivingDataEvent(var isLiving : Boolean,var videoNId : String)
