/*
 * Mutable holder for a platform string plus nullable Int title and icon.
 */
package com.ralnenor.lib_base.model

/**
 * <p>平台bean</p>
 */
class PlatformModel {
    var plat: String? = null
    var title: Int? = null
    var icon: Int? = null
}
