/*
 * Declares the main module's HTTP endpoints as Retrofit suspend functions: news feeds and details,
 * topics, message boards, follows, audits, scheduled drafts, live streams, invites and circles.
 * Each method without a body returns an AppResult, either around a plain value or list or around
 * an AppListResult page. Arguments reach the server in one of three ways: query strings
 * (Query/QueryMap), form fields (FormUrlEncoded with Field/FieldMap), or an object sent as the
 * request body (Body). Several paths are declared more than once with different parameter shapes.
 * The interface holds no state, and its calls are independent of each other.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_community.net.entiy.ReportReason
import com.ralnenor.module_main.ClueModel
import com.ralnenor.module_main.body.FeedBackServiceModel
import com.ralnenor.module_main.body.LiveListVo
import com.ralnenor.module_main.body.NewsCollectionModel
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.body.NewsListVO
import com.ralnenor.module_main.body.ThreeCheckFirstVo
import com.ralnenor.module_main.body.ThreeCheckPublishVo
import com.ralnenor.module_main.model.AdvertModel
import com.ralnenor.module_main.model.AppVersionModel
import com.ralnenor.module_main.model.AtDetailCommentLikeNumModel
import com.ralnenor.module_main.model.AtSeriesModel
import com.ralnenor.module_main.model.AuditHistoryItem
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.FollowNewsModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotMessageBoardModel
import com.ralnenor.module_main.model.HotReportModel
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.LeaderLevelModel
import com.ralnenor.module_main.model.LeaderMessageDetailModel
import com.ralnenor.module_main.model.LeaderShareModel
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.model.LiveImageAndTextLiveModel
import com.ralnenor.module_main.model.LiveListModel
import com.ralnenor.module_main.model.LiveModel
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.McnStatusModel
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.model.MessageLikeModel
import com.ralnenor.module_main.model.MessageMcnModel
import com.ralnenor.module_main.model.MessageNoticeModel
import com.ralnenor.module_main.model.NewsExtraBean
import com.ralnenor.module_main.model.ResultList
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.model.TopBgModel
import com.ralnenor.module_main.model.WatchNumAndLiveStatusEntity
import com.ralnenor.module_main.widget.linkage.LinkageEntity
import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.ralnenor.module_main.body.CollectModel
import com.ralnenor.module_main.model.HotTopicNum
import com.ralnenor.module_main.model.ChannelCategoryModel
import com.ralnenor.module_main.model.CreationRightModel

/**
 * Kotlin gives generic parameters such as Map<String, Any> wildcard types in bytecode, and
 * Retrofit refuses parameter types that contain wildcards. Putting this annotation on the
 * interface suppresses them for every method, so the QueryMap and FieldMap parameters below can be
 * parsed.
 */
@JvmSuppressWildcards
interface ApiService {
    /* 获取推荐tab的新闻列表*/
    @GET("/api/focusnews/search")
    suspend fun getHomeNewsByPage(@Query("page") page: Int, @Query("size") size: Int): AppResult<ArrayList<HomeNewsBean>>

    /**
     * This uses the same path as getHomeNewsByPage, but pages by the id of the last item already shown
     * instead of by page number, so a caller should use only one of the two schemes for a given
     * list.
     */
    @GET("/api/focusnews/search")
    suspend fun getHomeNews(@Query("now_id") now_id: String, @Query("size") size: Int): AppResult<ArrayList<HomeNewsBean>>

    /**
     * Looks news up by its "id" under /api/news/show, while getNewsInfo further down calls
     * /api/new/query with an "nmId". The two are separate endpoints and each expects its own
     * identifier.
     */
    @GET("/api/news/show")
    suspend fun getNewsDetail(@Query("id") id: String): AppResult<HomeNewsBean>

    /* 获取推荐视频*/
    @GET("/api/new/videoChoicest")
    suspend fun getVideoTabChoiceList(@QueryMap map: Map<String, Any>): AppResult<AppListResult<HomeNewsBean>>

    /* 首页顶部menu菜单*/
    @GET("/api/topicManage/getHeatedList")
    suspend fun getHotTopic(@Query("flag") flag: Int): AppResult<java.util.ArrayList<HotTopicModel>>

    /* 上滑加载更多对应的话题列表*/
    @GET("/api/hottopic/show")
    suspend fun getTopicDetailTabList(
        @Query("id") id: String,
        @Query("tab") tab: Int,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 5
    ): AppResult<AppListResult<ManuscriptModel>>

