/*
 * Declares an internal object with no members, so it holds no state and no behavior.
 */
package com.ralnenor.lib_base.utils

internal object DDLocationDataExternalSyntheticBackport0 {
}
