/*
 * Declares the community module's HTTP calls as a Retrofit interface. Each suspend method turns
 * into one request, built from its annotations and arguments: path segments, query string, static
 * headers and a JSON body. The response body is parsed into an AppResult of the declared type.
 * Nothing here holds state or requires a call order. Several methods share one endpoint and differ
 * only in the parameters they send or the type the reply is parsed into, so the arguments must fit
 * the declared result type. These methods return the parsed body rather than a Response, so a
 * non-2xx status is thrown from the call as an HttpException.
 */
package com.ralnenor.module_community.net

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.ActVoteUpModel
import com.ralnenor.module_community.model.CircleManagerSetEntity
import com.ralnenor.module_community.model.CircleMemberEntity
import com.ralnenor.module_community.model.CommonCircleTypeModel
import com.ralnenor.module_community.model.CommunityDetailModel
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.model.CommunityListChildModel
import com.ralnenor.module_community.model.CommunityMessageItem
import com.ralnenor.module_community.model.CommunityParentListModel
import com.ralnenor.module_community.model.CommunityPostLinkAnalysis
import com.ralnenor.module_community.model.FanModel
import com.ralnenor.module_community.model.JoinCircleModel
import com.ralnenor.module_community.model.LastestViewCircleEntity
import com.ralnenor.module_community.model.PostNoticeEntity
import com.ralnenor.module_community.model.PublicCircleItemModel
import com.ralnenor.module_community.model.PublicCircleModel
import com.ralnenor.module_community.model.PublicPostNewModel
import com.ralnenor.module_community.model.ReportModel
import com.ralnenor.module_community.model.SignUpModel
import com.ralnenor.module_community.model.TopicCollectRequest
import com.ralnenor.module_community.model.TopicCollectResponse
import com.ralnenor.module_community.model.TopicDetailModel
import com.ralnenor.module_community.model.TopicSquareModel
import com.ralnenor.module_community.net.entiy.ActivityPage
import com.ralnenor.module_community.net.entiy.CircleFollowEntity
import com.ralnenor.module_community.net.entiy.CommentUpEntity
import com.ralnenor.module_community.net.entiy.CommunityCircleEntity
import com.ralnenor.module_community.net.entiy.CommunityCommentEntity
import com.ralnenor.module_community.net.entiy.CommunityHomeEntity
import com.ralnenor.module_community.net.entiy.CommunityPostCntEntity
import com.ralnenor.module_community.net.entiy.CommunityUserPageEntity
import com.ralnenor.module_community.net.entiy.EnrollResult
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_community.net.entiy.ReplyUpEntity
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_community.net.entiy.UpShareEntity
import com.ralnenor.module_main.model.JacketUserModel
import com.ralnenor.module_main.model.ManuscriptModel

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.ralnenor.module_community.model.CommunityCircleDetailModel

