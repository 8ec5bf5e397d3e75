/*
 * Converts the community module's network entities into the UI models its lists and detail screens
 * render: the home header, home post pages, post lists, post detail with vote or sign-up
 * activities, circles, users, comments and enrollment results. The home page is built in two
 * calls: one produces the navigation and banner header items, another produces a paged post list
 * into which at most one activity block is spliced. Almost every post list goes through
 * postCovert, which wraps the shared basePostCovert. Comment and reply models go through
 * baseCommentCovert in the same way. Several converters read the logged-in user's id so that
 * follow buttons and "mine" flags are hidden for the user's own content.
 */
package com.ralnenor.module_community.net

import android.os.Build
import androidx.annotation.RequiresApi
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.model.ActResultKey
import com.ralnenor.module_community.model.ActSignResultModel
import com.ralnenor.module_community.model.ActVoteItemModel
import com.ralnenor.module_community.model.ActivityStatus
import com.ralnenor.module_community.model.ActivityType
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.CommunityAuthorModel
import com.ralnenor.module_community.model.CommunityBannerModel
import com.ralnenor.module_community.model.CommunityBannerType
import com.ralnenor.module_community.model.CommunityBaseBannerModel
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.CommunityFunctionalActivityModel
import com.ralnenor.module_community.model.CommunityNavModel
import com.ralnenor.module_community.model.CommunityPageModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.model.ImageModel
import com.ralnenor.module_community.model.NavModel
import com.ralnenor.module_community.model.NavType
import com.ralnenor.module_community.model.TopicSquareModel
import com.ralnenor.module_community.model.VoteType
import com.ralnenor.module_community.net.entiy.ActivityEntity
import com.ralnenor.module_community.net.entiy.ActivityExtfielEntity
import com.ralnenor.module_community.net.entiy.BannerEntity
import com.ralnenor.module_community.net.entiy.CommunityCircleEntity
import com.ralnenor.module_community.net.entiy.CommunityCommentEntity
import com.ralnenor.module_community.net.entiy.CommunityHomeEntity
import com.ralnenor.module_community.net.entiy.CommunityHotSearchKeyEntity
import com.ralnenor.module_community.net.entiy.CommunityUserPageEntity
import com.ralnenor.module_community.net.entiy.EnrollResult
import com.ralnenor.module_community.net.entiy.NavigationEntity
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_community.util.getLongTime
import com.ralnenor.module_community.view.comment.CommunityCommentModel
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin

/**
 * @Description 社区数据类转换类
 */
@RequiresApi(Build.VERSION_CODES.O)
fun communityHomeEntityToModel(entity: CommunityHomeEntity): List<BaseCommunityModel> {
    // Header items are appended in a fixed order, navigation first and banners second, so list
    // positions depend on this call order.
    return arrayListOf<BaseCommunityModel>().apply {
        homeNavConvert(entity.navigations, entity.myCircles, this)
        homeBannerConvert(entity.banners, this)
        // The topic step runs only when the server sent at least one recommended subject; a null
        // or empty list skips it.
        if (!entity.recommendSubjects.isNullOrEmpty()) {
            homeFunctionalTopicConvert(entity.recommendSubjects, this)
        }
    }
}

//将活动数据单独拆分出来，因为活动要根据服务端返回的帖子数据插入到帖子列表的中部
@RequiresApi(Build.VERSION_CODES.O)
fun communityHomeActivityEntityToModel(entity: CommunityHomeEntity): List<BaseCommunityModel> {
    // homeFunctionalActivityConvert wraps every activity into one model, so the returned list is
    // either empty or holds a single element.
    return arrayListOf<BaseCommunityModel>().apply {
        if (!entity.recommendActivities.isNullOrEmpty()){
            homeFunctionalActivityConvert(entity.recommendActivities, this)
        }
    }
}

/**
 * Builds one page of home posts from the recommendTopics block, copying its paging fields so the
 * caller can tell whether more pages remain; a null block yields an empty page with default paging
 * values.
 */
