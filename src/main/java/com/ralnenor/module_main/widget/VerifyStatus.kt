/*
 * Restricts annotated parameters, fields and functions to the four VERIFY_ constants. Because the
 * annotation is kept only in source, this is checked by lint and not at run time.
 */
package com.ralnenor.module_main.widget

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@IntDef(
    VERIFY_NOTHING,
    VERIFY_ID,
    VERIFY_V,
    VERIFY_PROFESSION,
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class VerifyStatus
