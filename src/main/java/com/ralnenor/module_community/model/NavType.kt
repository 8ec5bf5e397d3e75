/*
 * Navigation kinds, each mapped to a fixed integer value from 0 to 4.
 */
package com.ralnenor.module_community.model

enum class NavType(val value: Int) {
    CIRCLE(0), POST(1), URL(2), ARTICLE(3), MORE(4)
}
