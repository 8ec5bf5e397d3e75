/*
 * Three read-only strings, type, sa and q, with no constructor parameters.
 */
package com.ralnenor.module_main.model

class BaiduRecommendModel {
    val type: String = ""
    val sa: String = ""
    val q: String = ""

}
