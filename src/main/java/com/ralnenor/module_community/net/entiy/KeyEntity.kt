/*
 * Carries a single hot search word, defaulting to an empty string.
 */
package com.ralnenor.module_community.net.entiy

/**
 *热词实体
 */
class KeyEntity {
    var word: String = ""
}
