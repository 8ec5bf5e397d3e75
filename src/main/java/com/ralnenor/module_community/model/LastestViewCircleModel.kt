/*
 * Wraps a list of LastestViewCircleEntity records under a single content field.
 */
package com.ralnenor.module_community.model

data class LastestViewCircleModel(
    val content: List<LastestViewCircleEntity>
)