fun communityHomePostEntityToModel(entity: CommunityHomeEntity): CommunityPageModel {

    return CommunityPageModel().apply {
        if (entity.recommendTopics != null) {
            number = entity.recommendTopics.number
            size = entity.recommendTopics.size
            totalElements = entity.recommendTopics.totalElements
            totalPages = entity.recommendTopics.totalPages
            homePostConvert(entity.recommendTopics.content, data)

            // 活动插入在第四个位置
            val activityList = communityHomeActivityEntityToModel(entity)
            // Only the first, and only possible, activity model is used; with no recommended
            // activities the page holds posts alone.
            if (activityList.size > 0){
                // With more than three posts the block goes to index 3 and later posts shift down.
                // For example, ten posts put the activity at index 3, and posts 4 to 10 move to
                // indices 4 to 11. Three or fewer posts cause the block to be appended at the end,
                // so two posts place it at index 2.
                if(data.size > 3){
                    data.add(3,activityList[0])
                }else{
                    data.add(activityList[0])
                }

            }

        }

    }
}

//活动插入在第四个位置
fun communityHomeContentEntityToModel(entity: CommunityHomeEntity): CommunityPageModel {
    return CommunityPageModel().apply {
        if (entity.content != null) {
            number = entity.number
            size = entity.size
            totalPages = entity.totalPages
            homePostConvert(entity.content, data)

            // 活动插入在第四个位置
            val activityList = communityHomeActivityEntityToModel(entity)
            if (activityList.size > 0){
                if(data.size > 3){
                    data.add(3,activityList[0])
                }else{
                    data.add(activityList[0])
                }

            }
        }

    }
}

/**
 * Turns a topic square response into a single, non-paged page: number and totalPages are both 1,
 * and size and totalElements both equal the topic count. A null content list leaves the page empty
 * with a size of 0.
 */
fun communityTopicToModel(it: TopicSquareModel): CommunityPageModel {
    return CommunityPageModel().apply {
        number = 1
        totalPages = 1
        it.content?.let {
            size = it.size
            totalElements = it.size
            it.forEach {
                data.add(CommunityTopicModel().apply {
                    displayName = it.displayName
                    topicContent = it.name
                    topicId = it.uuid
                })
            }
        }
    }
}

/**
 * Every resulting topic carries the search keyword, so the list can show which term matched. The
 * page size is the number of subjects passed in.
 */
fun communitySearchTopicToModel(keyWord: String, entity: List<SubjectEntity>): CommunityPageModel {
    return CommunityPageModel().apply {
        size = entity.size
        communityTopicConvert(keyWord, entity, data)
    }
}

/**
 * Returns the hot search words in server order; an empty content list gives an empty list.
 */
fun communitySearchWordToModel(entity: CommunityHotSearchKeyEntity): List<String> =
    arrayListOf<String>().apply {
        if (entity.content.isNotEmpty()) {
            entity.content.forEach {
                add(it.word)
            }
        }
    }

/**
 * Appends to the caller's list in place rather than returning a new one, so existing items stay
 * ahead of the topics.
 */
fun communityTopicConvert(
    keyWord: String,
    topics: List<SubjectEntity>,
    modelList: ArrayList<BaseCommunityModel>
) {
    if (topics.isNotEmpty()) {
        topics.forEach { item ->
            val communityTopicModel = CommunityTopicModel().apply {
                displayName = item.displayName
                topicContent = item.name
                topicId = item.uuid
                this.keyword = keyWord
            }
            modelList.add(communityTopicModel)
        }
    }
}

/**
 * Appends one post model per entity in server order; home pages rely on this order when they
 * insert the activity block by index.
 */
private fun homePostConvert(
    recommendTopics: List<PostEntity>,
    modelList: ArrayList<BaseCommunityModel>
) {
    if (recommendTopics.isNotEmpty()) {
        recommendTopics.forEach {
            modelList.add(postCovert(it))
        }
    }
}

//个人帖子列表数据转换 type 1 已发布  0 未发布 2 未通过
fun postListByUserCovert(topicStatus: String, postList: List<PostEntity>): List<CommunityPostModel> {
    // postListCovert yields exactly one model per entity, in the same order, so the counter i
    // lines each model up with its source entity in postList.
    return postListCovert(postList).apply {
        var i = 0
        forEach {
            it.showOther = true
            it.publishStatus = topicStatus
            if ("1" == topicStatus) {
                //已发布
                //判断帖子编辑权限
                val value =
                    Constant.getCommonParamString(Constant.CommonParamType.TOPIC_ALLOWED_MODIFICATION_TIME)
                val regex = Regex("^[1-9]\\d*|0$")
                val time: Long =
                    if (value.matches(regex)) value.toLong() * 1000L else
                        Constant.CommonParamType.TOPIC_ALLOWED_MODIFICATION_TIME.detailValue.toLong() * 1000L
                // Editing is offered only inside a window that starts at publication. For example,
                // a window of 1800 seconds gives time = 1,800,000 ms, so a post published at P
                // shows the button while the current time is before P + 1,800,000.
                if (it.publicTimeLong > time
                    && System.currentTimeMillis() < (it.publicTimeLong + time)
                ) {
                    it.showEditButton = true
                } else {
                    it.showEditButton = false
                }
            } else if ("0" == topicStatus) {
                //未发布
                it.showOther = false
                // Drafts take their displayed time from the entity's releaseTime and hide the
                // extra post controls.
                it.publicTime = postList[i].releaseTime
            }else if("2" == topicStatus){
                //未通过
                it.showOther = true
                it.showEditButton = true
                it.publicTime = postList[i].releaseTime
            }
            i++
        }
    }
}

