/*
 * One reason entry with an id, a numeric type and its text.
 */
package com.ralnenor.module_community.net.entiy

class CommunityReasonsEntity {
    var uuid = ""
    var type = 0
    var content = ""
}
