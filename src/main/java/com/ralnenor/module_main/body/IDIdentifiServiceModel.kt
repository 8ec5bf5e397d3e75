/*
 * Pairs an ID-card name with its number; both are required and non-null.
 */
package com.ralnenor.module_main.body

data class IDIdentifiServiceModel(
    val idCardName: String,
    val idCardNumber: String
)