/**
 * Builds rejected-post items directly, not through basePostCovert, so counts, images, circle data
 * and topics are never filled. The text field holds the rejection reason, not the post body.
 */
fun unPassPostListByUserCovert(topicStatus: String, postList: List<PostEntity>): List<CommunityPostModel> {
   return arrayListOf<CommunityPostModel>().apply {
       if (postList.isNotEmpty()){
           postList.forEach {
               add(CommunityPostModel().apply {
                   itemType = CommunityType.POST_UN_PASS
                   title = it.title
                   text = it.reason
                   content = it.content
                   type = it.type
                   author.apply {
                       userId = it.authorId
                       userName = it.nickname
                       headImg = it.avatar
                       attention = it.authorFollowed
                       // The author tag is replaced only by a non-empty cert info, so an empty
                       // info keeps the model's default tag while the cert object is still
                       // attached.
                       it.authorCert?.let {cert->
                           if (cert.info.isNotEmpty()) {
                               tag = cert.info
                           }
                           this.cert = it.authorCert
                       }
                   }
                   if (it.authorId != null)
                       // The follow button is hidden on the user's own posts; with a null
                       // authorId, showFollow keeps its default.
                       showFollow = it.authorId != getUserInfo().u_id.toString()
               })
           }
       }

   }
}

//我的发布
fun postListByMyPosted(postList: List<PostEntity>): List<CommunityPostModel> {
    // Posts in the user's own list show neither the extra controls nor a follow button, whatever
    // basePostCovert set.
    return postListCovert(postList).apply {
        forEach {
            it.showOther = false
            it.showFollow = false
        }
    }
}

//列表数据转换
fun postListCovert(postList: List<PostEntity>): List<CommunityPostModel> {
    return ArrayList<CommunityPostModel>().apply {
        if (postList.isNotEmpty())
            postList.forEach {
                add(postCovert(it))
            }
    }
}

//item数据转换
fun postCovert(post: PostEntity): CommunityPostModel {
    return basePostCovert(post).apply {
        showCircle = false
    }
}