/**
 * Keeps Kotlin from writing wildcard generics such as `? extends` into the JVM signatures that
 * Retrofit reads by reflection; Retrofit rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface CommunityApiService {
    /*
     *
     * 首页
     *
     * */
    @GET("/api/oapi/home/index/{loginUserId}/{page}/{size}.json")
    suspend fun getHomeData(
        @Path("loginUserId") loginUserId: String,
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<CommunityHomeEntity>

    /**
     * Takes no arguments and parses into the same CommunityHomeEntity as the other home calls, so
     * one model serves all four home feeds.
     */
    @GET("/apiv2/api/topic/theme")
    suspend fun getHomeTopData(
    ): AppResult<CommunityHomeEntity>

    /**
     * Query parameters are appended in declaration order, so start_position "x", page 2 and size
     * 10 give ?start_position=x&page=2&size=10. An empty start_position is still sent, as
     * start_position=.
     */
    @GET("/apiv2/api/topic/goodList")
    suspend fun getHomeRecommendData(
        @Query("start_position") start_position: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<CommunityHomeEntity>


    /**
     * Same parameters and result type as getHomeRecommendData; only the endpoint differs.
     */
    @GET("/apiv2/api/topic/list")
    suspend fun getHomeRecentData(
        @Query("start_position") start_position: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<CommunityHomeEntity>

    /*
     *
     * 话题列表
     *
     * */

    @GET("/api/oapi/subject-recommends/{page}/{size}.json")
    suspend fun getTopicSquareListData(
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<TopicSquareModel>

    /**
     * Every argument fills a path segment and is percent-encoded. For example, circle "c1", user
     * "u1", page 1 and size 20 give /api/oapi/circles/c1/topic-activity-recommends/u1/1/20.json.
     */
    @GET("/api/oapi/circles/{circleId}/topic-activity-recommends/{loginUserId}/{page}/{size}.json")
    suspend fun getALLActivityListData(
        @Path("circleId") circleId: String,
        @Path("loginUserId") loginUserId: String,
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<ActivityPage>


    /**
     * Each map entry becomes key=value, with the value's toString, in the map's iteration order.
     * Retrofit rejects a null key or value in a QueryMap, even though the type allows null, so
     * callers must drop null entries first.
     */
    @GET("/apiv2/api/circle/queryCirclePage")
    suspend fun getChildCircle(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<CommunityListChildEntity>>

    /**
     * Same map rules and element type as getChildCircle, sent to the city circle endpoint.
     */
    @GET("/apiv2/api/circleCity/queryPage")
    suspend fun getCityChildCircle(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<CommunityListChildEntity>>

    /**
     * Returns a plain list, not the paged AppListResult wrapper used by searchCircle.
     */
    @GET("/apiv2/api/hotCircle/circleRecommendList")
    suspend fun searchHotCircle(
    ): AppResult<List<CommunityCircleEntity>>

    /**
     * The keyword is percent-encoded into the query, so spaces or '&' in it stay inside the one
     * parameter.
     */
    @GET("/apiv2/api/circle/queryCircleByKeyWord")
    suspend fun searchCircle(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<AppListResult<CommunityCircleEntity>>

    /**
     * The Kotlin parameter loginUserId is sent under the query name userId.
     */
    @GET("/apiv2/api/circle/queryMyBrowseCircle")
    suspend fun getLastestViewCircle(
        @Query("userId") loginUserId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<AppListResult<LastestViewCircleEntity>>

    /**
     * The user being viewed and the logged-in user both go into the path; the result shares
     * FanModel with getFansList.
     */
    @GET("/api/oapi/user-follows/{userId}/followed/{loginUserId}/{page}/{size}.json")
    suspend fun getFollowList(
        @Path("userId") userId: String,
        @Path("loginUserId") loginUserId: String,
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<FanModel>

    /**
     * Mirrors getFollowList but under /followers, keyed by followId in the first segment.
     */
    @GET("/api/oapi/user-follows/{followId}/followers/{loginUserId}/{page}/{size}.json")
    suspend fun getFansList(
        @Path("followId") followId: String,
        @Path("loginUserId") loginUserId: String,
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<FanModel>

    /**
     * status and displayStatus are sent as given strings. Unlike the neighbouring "my" lists, no
     * user id parameter is sent.
     */
    @GET("/apiv2/api/circle/mine/myCircleList")
    suspend fun getMyCommunityData(
        @Query("status") status: String,
        @Query("displayStatus") displayStatus: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<AppListResult<CommunityListChildEntity>>

    /**
     * Parses into CommunityListChildModel rather than the AppListResult<CommunityListChildEntity>
     * wrapper that getMyCommunityData uses.
     */
    @GET("/apiv2/api/circle/myFollowCircleList")
    suspend fun getMyFollowCommunityData(
        @Query("userId") loginUserId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<CommunityListChildModel>

    /**
     * The three private activity lists share this path shape and the ActivityPage result; they
     * differ only in the mine, join or favorite segment.
     */
    @GET("/api/api/v1/private/mine/activities/{loginUserId}/{page}/{size}.json")
    suspend fun getMyMineActivity(
        @Path("loginUserId") loginUserId: String,
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<ActivityPage>


    /**
     * Same shape as getMyMineActivity with the join segment.
     */
    @GET("/api/api/v1/private/join/activities/{loginUserId}/{page}/{size}.json")
    suspend fun getMyJoinActivity(
        @Path("loginUserId") loginUserId: String,
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<ActivityPage>


    /**
     * Same shape as getMyMineActivity with the favorite segment.
     */
    @GET("/api/api/v1/private/favorite/activities/{loginUserId}/{page}/{size}.json")
    suspend fun getMyFavoriteActivity(
        @Path("loginUserId") loginUserId: String,
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<ActivityPage>

    /**
     * Paging goes in the query here, unlike the path-based paging of the other /api calls.
     */
    @GET("/api/api/v1/users")
    suspend fun searchUser(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<CommunityUserPageEntity>



    /**
     * searchPost, searchMixTopic and searchActivity all call /apiv2/api/topic/searchTopic and
     * differ only in the element type they parse. The type value passed must select results of
     * that shape, or parsing fails or yields empty fields.
     */
    @GET("/apiv2/api/topic/searchTopic")
    suspend fun searchPost(
        @Query("type") type: Int,
        @Query("keyWord") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<ArrayList<PostEntity>>

    /**
     * Same endpoint and parameters as searchPost, parsed as SubjectEntity items.
     */
    @GET("/apiv2/api/topic/searchTopic")
    suspend fun searchMixTopic(
        @Query("type") type: Int,
        @Query("keyWord") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<ArrayList<SubjectEntity>>

    /**
     * The keyword is a path segment, so a '/' in it is encoded as %2F rather than opening a new
     * segment. An empty keyword gives /api/oapi/subjects//1/10.json for page 1 and size 10.
     */
    @GET("/api/oapi/subjects/{keyword}/{page}/{size}.json")
    suspend fun searchTopic(
        @Path("keyword") keyword: String,
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<List<SubjectEntity>>

    /**
     * Top-level comments of one post, paged by page and size and selected by topicId.
     */
    @GET("/apiv2/api/comment/list")
    suspend fun commentList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("topicId") topicId: String
    ): AppResult<AppListResult<CommunityCommentEntity>>

    /**
     * No leading slash, so this URL resolves against the base URL's own path, while the
     * slash-prefixed URLs resolve from the host root. The two agree only when the base URL has no
     * path. Kotlin callers who omit paging get page=1 and size=5.
     */
    @GET("apiv2/api/topic/subjectTopicList")
    suspend fun getTopicPostList(
        @Query("subjectId") id: String,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 5
    ): AppResult<AppListResult<ManuscriptModel>>


    /**
     * replyList, getChildCommentList and childCommentList share this endpoint. This variant pages
     * by commentId and returns the paged wrapper.
     */
    @GET("/apiv2/api/comment/replyList")
    suspend fun replyList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("commentId") commentId: String
    ): AppResult<AppListResult<CommunityCommentEntity>>

    /**
     * Sends topicId and commentId without paging, and parses the reply as a plain list instead of
     * a page.
     */
    @GET("/apiv2/api/comment/replyList")
    suspend fun getChildCommentList(
        @Query("topicId") topicId: String,
        @Query("commentId") commentId: String
    ): AppResult<List<CommunityCommentEntity>>

    /**
     * Both the like list and the favorite list take the user as the userId query and parse into
     * PostPageEntity.
     */
    @GET("/apiv2/api/common/likeList")
    suspend fun myLikePost(
        @Query("userId") loginUserId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<PostPageEntity>

    /**
     * Same parameters and result as myLikePost, against the favorite list.
     */
    @GET("/apiv2/api/common/favoriteList")
    suspend fun myCollectPost(
        @Query("userId") loginUserId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<PostPageEntity>

    /**
     * Returns an ArrayList directly, without a paging wrapper.
     */
    @GET("/apiv2/api/topic/hotTopic")
    suspend fun hotPost(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<ArrayList<PostEntity>>

    /**
     * Fetches one post by its uuid; deleteTopic and the cancel calls below use the same uuid query
     * name.
     */
    @GET("/apiv2/api/topic/query")
    suspend fun getPostDetailById(
        @Query("uuid") uuid: String
    ): AppResult<PostEntity>

    /**
     * Deletion goes through a GET with the post's uuid; the reply is parsed as Any, so no typed
     * data comes back.
     */
    @GET("/apiv2/api/topic/delete")
    suspend fun deleteTopic(
        @Query("uuid") uuid: String
    ): AppResult<Any>

    /**
     * The Kotlin parameter topicId is sent as uuid. cancelLikePost builds the identical request.
     */
    @GET("/apiv2/api/common/cancelLike")
    suspend fun delLikePost(
        @Query("uuid") topicId: String
    ): AppResult<Any>


    /**
     * Undoes collectPost for the post given by uuid.
     */
    @GET("/apiv2/api/common/cancelFavorite")
    suspend fun delCollectPost(
        @Query("uuid") uuid: String
    ): AppResult<Any>

    /**
     * Kotlin callers who omit type send type=1, so delComment("a") requests
     * /apiv2/api/comment/delete?uuid=a&type=1. delReply reaches the same endpoint with type=2.
     */
    @GET("/apiv2/api/comment/delete")
    suspend fun delComment(
        @Query("uuid") commentId: String,
        @Query("type") type: Int = 1
    ): AppResult<Any>


    /**
     * Same endpoint as delComment; the default type=2 marks the uuid as a reply.
     */
    @GET("/apiv2/api/comment/delete")
    suspend fun delReply(
        @Query("uuid") replyId: String,
        @Query("type") type: Int = 2
    ): AppResult<Any>

    /**
     * Here the default type is 0 for a comment and 1 for a reply, not the 1 and 2 used by the
     * delete pair above.
     */
    @GET("/apiv2/api/comment/cancelLike")
    suspend fun unLikeComment(
        @Query("uuid") commentId: String,
        @Query("type") type: Int = 0
    ): AppResult<Any>

    /**
     * Same endpoint as unLikeComment, with a default type of 1.
     */
    @GET("/apiv2/api/comment/cancelLike")
    suspend fun unlikeReply(
        @Query("uuid") replyId: String,
        @Query("type") type: Int = 1
    ): AppResult<Any>


    /**
     * topicStatus is sent under the query name table; myTopicList sends the same without userId.
     */
    @GET("/apiv2/api/topic/createList")
    suspend fun getPostByMine(
        @Query("table") topicStatus: String,
        @Query("userId") loginUserId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<AppListResult<PostEntity>>


    /**
     * Posts of any user by userId, returned as PostPageEntity instead of the wrapper used by
     * getPostByMine.
     */
    @GET("/apiv2/api/topic/personList")
    suspend fun getPostByUser(
        @Query("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<PostPageEntity>


    /**
     * The subject uuid forms the file name in the path, so /api/oapi/subjects/abc.json for uuid
     * "abc".
     */
    @GET("/api/oapi/subjects/{uuid}.json")
    suspend fun getTopicDetail(
        @Path("uuid") uuid: String
    ): AppResult<TopicDetailModel>

    /**
     * If omitted, subjectId and loginUserId put the literal text "undefined" into the path.
     * Because page and size follow them without defaults, Kotlin callers who skip the ids must
     * pass page and size by name.
     */
    @GET("/api/oapi/subjects/{subjectId}/topic-recommends/{loginUserId}/{page}/{size}.json")
    suspend fun getHotestTopicList(
        @Path("subjectId") subjectId: String = "undefined",
        @Path("loginUserId") loginUserId: String = "undefined",
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<PostPageEntity>

    /**
     * Same default rules as getHotestTopicList, for the topics segment instead of
     * topic-recommends.
     */
    @GET("/api/oapi/subjects/{subjectId}/topics/{loginUserId}/{page}/{size}.json")
    suspend fun getLastestTopicList(
        @Path("subjectId") subjectId: String = "undefined",
        @Path("loginUserId") loginUserId: String = "undefined",
        @Path("page") page: Int,
        @Path("size") size: Int
    ): AppResult<PostPageEntity>

    /**
     * Unlike most ids here, the user id is an Int, written into the path as its decimal text.
     */
    @GET("/api/oapi/likes/users/{userId}/topic-liked-count.json")
    suspend fun getUserPostLikes(
        @Path("userId") userId: Int
    ): AppResult<Int>

    /**
     * reportPost and reportUser send the same ReportModel body to different endpoints; the
     * endpoint alone decides what is reported.
     */
    @POST("/api/api/v1/private/tip-offs-topics")
    suspend fun reportPost(@Body model: ReportModel): AppResult<Any>


    /**
     * Same body type as reportPost, sent to the user report endpoint.
     */
    @POST("/api/api/v1/private/tip-offs-users")
    suspend fun reportUser(@Body model: ReportModel): AppResult<Any>


    /**
     * The PublicPostNewModel is serialized as the JSON body by the configured converter.
     */
    @POST("/apiv2/api/topic/addAndUpdate")
    suspend fun createPost(@Body map: PublicPostNewModel): AppResult<Any>


    /**
     * likePost, likeComment, likeReply and collectPost all send an UpBodyEntity. likeComment and
     * likeReply even share an endpoint, so the body contents must tell comment from reply.
     */
    @POST("/apiv2/api/common/like")
    suspend fun likePost(@Body entity: UpBodyEntity): AppResult<Any>

    /**
     * Same endpoint and body type as likeReply.
     */
    @POST("/apiv2/api/comment/like")
    suspend fun likeComment(@Body map: UpBodyEntity): AppResult<Any>

    /**
     * Same request shape as likeComment.
     */
    @POST("/apiv2/api/comment/like")
    suspend fun likeReply(@Body map: UpBodyEntity): AppResult<Any>

    /**
     * Favorite counterpart of likePost, undone by delCollectPost.
     */
    @POST("/apiv2/api/common/favorite")
    suspend fun collectPost(@Body map: UpBodyEntity): AppResult<Any>


    /**
     * All four share calls put the target id in the path and send an UpShareEntity body.
     */
    @POST("/api/oapi/shares/topics/{topicId}")
    suspend fun sharePost(
        @Path("topicId") topicId: String, @Body map: UpShareEntity
    ): AppResult<Any>


    /**
     * Share call for a subject, same shape as sharePost.
     */
    @POST("/api/oapi/shares/subjects/{subjectId}")
    suspend fun shareSubject(
        @Path("subjectId") subjectId: String, @Body map: UpShareEntity
    ): AppResult<Any>

    /**
     * Share call for a user, same shape as sharePost.
     */
    @POST("/api/oapi/shares/users/{userId}")
    suspend fun shareUser(
        @Path("userId") userId: String, @Body map: UpShareEntity
    ): AppResult<Any>


    /**
     * Share call for a circle, same shape as sharePost.
     */
    @POST("/api/oapi/shares/circles/{circleId}")
    suspend fun shareCircle(
        @Path("circleId") circleId: String,
        @Body map: UpShareEntity
    ): AppResult<Any>


    /**
     * Adds a fixed from header to every request of this call, in addition to the JSON body.
     */
    @POST("/apiv2/api/circle/createForumCircle")
    @Headers("from:neusoft")
    suspend fun createCircle(@Body map: PublicCircleModel): AppResult<Any>


    /**
     * Same body type as createCircle but without the extra header; the data inside the result may
     * be null.
     */
    @POST("/apiv2/api/circle/updateForumCircle")
    suspend fun updateCircle(
        @Body map: PublicCircleModel
    ): AppResult<PublicCircleItemModel?>

    /**
     * The activity id is sent under the query name uuid, as in enrollCancel.
     */
    @GET("/apiv2/api/activity/enrollResult")
    suspend fun getEnrollResult(
        @Query("uuid") activityId: String
    ): AppResult<List<EnrollResult>>

    /**
     * Enrolls with a SignUpModel body; enrollCancel undoes it by activity id alone.
     */
    @POST("/apiv2/api/activity/enroll")
    suspend fun signUp(@Body map: SignUpModel): AppResult<Any>

    /**
     * Sends the vote as an ActVoteUpModel body.
     */
    @POST("/apiv2/api/activity/vote")
    suspend fun saveVote(@Body map: ActVoteUpModel): AppResult<Any>

    /**
     * Cancellation goes through a GET with the activity id as uuid.
     */
    @GET("/apiv2/api/activity/cancelEnroll")
    suspend fun enrollCancel(@Query("uuid") activityId: String): AppResult<Any>



    /**
     * sendComment and sendReply post different body types to the same endpoint, and both parse the
     * created item as CommunityCommentEntity.
     */
    @POST("/apiv2/api/comment/add")
    suspend fun sendComment(@Body map: CommentUpEntity): AppResult<CommunityCommentEntity>

    /**
     * Same endpoint and result as sendComment, with a ReplyUpEntity body.
     */
    @POST("/apiv2/api/comment/add")
    suspend fun sendReply(@Body map: ReplyUpEntity): AppResult<CommunityCommentEntity>


    /**
     * Third user of the shared searchTopic endpoint; type must select activity results to match
     * PostActivityDetailEntity.
     */
    @GET("/apiv2/api/topic/searchTopic")
    suspend fun searchActivity(
        @Query("type") type: Int,
        @Query("keyWord") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<ArrayList<PostActivityDetailEntity>>


    /**
     * getCircleType and getAllCirclesCategory call the same endpoint and parse the same reply into
     * two different models.
     */
    @GET("/apiv2/api/category/queryCategory")
    suspend fun getCircleType(): AppResult<List<CommonCircleTypeModel>>

    /**
     * Submits a circle notice as a PostNoticeEntity body.
     */
    @POST("/apiv2/api/circle/submitCircleNotice")
    suspend fun postNotice(@Body map: PostNoticeEntity): AppResult<Any>

    /**
     * Same request as getCircleType, parsed as CommunityParentListModel items.
     */
    @GET("/apiv2/api/category/queryCategory")
    suspend fun getAllCirclesCategory(): AppResult<List<CommunityParentListModel>>

    /**
     * followCircle reaches the same path with circleId and follow as query parameters and no body;
     * this variant sends a JoinCircleModel body.
     */
    @POST("/apiv2/api/circleFollow/followCircle")
    suspend fun postFollowCircle(@Body circleId: JoinCircleModel): AppResult<Any>

    /**
     * Unfollow is a DELETE that carries the circle id in the query, because DELETE here has no
     * body.
     */
    @DELETE("/apiv2/api/circleFollow/unFollowCircle")
    suspend fun cancelFollowCircle(@Query("circleId") circleId: String): AppResult<Any>

    /**
     * getCommunityDetailData, getCircleDetail and getCommunityDetail send the same request. The
     * last two parse it into different models.
     */
    @GET("/apiv2/api/circle/query")
    suspend fun getCommunityDetailData(
        @Query("uuid") uuid: String,
    ): AppResult<CommunityDetailModel>

    /**
     * Category list for city circles, in the same model as getAllCirclesCategory.
     */
    @GET("/apiv2/api/circleCity/cityChannel")
    suspend fun getCityCirclesCategory(): AppResult<List<CommunityParentListModel>>

    /**
     * Message list paged by page and size.
     */
    @GET("/apiv2/api/pushStationInfo/queryPage")
    suspend fun getMessageList(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<AppListResult<CommunityMessageItem>>

    /**
     * Takes no arguments, so the request names no message; the reply is parsed as a String.
     */
    @GET("/apiv2/api/pushStationInfo/read")
    suspend fun putReadMessageInfo(): AppResult<String>

    /**
     * Returns a single CommunityMessageItem rather than a list.
     */
    @GET("/apiv2/api/pushStationInfo/new")
    suspend fun getUnReadMessageList(): AppResult<CommunityMessageItem>

    /**
     * The circle feeds all take circleId, page and size. This one and getCircleHotestPosts return
     * AppListResult<PostEntity>.
     */
    @GET("/apiv2/api/circle/list")
    suspend fun getCircleLastestPosts(
        @Query("circleId") circleId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<AppListResult<PostEntity>>

    /**
     * Unlike its sibling feeds, parses into PostPageEntity.
     */
    @GET("/apiv2/api/circle/good")
    suspend fun getCircleSelectedPosts(
        @Query("circleId") circleId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<PostPageEntity>

    /**
     * Same parameters and result type as getCircleLastestPosts.
     */
    @GET("/apiv2/api/circle/recommend")
    suspend fun getCircleHotestPosts(
        @Query("circleId") circleId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<AppListResult<PostEntity>>

    /**
     * Circle feed parsed as SubjectEntity items.
     */
    @GET("/apiv2/api/circle/hotspot")
    suspend fun getCircleTopic(
        @Query("circleId") circleId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<AppListResult<SubjectEntity>>

    /**
     * Circle feed parsed as PostActivityDetailEntity items.
     */
    @GET("/apiv2/api/circle/activity")
    suspend fun getCircleActivities(
        @Query("circleId") circleId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<AppListResult<PostActivityDetailEntity>>

    /**
     * The three in-circle searches share this endpoint and send the keyword as keywords, not the
     * keyWord used by topic search. type must match the element type each one parses.
     */
    @GET("/apiv2/api/circle/searchTopic")
    suspend fun getSearchCirclePosts(
        @Query("circleId") circleId: String,
        @Query("keywords") keyword: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<List<PostEntity>>

    /**
     * Same request as getSearchCirclePosts, parsed as SubjectEntity items.
     */
    @GET("/apiv2/api/circle/searchTopic")
    suspend fun getSearchCircleTopic(
        @Query("circleId") circleId: String,
        @Query("keywords") keyword: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<List<SubjectEntity>>

    /**
     * Same request as getSearchCirclePosts, parsed into an ArrayList of activity entities.
     */
    @GET("/apiv2/api/circle/searchTopic")
    suspend fun getSearchCircleActivity(
        @Query("circleId") circleId: String,
        @Query("keywords") keyword: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<ArrayList<PostActivityDetailEntity>>

    /**
     * The map value type is non-null here, which fits Retrofit's ban on null QueryMap values.
     */
    @GET("/apiv2/api/circleFollow/followers")
    suspend fun getCircleFollowList(
        @QueryMap map: MutableMap<String, Any>
    ): AppResult<AppListResult<CircleMemberEntity>>

    /**
     * All ids travel in one circleIds parameter, as a single string built by the caller.
     */
    @GET("/apiv2/api/circleFollow/status")
    suspend fun getCircleFollows(
        @Query("circleIds") circleIds: String
    ): AppResult<List<CircleFollowEntity>>


    /**
     * Pins a post with PUT; cancelTopPost sends DELETE to the same path.
     */
    @PUT("/api/api/v1/private/circles/{circleId}/topics/{uuid}/tops")
    suspend fun topPost(
        @Path("circleId") circleId: String,
        @Path("uuid") uuid: String
    ): AppResult<Any>

    /**
     * Removes the pin that topPost sets on the same path.
     */
    @DELETE("/api/api/v1/private/circles/{circleId}/topics/{uuid}/tops")
    suspend fun cancelTopPost(
        @Path("circleId") circleId: String,
        @Path("uuid") uuid: String
    ): AppResult<Any>


    /**
     * POST with the topic id as a query parameter and no body; cancelGoodPost sends DELETE with
     * the same parameter.
     */
    @POST("/api/api/v1/private/topic-goods")
    suspend fun addGoodPost(@Query("topicId") topicId: String): AppResult<Any>

    /**
     * DELETE counterpart of addGoodPost.
     */
    @DELETE("/api/api/v1/private/topic-goods")
    suspend fun cancelGoodPost(@Query("topicId") topicId: String): AppResult<Any>


    /**
     * The link is percent-encoded as a query value, so its own '?' and '&' do not split the
     * request's query.
     */
    @GET(value = "/apiv2/api/topic/analysisLink")
    suspend fun checkUrlLink(@Query("url") url: String): AppResult<CommunityPostLinkAnalysis>

    /**
     * Fetches fresh counts for one post, sent as uuid.
     */
    @GET(value = "/apiv2/api/topic/trendsInfo")
    suspend fun refreshPost(@Query("uuid") postId: String): AppResult<CommunityPostCntEntity>

    /**
     * Sets a manager with a CircleManagerSetEntity body; deleteSetManager removes one by circleId
     * and userId on the same path.
     */
    @POST(value = "/apiv2/api/circleOperators")
    suspend fun postSetManager(@Body body: CircleManagerSetEntity): AppResult<Any>

    /**
     * DELETE counterpart of postSetManager.
     */
    @DELETE(value = "/apiv2/api/circleOperators")
    suspend fun deleteSetManager(
        @Query("circleId") circleId: String,
        @Query("userId") userId: String
    ): AppResult<Any>


    /**
     * The uuid fills the last path segment; JacketUserModel is parsed from the reply.
     */
    @GET(value = "/api/oapi/user-virtuals/{uuid}")
    suspend fun getJacketUserInfo(@Path("uuid") uuid:String):AppResult<JacketUserModel>


    /**
     * Removes a favorite subject by subjectId and returns the same TopicCollectResponse as
     * postCollectTopic.
     */
    @DELETE(value = "/api/api/v1/private/favorite-subjects")
    suspend fun deleteCollectTopic(@Query("subjectId") subjectId: String):AppResult<TopicCollectResponse>

    /**
     * 收藏话题
     */
    @POST(value = "/api/api/v1/private/favorite-subjects")
    suspend fun postCollectTopic(@Body param: TopicCollectRequest): AppResult<TopicCollectResponse>

    /**
     * 关注用户
     */
    @POST(value = "/api/api/v1/private/user-follows/{uuid}")
    @Headers("from:neusoft")
    suspend fun followUser(@Path("uuid")uuid:String): AppResult<Any>

    /**
     * 取消关注用户
     */
    @DELETE(value = "/api/api/v1/private/user-follows/{uuid}")
    @Headers("from:neusoft")
    suspend fun cancelFollowUser(@Path("uuid")uuid:String): AppResult<Any>

    /**  圈子详情与关注  */
    @GET("/apiv2/api/circle/query")
    suspend fun getCircleDetail(@Query("uuid") id: String): AppResult<CommunityCircleDetailModel>

    /**
     * Same request and result as getCommunityDetailData.
     */
    @GET("/apiv2/api/circle/query")
    suspend fun getCommunityDetail(@Query("uuid") uuid: String): AppResult<CommunityDetailModel>

    /**
     * Same path as postFollowCircle, but sends circleId and follow in the query. For example,
     * follow=true gives ?circleId=c1&follow=true.
     */
    @POST("/apiv2/api/circleFollow/followCircle")
    suspend fun followCircle(@Query("circleId") uuid: String, @Query("follow") follow: Boolean): AppResult<Any>

    /**  帖子与评论  */
    @GET("/apiv2/api/common/cancelLike")
    suspend fun cancelLikePost(@Query("uuid") id: String): AppResult<Any>

    /**
     * Same endpoint as unLikeComment but sends no type parameter at all.
     */
    @GET("/apiv2/api/comment/cancelLike")
    suspend fun unlikeComment(@Query("uuid") commentId: String): AppResult<Any>

    /**
     * Same request as getChildCommentList, with the reply parsed as Any.
     */
    @GET("/apiv2/api/comment/replyList")
    suspend fun childCommentList(@Query("topicId") topicId: String, @Query("commentId") commentId: String): AppResult<Any>

    /**
     * Same as getPostByMine without the userId parameter.
     */
    @GET("/apiv2/api/topic/createList")
    suspend fun myTopicList(
        @Query("table") topicStatus: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<AppListResult<PostEntity>>

    /** searchType: 0 hottest, 2 newest */
    @GET("/apiv2/api/topic/conversationList")
    suspend fun getTopicConversationListAsync(
        @Query("topicId") topicId: String,
        @Query("searchType") searchType: Int,
        @Query("page") pageIndex: Int,
        @Query("size") pageSize: Int
    ): AppResult<List<ManuscriptModel>>

    /** action: 1 like, 0 cancel */
    @POST("/apiv2/api/common/like")
    suspend fun postLike(
        @Query("type") type: Int,
        @Query("n_id") n_id: String,
        @Query("n_type") n_type: Int,
        @Query("n_title") n_title: String,
        @Query("n_cover_url") n_cover_url: List<String>?,
        @Query("action") action: Int,
        @Query("to_u_id") to_u_id: String
    ): AppResult<Any>
}
