/*
 * An immutable title and uuid pair, marked Serializable for Java serialization.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

data class Tops(
    val title: String,
    val uuid: String
):Serializable