//数据转换基类
private fun basePostCovert(post: PostEntity): CommunityPostModel {

    return CommunityPostModel().apply {
        // Published posts get status "1" and all others "0"; postListByUserCovert later overwrites
        // this with the status of the list being shown.
        publishStatus = if (post.published) "1"
        else "0"
        activityType = post.activityType
        postId = post.uuid
        type = post.type
        author.apply {
            userId = post.authorId
            userName = post.nickname
            headImg = post.avatar
            attention = post.authorFollowed
            post.authorCert?.let {
                if (!it.info.isNullOrEmpty()) {
                    tag = it.info
                }
                this.cert = post.authorCert
            }
        }

        if (post.authorId != null)
            // The author id is compared with the logged-in user's id as a string, so the user
            // never gets a follow button on their own post.
            showFollow = post.authorId != getUserInfo().u_id.toString()

        // Without a circle in the entity the model keeps its default circle, and the manager check
        // below then runs against those defaults.
        if (post.circle != null) {
            circle.apply {
                circleName = post.circle.name
                circleImg = post.circle.avatarUrl
                uuid = post.circle.uuid
                categoryId = post.circle.categoryId
                circleAdminType = post.circle.circleAdminType
            }
        }
        publicTime = post.releaseTime
        if (post.publishTime.isNotEmpty()) {
            // A publish time that getLongTime cannot parse becomes 0, so the edit window check in
            // postListByUserCovert never opens for it. An empty string skips parsing and leaves
            // the model's default.
            publicTimeLong = try {
                getLongTime(post.publishTime)
            } catch (e: Exception) {
                0
            }
        }
        //帖子管理权限
        if (circle.circleAdminType != 0)
            manager = true

        top = post.topFlag == 1
        good = post.good
        title =
            if (post.title != null && post.title.isNotEmpty()) post.title else ""
        text = post.content
        zanCnt = post.likeCount
        showCnt = post.browseCount
        commentCnt = post.commentCount
        shareCount = post.shareCount
        // Negative counters from the server are clamped to 0 so the UI never shows a negative
        // count.
        if (zanCnt < 0)
            zanCnt = 0
        if (showCnt < 0)
            showCnt = 0
        if (commentCnt < 0)
            commentCnt = 0
        if (shareCount < 0)
            shareCount = 0
        location = post.location ?: ""
        collected = if (post.favorited) 1 else 0
        like = if (post.liked) 1 else 0
        showCircle = true
        if (post.subjectList.isNotEmpty())
            post.subjectList.forEach {
                topicList.add(CommunityTopicModel().apply {
                    topicId = it.uuid
                    topicContent = it.name
                    displayName = it.displayName
                })
            }
        if (!post.imageList.isNullOrEmpty())
            post.imageList.forEach {
                if (imgList == null) {
                    imgList = ArrayList()
                }
                // Each image uses the small and large URLs when they are present and falls back to
                // the plain url for whichever is null or empty. The list is created lazily, so a
                // post without images keeps imgList unchanged.
                imgList?.add(
                    ImageModel(
                        if (!it.smallUrl.isNullOrEmpty()) it.smallUrl else it.url,
                        if (!it.largeUrl.isNullOrEmpty()) it.largeUrl else it.url, 0,
                        0
                    )
                )
            }
        // Only the first video is shown, with its first frame used as the cover.
        if (!post.videoList.isNullOrEmpty()) {
            videoUrl = post.videoList[0].url
            videoImg = post.videoList[0].firstFrameUrl
        }
        //未发布的帖子重新设置发布时间
        // publicTimeLong is already parsed above, guarded against an empty or unparseable time.
        if ("1" != publishStatus) {
            publicTime = post.releaseTime
        }
        linkVo = post.topicLinkVo
        shareH5Url = post.shareH5Url
        memorial = post.memorial

    }
}

private fun homeFunctionalConvert(
    subjects: List<SubjectEntity>,
    recommendActivities: List<ActivityEntity>,
    topicModelList: ArrayList<BaseCommunityModel>
) {

}

/**
 * All recommended activities go into one functional activity model as a list of post-type banners.
 * With an empty input nothing is added.
 */
private fun homeFunctionalActivityConvert(
    recommendActivities: List<ActivityEntity>,
    modelList: ArrayList<BaseCommunityModel>
) {
    if (recommendActivities.isNotEmpty()) {
        modelList.add(CommunityFunctionalActivityModel().apply {
            functionList = arrayListOf<CommunityBaseBannerModel>().apply {
                recommendActivities.forEach {
                    add(CommunityBaseBannerModel(CommunityBannerType.POST).apply {

                        title = it.title
                        id = it.uuid
                        // The cover is set only when the nested activity and its cover URL are
                        // both present; otherwise covImg keeps its default.
                        if (it.topicActivity?.activity?.coverImageUrl != null) {
                            covImg = it.topicActivity?.activity?.coverImageUrl!!
                        }

                    })
                }
            }

        })
    }
}

private fun homeFunctionalTopicConvert(
    recommendSubjects: List<SubjectEntity>,
    modelList: ArrayList<BaseCommunityModel>
) {
}

// 圈子导航数据处理
private fun homeNavConvert(
    navigations: List<NavigationEntity>, myCircles: List<NavigationEntity>,
    modelList: ArrayList<BaseCommunityModel>
) {
    // The user's joined circles take precedence, and the general navigation list is used only when
    // there are none. With both lists empty, no navigation item is added.
    if (myCircles.isNotEmpty()) {
        changeNavModel(true, myCircles, modelList)
    } else if (navigations.isNotEmpty()) {
        changeNavModel(false, navigations, modelList)
    }
}

