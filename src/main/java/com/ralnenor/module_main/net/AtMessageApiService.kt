/*
 * Declares the Retrofit suspend endpoints for the interaction area: adding comments and messages,
 * loading classification options, paging message, reply, comment and account lists, moderating
 * messages, reading share configs and statistics, and toggling likes and favourites. Every call
 * returns the AppResult envelope, and paged lists are nested in AppListResult. Paths with a
 * leading slash resolve from the host root, and the rest resolve under the base URL's path.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.model.AtHomeModel
import com.ralnenor.module_main.model.AtManagePersonItem
import com.ralnenor.module_main.model.AtManageReply
import com.ralnenor.module_main.model.AtManageSummary
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.model.FamousPeopleModel
import com.ralnenor.module_main.view.comment.AddCommentVO

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from emitting the Map<String, Any> parameters as wildcard types in bytecode, which
 * Retrofit would reject.
 */
@JvmSuppressWildcards
interface AtMessageApiService {
    /**
     * The leading slash means any path in the base URL is dropped; the configured converter turns
     * the AddCommentVO into the request body.
     */
    @POST("/msgapi/comment/add")
    suspend fun addComment(@Body body: AddCommentVO): AppResult<AtCommentModel>

    /**
     * Sends one form-encoded field named data, so the caller must serialize the whole message into
     * that string first.
     */
    @FormUrlEncoded
    @POST("msgapi/leaveMessage/submit2")
    suspend fun writeAtMessage(@Field("data") data: String): AppResult<Any?>

    @GET("msgapi/classify/getChildrenById")
    suspend fun getOptionChildrenById(@Query("id") id: String): AppResult<List<AtOptionModel>>

    /**
     * A null type is dropped from the query string, so the default sends only seriesId.
     */
    @GET("msgapi/classify/optionList")
    suspend fun getOptionList(
        @Query("seriesId") seriesId: String,
        @Query("type") type: String? = null,
    ): AppResult<List<AtOptionModel>>

    /**
     * 互动专区，互动列表
     * @param seriesId 精品号 ID
     * @param classifyIds 分类 ID
     * @param page
     * @param size
     */
    @GET("msgapi/leaveMessage/list")
    suspend fun getAtMessageList(
        @Query("seriesId") seriesId: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("key") key: String? = null,
        @Query("classifyIds") classifyIds: List<String>? = null,
        @Query("param") param: String = "list",
        @Query("sort") sort: Int = 0
    ): AppResult<AppListResult<AtMessageDetailModel>>

    /**
     * 获取互动专区详情
     * @param id at 消息的 id
     */
    @GET("msgapi/leaveMessage/detail")
    suspend fun getAtDetailData(@Query("id") id: String): AppResult<AtMessageDetailModel>

    /**
     * 互动专区，回复列表
     */
    @GET("msgapi/leaveMessage/reply/list")
    suspend fun getAtDetailReplyList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<AppListResult<AtMessageReplyModel>>

    /**
     * Each map entry becomes one query parameter, and its value is sent through toString.
     */
    @GET("/msgapi/comment/getList")
    suspend fun getCommentList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<AppListResult<AtCommentModel>>

