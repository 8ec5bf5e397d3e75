/*
 * Describes one subject with its ids, names, cover image, mark and favorited flag.
 */
package com.ralnenor.module_community.net.entiy

/**
 *我的话题列表实体
 */
class SubjectEntity {
    var favorited: Boolean = false
    var mark: Int = 0
    var uuid: String = ""
    var name: String = ""
    var coverUrl: String = ""
    var displayName: String = ""
    var subjectId: String = ""
}