//插入圈子导航数据，遇到未知类型时停止解析
private fun changeNavModel(
    isJoinCircle: Boolean,
    navigations: List<NavigationEntity>,
    modelList: ArrayList<BaseCommunityModel>
) {
    // The navigation model is added even if the first entry has an unknown type, in which case its
    // list is empty.
    modelList.add(CommunityNavModel().apply {
        navList = arrayListOf<NavModel>().apply {
            // An unknown type ends the loop, so every later entry is dropped as well. For example,
            // with types [CIRCLE, unknown, POST] only the CIRCLE entry appears.
            loop@ for (item in navigations) {
                val navModel = when (item.type) {
                    NavType.CIRCLE.value -> NavModel(NavType.CIRCLE)
                    NavType.POST.value -> NavModel(NavType.POST)
                    NavType.URL.value -> NavModel(NavType.URL)
                    NavType.ARTICLE.value -> NavModel(NavType.ARTICLE)
                    NavType.MORE.value -> NavModel(NavType.MORE)
                    else -> break@loop
                }
                navModel.apply {
                    id = item.uuid
                    imgUrl = item.logoUrl
                    name = item.title
                    toUrl = item.url
                }
                add(navModel)
                // The flag is written only after an entry has been added, so it records whether
                // these entries came from the user's joined circles.
                joinCircle = isJoinCircle
            }
        }

    })
}


// banner数据转换，遇到未知类型时停止解析
private fun homeBannerConvert(
    banners: List<BannerEntity>, modelList: ArrayList<BaseCommunityModel>
) {
    // Nothing is added for an empty banner list. Otherwise one banner model holds every banner up
    // to the first unknown type; for example, [ARTICLE, unknown, URL] gives only ARTICLE.
    if (banners.isNotEmpty())
        modelList.add(CommunityBannerModel().apply {
            bannerList = arrayListOf<CommunityBaseBannerModel>().apply {
                loop@ for (item in banners) {
                    val bannerModel = when (item.type) {
                        CommunityBannerType.ARTICLE.value -> CommunityBaseBannerModel(
                            CommunityBannerType.ARTICLE
                        )
                        CommunityBannerType.URL.value -> CommunityBaseBannerModel(
                            CommunityBannerType.URL
                        )
                        CommunityBannerType.POST.value -> CommunityBaseBannerModel(
                            CommunityBannerType.POST
                        )
                        CommunityBannerType.CIRCLE.value -> CommunityBaseBannerModel(
                            CommunityBannerType.CIRCLE
                        )
                        else -> break@loop
                    }
                    bannerModel.apply {
                        id = item.uuid
                        title = item.title
                        covImg = item.coverUrl
                        url = item.url
                    }
                    add(bannerModel)
                }
            }
        })
}

