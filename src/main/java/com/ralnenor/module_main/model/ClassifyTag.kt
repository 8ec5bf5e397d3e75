/*
 * Mutable data class whose four fields can be reassigned after construction; equality compares all
 * four.
 */
package com.ralnenor.module_main.model

data class ClassifyTag(var classifyId: Int, var name: String, var relationCode: String, var type: String)
