/*
 * An immutable detail record for one circle: author, owner, notice, tabs, pinned posts, counts and
 * review or display states. Only followerCount and followed are var, so a follow or unfollow can
 * update them in place. The record implements Serializable so it can be written out whole.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

/**
 * Java serialization writes every field. Owner, Notice, Tabs, Tops and the list instances passed
 * in must therefore be serializable too, or writing fails with NotSerializableException.
 */
data class CommunityDetailModel(val uuid: String,
                                val categoryId: String,
                                val name: String,
                                val description: String,
                                val coverUrl: String,
                                val avatarUrl: String,
                                val authorId: String,
                                val nickname: String,
                                val avatar: String,
                                val isVirtualUser: Int, //    0-否，1-是
                                val status: Int,    //    0-待审核，1-审核未通过，2-正常，3-删除
                                val displayStatus: Int, //    0-禁止展示，1-可以展示
                                val origin: Int, //1-自建，2-官方
                                val categoryName: String,
                                val owner: Owner,
                                val notice: Notice,
                                val creator: String,
                                val tabs: MutableList<Tabs>,
                                val tops: MutableList<Tops>,
                                val publishedTopicCount: Int, //    圈子帖子总数
                                var followerCount: Int, //    圈子关注总数
                                var followed: Boolean, //    是否关注
                                val circleAdminType: Int,// 0-普通成员，1-圈主
                                val shareH5Url: String // 圈子H5主页分享链接
): Serializable