/**
 * Extends basePostCovert with an activity model for detail screens. Activity type 0 leaves
 * actModel untouched, 1 or 2 builds a vote, and 3 builds a sign-up. isExpire "0" maps to NOW, "2"
 * to BEFORE, and any other value keeps AFTER.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun postDetailCovert(entity: PostEntity): CommunityPostModel {

    return basePostCovert(entity).apply {
        var actModel: CommunityActivityModel? = null
        var activityStatus = ActivityStatus.AFTER
        // 1-图片投票,2-文字投票,3-活动报名
        if (entity.activityType != 0) {
            when (entity.activityType) {
                1, 2 -> {
                    // A vote is built only when the activity has a begin date. Otherwise actModel
                    // stays null, and null is what gets stored on the post.
                    if (!entity.topicActivity?.activity?.beginDate.isNullOrEmpty()) {
                        activityStatus = ActivityStatus.AFTER
                        if ("0" == entity.topicActivity?.activity?.isExpire()) {
                            activityStatus = ActivityStatus.NOW
                        } else if ("2" == entity.topicActivity?.activity?.isExpire()) {
                            activityStatus = ActivityStatus.BEFORE
                        }
                        actModel = CommunityActivityModel(
                            ActivityType.VOTE, activityStatus
                        ).apply voteModel@{
                            // Type 1 is an image vote and type 2 a text vote. Only image options
                            // receive a cover URL.
                            voteType = if (entity.activityType == 1) VoteType.IMAGE else VoteType.TEXT
                            totalVoteCnt = entity.topicActivity?.activityVote?.voteInitCount!!

                            // Multiple choice is enabled only when votingType equals "1", compared
                            // case-sensitively.
                            isMultiSelect =
                                entity.topicActivity?.activityVote?.votingType.equals(
                                    "1",
                                    false
                                )
                            entity.topicActivity?.activityVote?.votingObject?.forEach {
                                voteList.add(ActVoteItemModel(if (entity.activityType == 1) VoteType.IMAGE else VoteType.TEXT).apply {
                                    if (entity.activityType == 1) {
                                        if (it.coverImageUrl != null) {
                                            url = it.coverImageUrl
                                        }
                                    }
                                    uuid = it.uuid
                                    initCount = it.initCount
                                    voteCount = it.voteCount
                                    index = it.number
                                    // Each option copies the vote total that the parent model
                                    // holds at this point, so the option's share can be computed
                                    // against the same base.
                                    totalVoteCnt = this@voteModel.totalVoteCnt
                                    context = it.name
                                })
                            }
                            // A participation value of "1" means the current user has already
                            // voted.
                            isParticipant =
                                entity.topicActivity?.activity?.isVote() == "1"
                            entity.topicActivity?.activityVote?.let { vote ->
                                participantCnt = vote.voteResultCount
                            }
                            if (entity.topicActivity != null) {
                                userVoteCount = entity.topicActivity!!.userVoteCount
                            }
                            entity.topicActivity?.activityVote?.let { vote ->
                                userLimit = vote.userLimit
                            }
                            entity.topicActivity?.activityVote?.let { vote ->
                                totalVoteCnt = vote.voteInitCount
                            }
                        }
                    }
                }
                3 -> {
                    if ("0" == entity.topicActivity?.activity?.isExpire()) {
                        activityStatus = ActivityStatus.NOW
                    } else if ("2" == entity.topicActivity?.activity?.isExpire()) {
                        activityStatus = ActivityStatus.BEFORE
                    }
                    actModel = CommunityActivityModel(
                        ActivityType.SIGN, activityStatus
                    ).apply {
                        // The sign-up form's extra field definitions are passed straight through
                        // for building the enrollment form.
                        entity.topicActivity?.activity?.activityExtFieldRel?.let {
                            exfieldRel = it as MutableList<ActivityExtfielEntity>
                        }
                        entity.topicActivity?.activity?.isVote()?.let {
                            isParticipant = it == "1"
                        }
                        if (entity.topicActivity?.topicEnrollResultCount != null)
                            // The participant count comes from the enrollment result count and is
                            // set only when that block is present.
                            participantCnt =
                                entity.topicActivity?.topicEnrollResultCount!!.enrollResultCount
                    }
                }
            }
            // Shared for both activity kinds: the dates are filled only when an end date exists,
            // and in that case the begin date is also dereferenced with !!, so it has to be
            // present as well.
            actModel?.apply {
                if (!entity.topicActivity?.activity?.endDate.isNullOrEmpty()) {
                    finishTime = formatTime(
                        entity.topicActivity?.activity?.endDate!!,
                        "yyyy年MM月dd日",
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    endDate =
                        getTimeStamp(entity.topicActivity?.activity?.endDate!!)
                    startDate =
                        getTimeStamp(entity.topicActivity?.activity?.beginDate!!)
                }
                // The activity uuid and background image are copied only when non-null, keeping
                // the model defaults otherwise.
                entity.topicActivity?.activity?.let {
                    if (entity.topicActivity?.activity?.uuid != null)
                        uuid = entity.topicActivity?.activity?.uuid!!

                }
                entity.topicActivity?.activity?.let {
                    if (entity.topicActivity?.activity?.coverImageUrl != null)
                        bgImg = entity.topicActivity?.activity?.coverImageUrl!!
                }
            }
            this.actModel = actModel
        }
    }
}

/**
 * 搜索热门圈子数据转换
 */
fun communitySearchHotCircle(entity: List<CommunityCircleEntity>?): List<CommunityCircleModel> =
    arrayListOf<CommunityCircleModel>().apply {
        entity?.forEach {
            add(CommunityCircleModel(CommunityType.HOT_CIRCLE).apply {
                uuid = it.uuid
                circleImg = it.avatarUrl
                circleName = it.name
                isAttention = it.followed
                attentionCnt = it.followerCount
                postCnt = it.publishedTopicCount
            })
        }
    }

/**
 * Search result circles use the default item type. The caller decides, through isShowFollowButton
 * (true by default), whether every item shows a follow button.
 */
