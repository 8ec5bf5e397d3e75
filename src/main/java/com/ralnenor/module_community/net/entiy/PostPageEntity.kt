/*
 * A page of community posts built on the shared page entity.
 */
package com.ralnenor.module_community.net.entiy

import com.google.gson.annotations.SerializedName

/**
 * 圈子首页列表实体
 */
class PostPageEntity : CommunityPageEntity() {
    /**
     * Gson fills this from either the content or the list key.
     */
    @SerializedName(value = "content", alternate = ["list"])
    var content: List<PostEntity> = mutableListOf()
}