    /**
     * 回复账号列表
     * @param seriesId 精品号 id
     * @param keyword 关键词
     * @param page
     * @param size
     */
    @GET("msgapi/leaveMessage/replyAccountList")
    suspend fun getAtSeriesGiveToList(
        @Query("seriesId") seriesId: String,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<AppListResult<AtManagePersonItem>>

    /**
     * Shares its path with searchAtSeriesList, but this form filters by reply status, param, date
     * and classification, and each null filter is left out of the query. classifyIds is sent as
     * one repeated parameter per element, so [3, 7] gives classifyIds=3&classifyIds=7.
     */
    @GET("msgapi/leaveMessage/assignList")
    suspend fun getAtSeriesList(
        @Query("seriesId") seriesId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("replyStatus") replyStatus: Int?,
        @Query("param") param: String?,
        @Query("leaveMsgDate") leaveMsgDate: String?,
        @Query("classifyIds") classifyIds: List<Int>?
    ): AppResult<AppListResult<AtMessageDetailModel>>

    /**
     * Removes through a GET; id is an Int here, while the offline and online calls take a String
     * id.
     */
    @GET("msgapi/leaveMessage/reply/remove")
    suspend fun atSeriesDeleteMessage(
        @Query("seriesId") seriesId: String,
        @Query("id") id: Int,
    ): AppResult<Any?>


    /**
     * 列表下线
     * @param seriesId
     * @param id
     */
    @GET("msgapi/leaveMessage/offline")
    suspend fun atSeriesOffLine(
        @Query("seriesId") seriesId: String,
        @Query("id") id: String,
    ): AppResult<Any?>

    /**
     * 列表上线
     * @param seriesId
     * @param id
     */
    @GET("msgapi/leaveMessage/online")
    suspend fun atSeriesOnLine(
        @Query("seriesId") seriesId: String,
        @Query("id") id: String,
    ): AppResult<Any?>

    /**
     * AtManageReply goes in the request body; giveTo posts the same type to another path.
     */
    @POST("msgapi/leaveMessage/reply/save")
    suspend fun atSeriesReply(@Body body: AtManageReply): AppResult<Any?>

    @GET("msgapi/comment/top")
    suspend fun topAtComment(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<Any?>

    /**
     * Returns the same AtManageSummary type as getStatics, which reads it from
     * msgapi/series/statics.
     */
    @GET("msgapi/leaveMessage/statistics")
    suspend fun getAtSeriesStatics(@Query("seriesId") seriesId: String): AppResult<AtManageSummary>

    @GET("msgapi/leaveMessage/manageRole")
    suspend fun getAtSeriesManage(@Query("seriesId") seriesId: String): AppResult<Boolean>

    @GET("msgapi/shareConfig/allMessage")
    suspend fun getAllMessageShare(@Query("seriesId") seriesId: String): AppResult<AllSeriesShareModel>

    @GET("msgapi/shareConfig/userRecommend")
    suspend fun getUserRecommendShare(@Query("seriesId") seriesId: String): AppResult<AllSeriesShareModel>

    /**
     * Takes no series id and returns a list of share configs, unlike the single-series share calls
     * above.
     */
    @GET("msgapi/shareConfig/allHomePage")
    suspend fun getAllSeriesShare(): AppResult<List<AllSeriesShareModel>>

    @GET("msgapi/homePage/get")
    suspend fun loadSingleSeries(@Query("seriesId") seriesId: String): AppResult<AtHomeModel>

    @GET("msgapi/likes/list")
    suspend fun likeAtMessage(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): AppResult<AppListResult<AtMessageDetailModel>>

    /**
     * Uses the same path as getAtSeriesList but sends only the keyword as key, with no status,
     * date or classification filters.
     */
    @GET("msgapi/leaveMessage/assignList")
    suspend fun searchAtSeriesList(
        @Query("seriesId") seriesId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("key") keyword: String,
    ): AppResult<AppListResult<AtMessageDetailModel>>

    @GET("msgapi/comment/like")
    suspend fun likeAtComment(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<Any?>

    /**
     * classifyIds is one String here, so it is sent as a single parameter rather than repeated per
     * element; a null classifyIds or key is omitted.
     */
    @GET("msgapi/ddaccount/getList")
    suspend fun getDdAccountList(
        @Query("seriesId") seriesId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("classifyIds") classifyIds: String? = null,
        @Query("key") key: String? = null,
    ): AppResult<AppListResult<FamousPeopleModel>>

    /**
     * action is passed through as given, and nothing checks its value on the client.
     */
    @GET("msgapi/likes/leave-message/action")
    suspend fun likeAt(@Query("id") id: String, @Query("action") action: String): AppResult<Any?>

    @GET("msgapi/favorites/leave-message/action")
    suspend fun collectionAt(
        @Query("id") id: String,
        @Query("action") action: String,
    ): AppResult<Any?>

    @GET("msgapi/favorites/list")
    suspend fun collectionAtMessage(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): AppResult<AppListResult<AtMessageDetailModel>>

    @GET("msgapi/leaveMessage/myReply/list")
    suspend fun getUserReplyList(
        @Query("replyUserId") replyUserId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): AppResult<AppListResult<AtMessageReplyModel>>

    /**
     * The nullable parameters without defaults must still be passed, even as null; any null is
     * dropped from the query, while page and size are always sent.
     */
    @GET("msgapi/leaveMessage/protectRightList")
    suspend fun getProtectRightList(
        @Query("classifyId") classifyId: Int? = null,
        @Query("keyword") keyword: String? = null,
        @Query("replyStatus") replyStatus: Int?,
        @Query("sort") sort: Int?,
        @Query("seriesId") seriesId: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): AppResult<AppListResult<AtMessageDetailModel>>

    @GET("msgapi/shareConfig/homePage")
    suspend fun getHomePageShare(
        @Query("seriesId") seriesId: String,
    ): AppResult<AllSeriesShareModel>

    /**  系列管理  */
    @GET("msgapi/classify/selectInfo")
    suspend fun getSelectInfo(): AppResult<List<AtOptionModel>>

    @GET("msgapi/series/statics")
    suspend fun getStatics(@Query("seriesId") seriesId: String): AppResult<AtManageSummary>

    @POST("msgapi/reply/giveTo")
    suspend fun giveTo(@Body reply: AtManageReply): AppResult<Any>
}