fun communitySearchSearchCircle(
    entity: List<CommunityCircleEntity>,
    isShowFollowButton: Boolean = true
): List<CommunityCircleModel> = arrayListOf<CommunityCircleModel>().apply {
    entity.forEach {
        add(CommunityCircleModel().apply {
            uuid = it.uuid
            circleImg = it.avatarUrl
            circleName = it.name
            isAttention = it.followed
            attentionCnt = it.followerCount
            postCnt = it.publishedTopicCount
            categoryId = it.categoryId
            showFollowButton = isShowFollowButton
        })
    }
}

/**
 * Hot posts are marked HOT_POST after the usual conversion, so the circle label stays hidden.
 */
fun communityHotPostCovert(postList: List<PostEntity>): List<CommunityPostModel> {
    return ArrayList<CommunityPostModel>().apply {
        if (postList.isNotEmpty())
            postList.forEach {
                add(postCovert(it).apply {
                    itemType = CommunityType.HOT_POST
                })
            }
    }
}

/**
 * Maps activity summaries for a detail list. Types 1 and 2 become VOTE and any other type becomes
 * SIGN, while expiry uses the same "0"/"2" mapping as postDetailCovert. The vote style is always
 * TEXT, and the last constructor argument is true only when origin equals 1.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun communityDetailActCovert(entity: List<PostActivityDetailEntity>?): List<CommunityActivityModel> {

    return arrayListOf<CommunityActivityModel>().apply {
        entity?.let {
            it.forEach {
                var activityStatus = ActivityStatus.AFTER
                var type = ActivityType.SIGN
                if ("0" == it.isExpire()) {
                    activityStatus = ActivityStatus.NOW
                } else if ("2" == it.isExpire()) {
                    activityStatus = ActivityStatus.BEFORE
                }
                if(it.activityType == 1||it.activityType == 2){
                    type=ActivityType.VOTE
                }
                add(CommunityActivityModel(type, activityStatus, VoteType.TEXT,it.origin == 1).apply {

                    // Null uuid, cover and title become empty strings so that the views never
                    // receive null.
                    uuid = it.uuid ?: ""
                    bgImg = it.coverImageUrl?:""
                    title = it.title ?: ""
                    // Votes count their participants from the vote result count and sign-ups from
                    // the enrollment count; a missing block leaves the default.
                    if (type == ActivityType.VOTE) {
                        it.topicActivity?.activityVote?.let { vote ->
                            participantCnt = vote.voteResultCount
                        }
                    } else {
                        it.topicActivity?.topicEnrollResultCount?.let { count ->
                            participantCnt = count.enrollResultCount
                        }
                    }
                    getActivityTime(this,it)
                })
            }
        }

    }
}

@RequiresApi(Build.VERSION_CODES.O)
private fun getActivityTime(activityModel: CommunityActivityModel, activityItem: PostActivityDetailEntity) {
    // Begin and end dates are parsed independently, so a missing one leaves that timestamp at its
    // default.
    activityItem.beginDate?.let {
        activityModel.startDate = getTimeStamp(it,"yyyy-MM-dd HH:mm:ss") //传入的时间默认是这个格式
    }
    activityItem.endDate?.let {
        activityModel.endDate = getTimeStamp(it,"yyyy-MM-dd HH:mm:ss")
        // finishTime is formatted from the endDate value just computed, so it has to come after
        // the line above.
        activityModel.finishTime = formatTime(activityModel.endDate, "yyyy-MM-dd HH:mm") //转成本地时间 yyyy-MM-dd HH:mm
    }
    if (activityModel.startDate != 0L) {
        activityModel.startDate
        activityModel.endDate
    }
}

/**
 * 评论列表数据转换
 */

fun communityCommentPageCovert(entity: List<CommunityCommentEntity>?): List<CommunityCommentModel> =
    arrayListOf<CommunityCommentModel>().apply {
        entity?.forEach {
            add(communityCommentCovert(it))
        }
    }

/**
 * 回复列表数据转换
 */

fun communityReplyPageCovert(entity: List<CommunityCommentEntity>?, commentId: String): List<CommunityCommentModel> =
    arrayListOf<CommunityCommentModel>().apply {
        entity?.forEach {
            add(communityReplyCovert(it, commentId))
        }
    }

fun communityReplyCovert(entity: CommunityCommentEntity, commentId: String): CommunityCommentModel =
    baseCommentCovert(entity, CommunityCommentModel(1))
        .apply {
            var item: CommunityCommentModel
            if (entity.reply != null) {
                val replyEntity = entity.reply
                item = baseCommentCovert(entity, CommunityCommentModel(1))
                reply = item
                // The nickname of the user being replied to is taken from the nested reply entity;
                // without a nested reply, the name from baseCommentCovert stays.
                replyNickName = replyEntity?.replyNickName ?: ""
            }
            rootId = commentId
        }

