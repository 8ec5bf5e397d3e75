/*
 * Pairs an icon resource id with a label, and is Serializable so it can travel in a Bundle.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class CreatorItemModel(

    //图标id
    val resId: Int,

    //文本
    val text : String
) : Serializable
