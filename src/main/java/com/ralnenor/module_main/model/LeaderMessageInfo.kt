package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * Java serialization of this class also requires every non-null nested object to be Serializable.
 */
data class LeaderMessageInfo(
    val classify: ClassifyInfo?,
    val field: FieldInfo?,
    val leader: LeaderInfo?,
    val app_id: String?,
    val jump_path: String?
) : Serializable

/** The classify, field and leader a message is pre-filled with. */
data class ClassifyInfo(val id: Int?, val name: String?) : Serializable

data class FieldInfo(val id: Int?, val name: String?) : Serializable

data class LeaderInfo(val id: Int?, val name: String?) : Serializable
