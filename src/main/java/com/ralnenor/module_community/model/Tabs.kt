/*
 * Immutable tab entry of uuid, integer type and title, made Serializable for Java serialization.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

data class Tabs (
    val uuid:String,
    val type:Int,
    val title:String,
) :Serializable