/**
 * Used for a reply the user has just sent: its time shows the fixed text "刚刚" instead of a server
 * time, and the quoted reply shows the same text.
 */
fun sendReplyCovert(entity: CommunityCommentEntity, commentId: String): CommunityCommentModel =
    baseCommentCovert(entity, CommunityCommentModel(1))
        .apply {
            if(entity.reply != null){
                val replyEntity = entity.reply
                val item = baseCommentCovert(entity, CommunityCommentModel(1))
                reply = item
                reply?.publishTime = "刚刚"
                replyNickName = replyEntity?.nickname ?: ""
            }
            publishTime = "刚刚"
            rootId = commentId
        }

/**
 * Top-level comment with the replies delivered alongside it, each built as a type 1 model.
 * showMore is true only with more than one reply, so one reply gives false and three give true.
 */
fun communityCommentCovert(entity: CommunityCommentEntity): CommunityCommentModel =
    baseCommentCovert(entity, CommunityCommentModel(0))
        .apply {
            showMore = entity.replyCount > 1
            replyCount = entity.replyCount
            replies = arrayListOf()
            entity.replies.forEach {
                replies?.add(baseCommentCovert(it, CommunityCommentModel(1)))
            }
        }

/**
 * Fills the fields shared by comments and replies into the model passed in and returns that model.
 * Location and user id overwrite the defaults only when non-null.
 */
private fun baseCommentCovert(entity: CommunityCommentEntity, model: CommunityCommentModel) =
    model.apply {

        uuid = entity.uuid
        if (entity.location != null) {
            location = entity.location
        }
        if (entity.userId != null) {
            userId = entity.userId
        }
        published = entity.published
        nickName = entity.nickname
        replyNickName = entity.replyNickName
        avatar = entity.avatar
        publishTime = entity.releaseTime
        liked = entity.liked
        likeCnt = entity.likeCount
        content = entity.content
        isVirtualUser = entity.isVirtualUser
        cert = entity.authorCert
        image = entity.image
        // isMine is set only for a logged-in user; otherwise it keeps the model's default.
        if (isLogin())
            isMine = entity.userId == getUserInfo().u_id
    }

/**
 * 自己新添加的评论数据转换
 */

fun sendCommentCovert(entity: CommunityCommentEntity) =
    CommunityCommentModel(0).apply {
        uuid = entity.uuid
        userId = entity.userId
        nickName = entity.nickname
        location = entity.location
        content = entity.content
        avatar = entity.avatar
        isMine = true
        publishTime = "刚刚"

    }


/**
 * Maps a page of users to author models; a null content list gives an empty result. The follow
 * button is hidden for the logged-in user's own uuid.
 */
fun communityUserCovert(entity: CommunityUserPageEntity): List<CommunityAuthorModel> =
    arrayListOf<CommunityAuthorModel>().apply {
        entity.content?.forEach {
            add(CommunityAuthorModel(it.nickname).apply {
                authorId = it.uuid
                authorImg = it.avatarUrl
                isAttention = it.followed
                tag = it.userTag
                postCnt = it.publishedTopicCount
                attentionCnt = it.followerCount
                if (it.uuid != null)
                    showFollow = it.uuid != getUserInfo().u_id.toString()
            })
        }
    }

/**
 * Builds one result row per enrollment from its extra field entries: field id 1 fills the name, 13
 * the sign-in image, and 3 the phone. Other ids are ignored, and a later entry with the same id
 * overwrites an earlier one.
 */
fun communityEnrollResultCovert(
    entity: List<EnrollResult>?,
    resultKey: ActResultKey
): List<ActSignResultModel> {
    return arrayListOf<ActSignResultModel>().apply {
        entity?.forEach {
            add(ActSignResultModel().apply {
                it.activityExtFieldRel.forEach { item ->
                    if (item.extfieldId.length > 0) {
                        when (item.extfieldId.toInt()) {
                            1 -> {
                                userName = item.extfieldVal
                            }
                            13 -> {
                                signImg = item.extfieldVal
                            }
                            3 -> {
                                phone = item.extfieldVal
                            }
                        }
                    }

                }
            })
        }
    }
}
