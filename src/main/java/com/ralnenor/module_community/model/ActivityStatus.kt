/*
 * Activity phase (before, during or after), each carried as a string code.
 */
package com.ralnenor.module_community.model

enum class ActivityStatus(val value: String) {
    BEFORE("0"),
    NOW("1"),
    AFTER("2"),
}
