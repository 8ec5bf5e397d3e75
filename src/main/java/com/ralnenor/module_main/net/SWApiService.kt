/*
 * Retrofit declarations of the main module's endpoints: topic search and details, OA approval
 * lists and actions, video and image upload setup on the aliyunnm routes, invite handling,
 * notices, location-based attendance and live rooms. Every method is a suspend function whose
 * decoded response is wrapped in AppResult, and paged lists are further wrapped in AppListResult.
 * A non-2xx HTTP status surfaces as a thrown HttpException rather than as an AppResult.
 * ServiceHelper builds this interface twice, once against nmServer() and once against
 * ddSwApiServer(). Because every path begins with a slash, it resolves from the host root of
 * whichever base URL was used.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.UploadVideoJobVo
import com.ralnenor.module_main.body.UploadVideoVo
import com.ralnenor.module_main.model.AliTranscodeResult
import com.ralnenor.module_main.model.AliyunUploadModel
import com.ralnenor.module_main.model.AttendanceClickSuccessModel
import com.ralnenor.module_main.model.AttendanceClockInModel
import com.ralnenor.module_main.model.AttendanceDayRecordModel
import com.ralnenor.module_main.model.AttendanceHomeModel
import com.ralnenor.module_main.model.AttendanceListModel
import com.ralnenor.module_main.model.ChannelCategoryModel
import com.ralnenor.module_main.model.ClockRangeModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicCntInfo
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.HotTopicNum
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.MessageMcnModel
import com.ralnenor.module_main.model.OAApproveDetailModel
import com.ralnenor.module_main.model.OAApproveListModel
import com.ralnenor.module_main.model.OAListModel
import com.ralnenor.module_main.model.OAOperateModel
import com.ralnenor.module_main.model.OAUnreadModel
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.model.WatchNumAndLiveStatusEntity

@JvmSuppressWildcards
interface SWApiService {

    /**
     * 话题详情
     */
    @GET("/api/hottopic/contentList")
    suspend fun getTopicList(@Query("id") id: String, @Query("page") page: Int = 1, @Query("size") size: Int = 5): AppResult<HotTopicModel>

    /**
     * 热搜话题列表-新
     */
    @GET("/api/hottopic/search")
    suspend fun getHotTopicNew(@Query("title") title: String, @Query("page") page: Int, @Query("size") size: Int): AppResult<MutableList<HotTopicModel>>

    //OA 审批
    /**
     * 审批列表
     */
    @GET("/api/oa/temp/list")
    suspend fun getOAList(): AppResult<ArrayList<OAListModel>>

    /**
     * 审批未读数量
     */
    @GET("/api/oa/numCount")
    suspend fun getOAUnread(): AppResult<OAUnreadModel>

    /**
     * 审批待办/已办列表
     */
    @GET("/api/oa/task/list")
    suspend fun getOAApproveList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): AppResult<AppListResult<OAApproveListModel>>

    /**
     * 审批详情
     */
    @GET("/api/oa/detail")
    suspend fun getOAApproveDetail(@Query("taskId") taskId: String): AppResult<OAApproveDetailModel>

    /**
     * 审批操作
     */
    @POST("/api/oa/audit")
    suspend fun oaApproveOperate(@Body body: OAOperateModel): AppResult<Any>

    //阿里云
    /**
     * 创建阿里云视频Id
     */
    @POST("/api/aliyunnm/createUploadVideo")
    suspend fun createUploadVideo(@Body uploadVideoVo: UploadVideoVo): AppResult<AliyunUploadModel>

    /**
     * 提交视频转码
     */
    @POST("/api/aliyunnm/submitTranscodeJobs")
    suspend fun submitTranscodeJobs(@Body uploadVideoVo: UploadVideoJobVo): AppResult<AliTranscodeResult>

    /**
     * 创建阿里云图片上传
     */
    @GET("/api/aliyunnm/createUploadImage")
    suspend fun createUploadImage(@Query("title") title: String): AppResult<AliyunUploadModel>

    //邀请处理
    /**
     * 处理邀请
     */
    @FormUrlEncoded
    @POST("/api/mcn/dealInviteInfo")
    suspend fun dealInviteInfo(
            @Field("invite_info_id") invite_info_id: Int,
            @Field("status") status: Int
    ): AppResult<Any>

    //三审
    /**
     * 三审部门列表
     */
    @GET("/api/structure/user")
    suspend fun getThreeCheckDepartmentList(): AppResult<ArrayList<ThreeCheckSelectDepartmentModel>>


    //消息通知
    @GET("/api/notice/getNoticeAuth")
    suspend fun getNoticeAuth(@Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<MessageMcnModel>>

    //根据栏目获取话题
    @GET("/api/news/getNewsTagFromCategory")
    suspend fun getNewsTagFromCategory(@Query("n_id") n_id: String, @Query("category") category: String, @Query("option_type") option_type: String): AppResult<ChannelCategoryModel>


    //话题广场相关联新闻
    /**
     * 话题相关联新闻
     */
    @GET("/api/search/relationNews")
    suspend fun getRelationNews(@Query("nmId") nmId: String): AppResult<MutableList<HomeNewsBean>>

    /**
     * 用户关注了哪些话题
     */
    @GET("/api/hottopic/attentionList")
    suspend fun getAttentionTopicList(@QueryMap map: Map<String, Any>): AppResult<AppListResult<HotTopicModel>>


    //新版话题详情
    /**
     * 获取当前热搜话题的统计数据
     */
    @GET("/api/topicManage/getTopicStatisticsData")
    suspend fun getTopicDetailNum(@Query("id") topicId: String): AppResult<HotTopicNum>

    /**
     * 获取当前热搜话题的列表
     */
    @GET("/api/topicManage/getTopicManuscriptList")
    suspend fun getTopicDetailList(@Query("topicId") topicId: String, @Query("page") page: Int = 1, @Query("size") size: Int = 5): AppResult<AppListResult<ManuscriptModel>>

    /**
     * 获取当前热搜话题的详情
     */
    @GET("/api/topicManage/getTopicById")
    suspend fun getTopicDetailInfoNew(@Query("id") topicId: String): AppResult<HotTopicModel>

    /**
     * 获取当前热搜话题转评赞阅
     */
    @GET("/api/hottopic/statisticsData")
    suspend fun getTopicDetailLikeCnt(@Query("id") topicId: String): AppResult<HotTopicCntInfo>


    //位置打卡
    /**
     * 员工打卡状态
     */
    @GET("/api/attendance/home")
    suspend fun getAttendanceHomeData(
        @Query("longitude") longitude: Double?,
        @Query("latitude") latitude: Double?
    ): AppResult<AttendanceHomeModel>

    /**
     * 员工打卡范围
     */
    @GET("/api/attendance/range")
    suspend fun getAttendanceRange(
        @Query("id") id: String,
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double
    ): AppResult<ClockRangeModel>

    /**
     * 员工打卡
     */
    @POST("/api/attendance/clock")
    suspend fun getAttendanceClockIn(@Body body: AttendanceClockInModel): AppResult<AttendanceClickSuccessModel>

    /**
     * 员工每日打卡记录
     */
    @GET("/api/attendance/dailyRecords")
    suspend fun getAttendanceDayList(@Query("id") id: String, @Query("clockTime") currentDate: String): AppResult<AttendanceDayRecordModel>

    /**
     * 员工打卡记录
     */
    @GET("/api/attendance/records")
    suspend fun getAttendanceList(@Query("id") id: String, @Query("currentDate") currentDate: String): AppResult<ArrayList<AttendanceListModel>>

    /**  直播  */
    @GET("/api/live/detail")
    suspend fun getLiveDetail(@Query("id") videoId: String, @Query("accessCode") accessCode: String?): AppResult<LiveDetailModel>

    /**
     * This endpoint is keyed by the query name liveId, unlike getLiveDetail above, which sends the
     * room id under the query name id.
     */
    @GET("/api/live/watchNumAndStatus")
    suspend fun getWatchNumAndLiveStatus(@Query("liveId") liveId: String): AppResult<WatchNumAndLiveStatusEntity>

    @FormUrlEncoded
    @POST("/api/live/like")
    suspend fun likeLive(@Field("liveId") liveId: String): AppResult<Any>

    /** isSubscribe: whether the user has booked it now; true cancels the booking, false books it. */
    @FormUrlEncoded
    @POST("/api/live/subscribe")
    suspend fun subscribeLive(@Field("liveId") liveId: String, @Field("isSubscribe") isSubscribe: Boolean): AppResult<Any>

    /**
     * This is a form POST like likeLive. Each field is written with its string form, so target_id
     * "9" with type 1 gives the body target_id=9&type=1.
     */
    @FormUrlEncoded
    @POST("/api/user/follow")
    suspend fun postFollow(@Field("target_id") target_id: String, @Field("type") type: Int): AppResult<Any>
}