    /* 上滑加载更多请求结束，重新对话题进行刷新*/
    @GET("/api/hottopic/hotTopicDetail")
    suspend fun getTopicDetailInfo(
        @Query("id") id: String,
        @Query("tab") tab: Int,
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 5
    ): AppResult<HotTopicModel>

    /* 获取banner*/
    @GET("/api/messageboard/bannerList")
    suspend fun getBannerDetail(@Query("position") position: String): AppResult<List<BannerOne>>

    /* 关注话题*/
    @PUT("/api/topicManage/follow")
    suspend fun hottopicAttention(@Query("topicId") topicId: String, @Query("type") type: Int): AppResult<Any>

    /** 搜索话题*/
    @GET("/api/topicManage/getSearchList")
    suspend fun searchHotTopic(
        @Query("topicTitle") title: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<AppListResult<HotTopicModel>>

    /**获取短视频列表*/
    @GET("/api/news/getVideoList")
    suspend fun getVideoDetailList(@QueryMap map: Map<String, Any>): AppResult<AppListResult<HomeNewsBean>>

    /**获取短视频详情中右侧列表数据*/
    @GET("/api/newsVideoPack/getDetailListByid")
    suspend fun getVideoDetailListFromCollection(
        @Query("n_id") id: String,
        @Query("nvpl_series_id") channel: String
    ): AppResult<ArrayList<HomeNewsBean>>

    /**短视频详情中点赞*/
    @POST("/api/new/like")
    suspend fun postLike(@Body map: NewsLikeModel): AppResult<Any>

    /**短视频详情中收藏*/
    @POST("/api/new/collect")
    suspend fun postCollection(@Body map: NewsCollectionModel): AppResult<Any>

    /**  获取精选新闻列表*/
    @GET("/api/messageboardnewsclassifynews/classifyNews")
    suspend fun getHotNewsList(
        @Query("classify") classify: Int,
        @Query("is_index") is_index: Int? = null
    ): AppResult<AppListResult<HotReportModel>>

    /**  获取关注列表中话题信息*/
    @GET("/api/attention/hottopics")
    suspend fun getAttentionTopicList(@QueryMap map: Map<String, Any>): AppResult<AppListResult<HotTopicModel>>

    /**  获取关注列表中新闻信息*/
    @GET("/api/attention/news")
    suspend fun getFollowNewsList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<AppListResult<HomeNewsBean>>

    /**  获取首页关注列表*/
    @GET("/api/attention/index")
    suspend fun getHomeFollowList(@Query("page") page: Int): AppResult<FollowNewsModel>

    /**  获取新闻附加数据*/
    @GET("/api/news/getNewsExtraData")
    suspend fun getNewsExtraData(
        @Query("n_id") id: String,
        @Query("news_uid") uid: Int
    ): AppResult<NewsExtraBean>

    /**  用户行为*/
    @FormUrlEncoded
    @POST("/api/user/dislikeUserAction")
    suspend fun postDislikeAction(@FieldMap map: MutableMap<String, Any>): AppResult<Any>

    /**  详情点击上报*/
    @FormUrlEncoded
    @POST("/api/collectaction/click")
    suspend fun postDetailClick(@FieldMap map: MutableMap<String, Any>): AppResult<Any>

    /**  检查App更新*/
    @GET("/api/client/checkAppVersionUpdate")
    suspend fun getAppVersion(
        @Query("platformPublic") platformPublic: String,
        @Query("appCurrentVersion") appCurrentVersion: String
    ): AppResult<AppVersionModel>

    /**  日志上报 点击轮播图上报*/
    @GET("/api/flow/statistics/banner")
    suspend fun updateBannerClick(
        @Query("bizId") bizId: String,
        @Query("type") type: Int
    ): AppResult<Any>

    /**  日志上报 启动页面点击上报*/
    @GET("/api/flow/statistics/launchScreen")
    suspend fun updateSplashClick(
        @Query("bizId") bizId: String,
        @Query("type") type: Int
    ): AppResult<Any>

    /**  日志上报 app打开状态*/
    @PUT("/api/flow/statistics/appLaunch")
    suspend fun updateLaunch(): AppResult<Any>

    /**
     * Form-encoded version of the report call: every map entry becomes one form field, using the
     * value's string form. The report method further down posts the same path as an object in the
     * request body instead.
     */
    @FormUrlEncoded
    @POST("/api/report/report")
    suspend fun postReport(@FieldMap map: MutableMap<String, Any>): AppResult<Any>

    /**
     * Sends only the news id as a form field after a share. The response content is typed as Any
     * and is not used as data.
     */
    @FormUrlEncoded
    @POST("/api/news/fsWatchNumByShare")
    suspend fun postShareClick(@Field("n_id") n_id: String): AppResult<Any>

    /**  获取顶部背景色*/
    @GET("/api/theme/getTopBg")
    suspend fun getTopBg(): AppResult<TopBgModel>

    /**
     * Pages by a "page" number tied to one news id ("n_id"), and returns a plain list rather than
     * an AppListResult.
     */
    @GET("/api/newsvideo/getHotVideoDetail")
    suspend fun getHotVideoDetail(
        @Query("n_id") n_id: String,
        @Query("page") page: Int
    ): AppResult<ArrayList<HomeNewsBean>>

    /**
     * The feedback model is sent as the request body, serialized by whatever converter the
     * Retrofit instance was built with.
     */
    @POST("/api/user/feedback")
    suspend fun postFeedback(@Body map: FeedBackServiceModel): AppResult<Any>

    /**  获取所有地方线索*/
    @GET("/creator/clue/search")
    suspend fun getClueList(@QueryMap map: Map<String, Any>): AppResult<AppListResult<ClueModel>>

    /**
     * Asks for the newest version using only "system_type". getAppVersion above also sends the
     * current version and calls a different path.
     */
    @GET("/api/version/latestVersion")
    suspend fun getLatestVersion(@Query("system_type") system_type: String): AppResult<AppVersionModel>

    /**  新版本获取新闻详情*/
    @GET("/api/new/query")
    suspend fun getNewsInfo(@Query("nmId") id: String): AppResult<HomeNewsBean>

    /**  留言板相关接口  开始*/
    @GET("/api/messageboard/classifyList")
    suspend fun getMsgBoardCategoryData(): AppResult<List<SingleChoiceEntity>>

    /**
     * The area data comes back as LinkageEntity items for the linkage picker. The category list
     * just above comes back as SingleChoiceEntity items.
     */
    @GET("/api/messageboard/fieldList")
    suspend fun getMsgBoardAreaData(): AppResult<List<LinkageEntity>>

    /**
     * Retrofit leaves a null Query argument out of the URL, so with the default null the request
     * has no "is_region" parameter at all.
     */
    @GET("/api/messageboard/treeList")
    suspend fun getMsgBoardLeaderData(@Query("is_region") is_region: Int? = null): AppResult<List<LeaderLevelModel>>

    /**
     * Loads a single message-board entry by its "m_id".
     */
    @GET("/api/messageboard/detail")
    suspend fun getMsgDetail(@Query("m_id") m_id: String): AppResult<LeaderMessageDetailModel>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path;
     * paths starting with "/" are resolved from the host root. Retrofit rejects a null value
     * inside a QueryMap, so callers must drop null entries before calling, even though the map
     * type allows them.
     */
    @GET("api/messageboard/tracking")
    suspend fun postLeaderBoardLog(@QueryMap map: MutableMap<String, Any?>): AppResult<Any>

    /**
     * "index_page" is sent as an Int query value and selects which share information the server
     * returns.
     */
    @GET("/api/messageboard/getShareInfo")
    suspend fun getShareDetail(@Query("index_page") index_page: Int): AppResult<LeaderShareModel>

    /**
     * Creates a message-board entry from a form-encoded map. Each entry is sent as one field,
     * using the value's string form.
     */
    @FormUrlEncoded
    @POST("/api/messageboard/create")
    suspend fun uploadLeaderWriteMsgInfo(@FieldMap map: MutableMap<String, Any>): AppResult<Any>

    /**
     * This path is also relative, with no leading slash, so it is resolved the same way as the
     * tracking call above.
     */
    @GET("api/messageboard/getKingkongPositionList")
    suspend fun getMessageBoardRecommendTag(): AppResult<List<AdvertModel>>

    /**  留言板相关接口  结束*/

    /**  获取消息模块会员服务等数目*/
    @GET("/api/notice/search")
    suspend fun getMainMessageDataPlaceholder(): Nothing = throw UnsupportedOperationException()

    /**  话题  */
    @FormUrlEncoded
    @POST("/api/topicManage/addTopic")
    suspend fun addHotTopic(@Field("topicTitle") title: String): AppResult<HotTopicModel>

    /**
     * Posts only the topic id to add to its share count. No count is returned in typed form.
     */
    @FormUrlEncoded
    @POST("/api/topicManage/addShareNum")
    suspend fun addShareHotTopicNum(@Field("topicId") topicId: String): AppResult<Any>

    /**
     * Returns the full topic model for one id, while loadTopicNum below returns only its
     * statistics as HotTopicNum.
     */
    @GET("/api/topicManage/getTopicById")
    suspend fun loadTopicInfo(@Query("id") id: String): AppResult<HotTopicModel>

    /**
     * The statistics are loaded separately from the topic, so a screen can refresh the numbers
     * without reloading the topic itself.
     */
    @GET("/api/topicManage/getTopicStatisticsData")
    suspend fun loadTopicNum(@Query("id") id: String): AppResult<HotTopicNum>

    /**
     * Uses the same path as hottopicAttention, but sends a Boolean "follow" (written as true or
     * false) instead of an Int "type".
     */
    @PUT("/api/topicManage/follow")
    suspend fun follow(@Query("topicId") id: String, @Query("follow") isFollow: Boolean): AppResult<Any>

    /**
     * Liking and unliking are two separate PUT paths, each taking only the post id, so the caller
     * must pick the call that matches the current state.
     */
    @PUT("/api/topicManage/like")
    suspend fun likePost(@Query("id") postId: String): AppResult<Any>

    /**
     * The counterpart of likePost and takes the same single "id" parameter.
     */
    @PUT("/api/topicManage/cancelLike")
    suspend fun cancelLikePost(@Query("id") postId: String): AppResult<Any>

    /**
     * Same path as otherFollowHotTopic but without "userId". This form is used for the current
     * user's own followed topics.
     */
    @GET("/api/hottopic/attentionList")
    suspend fun myFollowHotTopic(@Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<HotTopicModel>>

    /**
     * Adding "userId" to the same attention-list path asks for another user's followed topics.
     */
    @GET("/api/hottopic/attentionList")
    suspend fun otherFollowHotTopic(
        @Query("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<AppListResult<HotTopicModel>>

    /**
     * Sends the manuscript id as "globalId". The overload below sends the same path with a
     * caller-built map.
     */
    @GET("/api/topicManage/getTopicListByManuscriptId")
    suspend fun getTopicListByManuscriptId(@Query("globalId") id: String): AppResult<ArrayList<HotTopicModel>>

    /** map: type, vid */
    @GET("/api/topicManage/getTopicListByManuscriptId")
    suspend fun getTopicListByManuId(@QueryMap map: Map<String, Any>): AppResult<ArrayList<HotTopicModel>>

    /**  稿件：关注、分类、仅自己可见、权益  */
    @POST("/api/user/follow")
    suspend fun postFollow(@Body model: CollectModel): AppResult<Any>

    /** map: target_id, type */
    @FormUrlEncoded
    @POST("/api/user/follow")
    suspend fun postFollow(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): AppResult<Any>

    /**
     * A third way to call /api/user/follow: form fields with Int values, next to the JSON-body and
     * FieldMap overloads of postFollow.
     */
    @FormUrlEncoded
    @POST("/api/user/follow")
    suspend fun updateFollow(@Field("target_id") target_id: Int, @Field("type") type: Int): AppResult<Any>

    /**
     * All three values are sent as query strings, including "option_type", which is a String here.
     */
    @GET("/api/news/getCategory")
    suspend fun getCategory(
        @Query("n_id") n_id: String,
        @Query("category") category: String,
        @Query("option_type") option_type: String
    ): AppResult<ChannelCategoryModel>

    /** map: id, only_me_see */
    @FormUrlEncoded
    @POST("/api/news/updateNewsStatus")
    suspend fun postUpdateNewsStatus(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): AppResult<Any>

    /**
     * Checks creation rights, and getRewardAuth below checks reward rights. Both return the same
     * CreationRightModel type from different paths.
     */
    @GET("/api/user/checkrights")
    suspend fun getCreationRight(): AppResult<CreationRightModel>

    /**
     * Calls a different path but is read into the same model type as getCreationRight.
     */
    @GET("/api/reward/checkRights")
    suspend fun getRewardAuth(): AppResult<CreationRightModel>

    /**
     * Sends a ReportReason as the request body to the path that postReport sends form fields to.
     */
    @POST("/api/report/report")
    suspend fun report(@Body report: ReportReason): AppResult<Any>

    /**  视频列表  */
    @POST("/api/news/getVideoList")
    suspend fun getVideoList(@Body vo: NewsListVO): AppResult<ArrayList<HomeNewsBean>>

    /**
     * Takes the same NewsListVO body as getVideoList, but calls the per-person list path.
     */
    @POST("/api/news/getPersonVideoList")
    suspend fun getPersonVideoList(@Body vo: NewsListVO): AppResult<ArrayList<HomeNewsBean>>

    /**  审核（三审）  */
    @GET("/api/verify/detail")
    suspend fun auditGetDetail(@Query("id") id: Int): AppResult<ThreeCheckNewsModel>

    /**
     * Unlike operateRecord below, the list inside the result is declared nullable, so callers must
     * handle a null list when there is no modification history.
     */
    @GET("/api/verify/modifyRecord")
    suspend fun auditGetModifyRecord(@Query("id") id: Int): AppResult<List<AuditHistoryItem>?>

    /**
     * Returns a non-null list of the same AuditHistoryItem type that the modification record
     * returns.
     */
    @GET("/api/verify/operateRecord")
    suspend fun auditGetOperateRecord(@Query("id") id: Int): AppResult<List<AuditHistoryItem>>

    /**
     * Deletes by an Int id sent as a form field. The other audit actions send objects in the
     * request body.
     */
    @FormUrlEncoded
    @POST("/api/verify/delete")
    suspend fun auditOperateDelete(@Field("id") id: Int): AppResult<Any>

    /**
     * lastCheck, return and selfReturn all take a ThreeCheckFirstVo body. Only publish uses
     * ThreeCheckPublishVo.
     */
    @POST("/api/verify/lastCheck")
    suspend fun auditOperateLastCheck(@Body vo: ThreeCheckFirstVo): AppResult<Any>

    /**
     * The only audit action that uses the publish-specific body type.
     */
    @POST("/api/verify/publish")
    suspend fun auditOperatePublish(@Body vo: ThreeCheckPublishVo): AppResult<Any>

    /**
     * Same body type as lastCheck. The path alone decides the action.
     */
    @POST("/api/verify/return")
    suspend fun auditOperateReturn(@Body vo: ThreeCheckFirstVo): AppResult<Any>

    /**
     * Same body type as return but a different path.
     */
    @POST("/api/verify/selfReturn")
    suspend fun auditOperateSelfReturn(@Body vo: ThreeCheckFirstVo): AppResult<Any>

    /**  定时发布  */
    /** map: ids, global_ids */
    @FormUrlEncoded
    @POST("/api/draft/clockDelete")
    suspend fun postClockManuscriptDel(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): AppResult<Any>

    /**
     * Sends one scheduled draft now by its Int id. Deletion above takes a map so that several ids
     * can be sent at once.
     */
    @FormUrlEncoded
    @POST("/api/draft/clockSendNow")
    suspend fun postClockSendNow(@Field("id") id: Int): AppResult<Any>

    /**  直播  */
    @GET("/api/live/detail")
    suspend fun getLiveVideoDetail(@Query("id") videoId: String, @Query("accessCode") accessCode: String): AppResult<LiveDetailModel>

    /**
     * An overload of getLiveVideoDetail that Kotlin tells apart by its parameters. It calls the
     * image-and-text list path and returns a ResultList page, not the live detail.
     */
    @GET("/api/live/imageTextList")
    suspend fun getLiveVideoDetail(
        @Query("id") id: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<ResultList<LiveImageAndTextLiveModel>>

    /**
     * Asks for the watch count and live status in one request, keyed by "liveId".
     */
    @GET("/api/live/watchNumAndStatus")
    suspend fun getWatchNumAndLiveStatus(@Query("liveId") liveId: String): AppResult<WatchNumAndLiveStatusEntity>

    /**
     * Sends only the live id as a form field.
     */
    @FormUrlEncoded
    @POST("/api/live/like")
    suspend fun likeLive(@Field("liveId") liveId: String): AppResult<Any>

    /** type: 1 subscribe, 2 cancel */
    @FormUrlEncoded
    @POST("/api/live/subscribe")
    suspend fun subscribe(@Field("liveId") liveId: String, @Field("type") type: Int): AppResult<Any>

    /**
     * The list filter travels as a LiveListVo request body, and the result is a paged
     * AppListResult of live details.
     */
    @POST("/api/live/noticeList")
    suspend fun getLiveNoticeList(@Body vo: LiveListVo): AppResult<AppListResult<LiveDetailModel>>

    /**
     * Takes the same LiveListVo body and page type as the notice list, but calls the subscriptions
     * path.
     */
    @POST("/api/live/mySubscribeList")
    suspend fun getMySubscribeList(@Body vo: LiveListVo): AppResult<AppListResult<LiveDetailModel>>

    /**  留言板、推送  */
    @GET("/api/messageboard/hotList")
    suspend fun getMessageBoardHotList(): AppResult<HotMessageBoardModel>

    /**
     * The leading slash makes "/msgapi" resolve from the host root, whatever path the base URL
     * has.
     */
    @GET("/msgapi/series/all")
    suspend fun getAllAtSeries(): AppResult<AtSeriesModel>

    /**
     * Both identifiers are sent as strings, and the result is read as a like-count model for
     * comments.
     */
    @GET("/msgapi/comment/likeNum")
    suspend fun getAtCommentLikeNum(@Query("bizType") bizType: String, @Query("bizId") bizId: String): AppResult<AtDetailCommentLikeNumModel>

    /**
     * Paged by "page" and "size", and returns an AppListResult of message items.
     */
    @GET("/api/notice/pushHistory")
    suspend fun getPushHistoryList(@Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<MessageItemModel>>

    /**  MCN 邀请  */
    @GET("/api/mcn/inviteDetail")
    suspend fun getInviteDetail(): AppResult<McnStatusModel>

    /**
     * Commits an invite as a single string field and returns the updated McnStatusModel.
     */
    @FormUrlEncoded
    @POST("/api/mcn/inviteCommit")
    suspend fun inviteCommit(@Field("inviteInfo") inviteInfo: String): AppResult<McnStatusModel>

    /**
     * Has the same shape as inviteCommit but calls the edit path.
     */
    @FormUrlEncoded
    @POST("/api/mcn/editInvite")
    suspend fun editInvite(@Field("inviteInfo") inviteInfo: String): AppResult<McnStatusModel>

    /** status: 1 accept, 2 refuse */
    @FormUrlEncoded
    @POST("/api/mcn/dealInviteInfo")
    suspend fun dealInviteInfo(@Field("id") id: Int, @Field("status") status: Int): AppResult<Any>

    /**  圈子  */
    @GET("/apiv2/api/circle/list")
    suspend fun getCircleList(@QueryMap map: Map<String, Any>): AppResult<AppListResult<CommunityCircleDetailModel>>

    /**
     * The leading slash makes "/apiv2" resolve from the host root. The result is a plain list with
     * no paging wrapper.
     */
    @GET("/apiv2/api/circle/myFollowCircleList")
    suspend fun getJoinCircleList(): AppResult<ArrayList<CommunityCircleDetailModel>>

    /**
     * Returns a plain list, like the joined-circles call above.
     */
    @GET("/apiv2/api/circle/queryMyBrowseCircle")
    suspend fun getBrowseCircleList(): AppResult<ArrayList<CommunityCircleDetailModel>>

    /**
     * Here the circle is looked up by "uuid". followCircle sends the same kind of value under the
     * field name "circleId".
     */
    @GET("/apiv2/api/circle/query")
    suspend fun getCircleDetail(@Query("uuid") id: String): AppResult<CommunityCircleDetailModel>

    /**
     * The Boolean is sent as a form field written as true or false. Passing false is what asks for
     * the unfollow.
     */
    @FormUrlEncoded
    @POST("/apiv2/api/circleFollow/followCircle")
    suspend fun followCircle(@Field("circleId") uuid: String, @Field("follow") follow: Boolean): AppResult<Any>

    /** type: 5 a post under review */
    @GET("/api/new/query")
    suspend fun getPostDetail(@Query("nmId") nmId: String, @Query("type") type: Int): AppResult<HomeNewsBean>
}
