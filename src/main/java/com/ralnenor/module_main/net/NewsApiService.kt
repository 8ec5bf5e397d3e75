/*
 * Declares the Retrofit endpoints the main module uses for feeds, channels, user profiles,
 * publishing and drafts, reporter stations, the message board, wallet and reward records, and the
 * ThreeCheck review workflow. Each method is a suspend function, so it must be called from a
 * coroutine. Retrofit builds the HTTP request from the annotations and converts the response into
 * AppResult, with AppListResult inside it for paged lists. Parameters go out as query strings,
 * form fields or a JSON body, depending on their annotation. Several paths are declared more than
 * once with different parameters or result types, and the caller picks the declaration whose model
 * fits the response.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_base.model.ThemeConfigModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.UserInfoCert
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.body.BindDDUserVo
import com.ralnenor.module_main.body.BindUserServiceVo
import com.ralnenor.module_main.body.ChannelSaveVo
import com.ralnenor.module_main.body.DraftNewsListVO
import com.ralnenor.module_main.body.HotReportListVo
import com.ralnenor.module_main.body.MessageItemVO
import com.ralnenor.module_main.body.NewsListVO
import com.ralnenor.module_main.body.PersonNewsListVO
import com.ralnenor.module_main.body.SearchServiceVo
import com.ralnenor.module_main.body.ThreeCheckArticleListVo
import com.ralnenor.module_main.body.ThreeCheckFirstVo
import com.ralnenor.module_main.little_report.model.JournalShareModel
import com.ralnenor.module_main.little_report.model.LittleJournalStationModel
import com.ralnenor.module_main.little_report.model.ReportBlockVModel
import com.ralnenor.module_main.little_report.model.ReportNewsModel
import com.ralnenor.module_main.little_report.model.ReportStatusModel
import com.ralnenor.module_main.little_report.model.ReporterInfoModel
import com.ralnenor.module_main.model.AdvertModel
import com.ralnenor.module_main.model.AiComment
import com.ralnenor.module_main.model.AppShareModel
import com.ralnenor.module_main.model.AppreciativeArticleModel
import com.ralnenor.module_main.model.AppreciativeIncomeModel
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.BankCardModel
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.CashOutBalanceTaxationModel
import com.ralnenor.module_main.model.CashOutResultModel
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.ChannelInfoModel
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.model.CreativeCenterDataModel
import com.ralnenor.module_main.model.DraftModel
import com.ralnenor.module_main.model.HomeFeedModel
import com.ralnenor.module_main.model.HomeKingKongModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotListModel
import com.ralnenor.module_main.model.HotReportClassifyWithTitleModel
import com.ralnenor.module_main.model.HotReportModel
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.LeaderDataModel
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.model.MessageNum
import com.ralnenor.module_main.model.MinePublishListResult
import com.ralnenor.module_main.model.MineVideoCollectionModel
import com.ralnenor.module_main.model.MyAppreciativeModel
import com.ralnenor.module_main.model.MyBankInfoModel
import com.ralnenor.module_main.model.OneStepServiceHallModel
import com.ralnenor.module_main.model.OrderListModel
import com.ralnenor.module_main.model.OrderModel
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.model.SearchRecommendModel
import com.ralnenor.module_main.model.ShanhaihaoHome
import com.ralnenor.module_main.model.SubsidizedIncomeModel
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.model.TopicModel
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.model.VideoCollectionDetailModel
import com.ralnenor.module_main.model.VideoCollectionsModel
import com.ralnenor.module_main.model.WalletBalanceModel
import com.ralnenor.module_main.model.ZhengServiceModel

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.ralnenor.module_main.model.LeaderLevelModel
import com.ralnenor.module_main.widget.linkage.LinkageEntity
import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity
import com.ralnenor.module_main.model.AuditHistoryItem
import com.ralnenor.module_main.body.ThreeCheckPublishVo

@JvmSuppressWildcards
interface NewsApiService {

    //切换城市频道现场图/顶部背景图
    @GET("/api/channel/switch")
    suspend fun saveCityChannelInfo(@Query("channelId") channelId: String): AppResult<Any>

    //注册终端设备ID获取消息推送设备ID
    @POST("/api/bind/saveUserPushBind")
    suspend fun setDeviceId(@Body body: BindUserServiceVo): AppResult<Any>

    //登录后绑定丁盯用户
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/user/bindDingNews")
    suspend fun bindDingNews(@Body bean: BindDDUserVo): AppResult<Any>

    //标记已读
    @PUT("/api/user/notify/markRead")
    suspend fun markMessageRead(@Query("notifyTypes") notifyTypes: String): AppResult<Any>

    //关注接口
    @PUT("/api/user/follow")
    suspend fun attentionOperate(@Query("followUserId") followUserId: String, @Query("type") type: Int): AppResult<Any>

    //评论关联话题接口
    @FormUrlEncoded
    @POST("/api/hottopic/relationTopic")
    suspend fun bindingTalkId(@FieldMap map: MutableMap<String, Any?>): AppResult<Any>

    /**
     * Takes no parameters and returns the whole talking list as a plain list inside AppResult, not
     * a paged AppListResult.
     */
    @GET("/api/news/talkinglist")
    suspend fun getTalkingList(): AppResult<List<HotListModel>>

    @GET("/api/config/appConfig")
    suspend fun appConfig(): AppResult<AppShareModel>

    //获取主题配置
    @POST("/api/client/queryMemorialTheme")
    suspend fun getThemeConfig(): AppResult<ThemeConfigModel>

    /**
     * The Kotlin parameter is named articleId but is sent under the globalId query key.
     */
    @GET("/api/topicManage/getTopicListByManuscriptId")
    suspend fun getTopicListByManuscriptId(@Query("globalId") articleId: String): AppResult<ArrayList<HotTopicModel>>

    //获取专题详情
    @GET("/api/new/querySubject")
    suspend fun getTopicInfo(@Query("id") id: String): AppResult<TopicModel>

    //获取专题列表
    @GET("/api/new/subjectList")
    suspend fun getTopics(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<TopicModel>>

    /**
     * No user id is passed here, unlike getUserInfo, which can name one through its optional
     * userId.
     */
    @GET("/api/user/dashboard")
    suspend fun getUserDashboard(): AppResult<UserInfoModel>

    /**
     * Each QueryMap entry becomes one query parameter. Retrofit rejects a null value in the map,
     * so callers must leave out keys that have no value, even though the map's value type is Any?.
     */
    @GET("/api/messageboard/myList")
    suspend fun getMyMessageList(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<LeaderMessageModel>>

    /**
     * All four filters are required non-null Strings and go out under their snake_case keys
     * exactly as written. The result is paged through AppListResult.
     */
    @GET("/api/messageboard/getTopList")
    suspend fun getLeaderData(@Query("search_type") search_type: String, @Query("find_type") find_type: String, @Query("type") type: String, @Query("time") time: String): AppResult<AppListResult<LeaderDataModel>>

    /**
     * The Kotlin parameter cci_id is sent under the query key ccc_id, so the server only ever sees
     * ccc_id. Page and size page through the card's news items.
     */
    @GET("/api/news/getCombinationCardNewsList")
    suspend fun getCombinationCardNewsList(@Query("ccc_id") cci_id: Int, @Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<HomeNewsBean>>

    @GET("/api/mountains/home")
    suspend fun getShanhaihaoHome(): AppResult<ShanhaihaoHome>

    /**
     * Uses pageNum and pageSize as its paging keys, while most list calls here use page and size.
     * The result is a plain list, so no paging metadata comes back beyond the items themselves.
     */
    @GET("/api/mountains/zone")
    suspend fun getShanhaihaoZone(@Query("type") type: String, @Query("pageNum") page: Int, @Query("pageSize") size: Int): AppResult<List<HomeNewsBean>>

    /**
     * Uses the same pageNum and pageSize keys as getShanhaihaoZone. Accounts come back as
     * PersonFollowModel, the type also used by follow lists and user search.
     */
    @GET("/api/mountains/account")
    suspend fun getShanhaihaoAccount(@Query("pageNum") page: Int, @Query("pageSize") size: Int): AppResult<List<PersonFollowModel>>

    @GET("/api/channel/local")
    suspend fun getChannelListForRecommend(): AppResult<ArrayList<ChannelItem>>

    /**
     * Pages the little reporter stations with page and size. The calls that follow take a station
     * identifier as a String, either as id or as siteId.
     */
    @GET("/api/littleReporterSite/getList")
    suspend fun getJournalistStationList(@Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<LittleJournalStationModel>>

    @GET("/api/littleReporterSite/detail")
    suspend fun getJournalistStationDetail(@Query("id") id: String): AppResult<LittleJournalStationModel>

    /**
     * Returns a plain ArrayList of one station's news. getJournalistStationReportList on the same
     * siteId returns a paged AppListResult instead, so the two wrap their results differently even
     * with the same page and size values.
     */
    @GET("/api/littleReporterSite/newsList")
    suspend fun getJournalistStationNewsList(@Query("siteId") siteId: String, @Query("page") page: Int, @Query("size") size: Int): AppResult<ArrayList<HomeNewsBean>>

    @GET("/api/littleReporter/getList")
    suspend fun getJournalistStationReportList(@Query("siteId") siteId: String, @Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<LittleJournalStationModel>>

    @GET("/api/littleReporter/auth")
    suspend fun getReportStatus(): AppResult<ReportStatusModel>

    @GET("/api/littleReporter/current")
    suspend fun getReportInfo(): AppResult<ReporterInfoModel>

    /**
     * Posts a ReporterInfoModel as the JSON body. This is the same type getReportInfo returns, so
     * a record loaded there can be edited and sent back here.
     */
    @POST("/api/littleReporter/save")
    suspend fun saveReportInfo(@Body body: ReporterInfoModel): AppResult<Any>

    /**
     * The block news query travels in the POST body as a ReportBlockVModel rather than in the
     * query string. Results are paged in AppListResult.
     */
    @POST("/api/common/blockNewsList")
    suspend fun getBlockNewsList(@Body body: ReportBlockVModel): AppResult<AppListResult<HomeNewsBean>>

    /**
     * The type string selects which set of blocks comes back; each block is parsed as a
     * ReportNewsModel.
     */
    @GET("/api/common/blockList")
    suspend fun getReportNewsBlock(@Query("type") type: String): AppResult<ArrayList<ReportNewsModel>>

    /**
     * getReportBanner and getReportDiamondList take the same channelCode query key, so one code
     * fetches both the banners and the diamond entries for a channel.
     */
    @GET("/api/config/channelBanner")
    suspend fun getReportBanner(@Query("channelCode") channelCode: String): AppResult<List<BannerOne>>

    @GET("/api/config/diamondList")
    suspend fun getReportDiamondList(@Query("channelCode") channelCode: String): AppResult<ArrayList<HomeKingKongModel>>

    @POST("/api/client/querySystemConfigInfo")
    suspend fun getReporterShare(): AppResult<JournalShareModel>

    @GET("/api/user/creatorDataCenter")
    suspend fun getCreativeCenterData(): AppResult<CreativeCenterDataModel>

    @GET("/api/user/creatorBanner")
    suspend fun getCreativeBanner(): AppResult<ArrayList<BannerOne>>

    /**
     * Takes no arguments and returns the rights as a single model. getCreativeCenterData and
     * getCreativeBanner above are also argument-free.
     */
    @GET("/api/user/checkrights")
    suspend fun getCreationRights(): AppResult<CreationRightModel>

    //获取图文类作品
    @GET("/api/user/myNewsList")
    suspend fun getMyNewsList(@QueryMap map: MutableMap<String, Any?>): AppResult<MinePublishListResult<HomeNewsBean>>

    //获取视频合集作品
    @GET("/api/uservideopack/getList")
    suspend fun getMyVideoCollectionList(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<MineVideoCollectionModel>>

    //获取用户的视频合集
    @GET("/api/newsVideoPack/getListByUid")
    suspend fun getVideoCollectionList(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<MineVideoCollectionModel>>

    //获取合集内的视频
    @GET("/api/newsVideoPack/getInfoDetailList")
    suspend fun getVideoCollectionsDetail(@QueryMap map: MutableMap<String, Any?>): AppResult<VideoCollectionDetailModel>

    //获取可以添加到合集中的视频
    @GET("/api/newsVideoPack/getDetailList")
    suspend fun getVideoCollectionsList(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<VideoCollectionsModel>>

    //获取个人草稿箱信息
    @GET("/api/new/draft")
    suspend fun getDraftDetail(@Query("draftId") id: String): AppResult<ArticleBean>

    //获取草稿箱信息
    @POST("/api/new/draftList")
    suspend fun getDraftList(@Body vo: DraftNewsListVO): AppResult<List<HomeNewsBean>>

    //搜索草稿箱信息
    @GET("/api/draft/search")
    suspend fun searchDraftList(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<DraftModel>>

    //草稿箱数量
    @GET("/api/new/draftNum")
    suspend fun getDraftNum(): AppResult<String>

    //删除草稿箱
    @GET("/api/new/draftDelete")
    suspend fun delDraftNews(@QueryMap map: MutableMap<String, Any?>): AppResult<Any>

    //图文预览
    @POST("/api/new/preview")
    suspend fun previewArticle(@Body vo: ArticleBean): AppResult<String>

    //图文发表
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/new/create")
    suspend fun publishArticle(@Body bean: ArticleBean): AppResult<String>

    //社区发表
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/bar/create")
    suspend fun communityPublishArticle(@Body bean: ArticleBean): AppResult<String>

    //三审审核
    @POST("/api/verify/audit")
    suspend fun threeCheck(@Body bean: ThreeCheckFirstVo): AppResult<String>

    //获取三审预览内容
    @POST("/api/verify/preview")
    suspend fun threeCheckPreviewArticle(@Body vo: ThreeCheckNewsModel): AppResult<String>

    //三审保存文章
    @POST("/api/verify/save")
    suspend fun threeCheckPublishArticle(@Body bean: ThreeCheckNewsModel): AppResult<String>

    //获取我的点赞列表
    @POST("/api/new/likeList")
    suspend fun getMyLikeList(@Body vo: NewsListVO): AppResult<List<HomeNewsBean>>

    //获取我的收藏列表
    @POST("/api/new/collectList")
    suspend fun getMyCollectionList(@Body vo: NewsListVO): AppResult<List<HomeNewsBean>>

    //个人空间获取创作列表
    @POST("/api/new/creationHome")
    suspend fun getOwnerPersonalNewsList(@Body vo: PersonNewsListVO): AppResult<List<HomeNewsBean>>

    //个人空间获取作品列表
    @POST("/api/new/personalHome")
    suspend fun getPersonalNewsList(@Body vo: PersonNewsListVO): AppResult<List<HomeNewsBean>>

    //个人空间获取用户视频列表
    @POST("/api/new/ownedVideos")
    suspend fun getPersonalVideoList(@Body vo: NewsListVO): AppResult<List<HomeNewsBean>>

    //获取钱包余额
    @GET("/api/withdrawMoney/getWalletBalance")
    suspend fun getWalletBalance(): AppResult<WalletBalanceModel>

    //提现操作
    @GET("/api/withdrawMoney/create")
    suspend fun createCrash(@Query("captcha") captcha: String, @Query("withdraw_amount") withdraw_amount: String, @Query("user_bankcard_id") user_bankcard_id: String): AppResult<CashOutResultModel>

    //删除我的作品
    @GET("/api/new/delete")
    suspend fun delNews(@QueryMap map: MutableMap<String, Any?>): AppResult<Any>

    //获取创作者申请列表
    @GET("/api/verify/publishAccountList")
    suspend fun getCreatorList(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<ThreeCheckCreatorModel>>

    //三审搜索内容
    @GET("/api/verify/search")
    suspend fun searchThreeCheckList(@Query("keyword") keyword: String, @Query("type") type: String, @Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<ThreeCheckNewsModel>>

    //三审获取内容
    @POST("/api/verify/getList")
    suspend fun getThreeCheckList(@Body vo: ThreeCheckArticleListVo): AppResult<AppListResult<ThreeCheckNewsModel>>

    //三审审核获取内容
    @POST("/api/verify/getAuditList")
    suspend fun getThreeCheckReviewList(@Body vo: ThreeCheckArticleListVo): AppResult<AppListResult<ThreeCheckNewsModel>>

    /**
     * 我的钱包
     */
    //获取用户的银行卡信息
    @GET("/api/bank/getMyBankcard")
    suspend fun getMyBankList(): AppResult<List<MyBankInfoModel>>

    //获取银行卡列表
    @GET("/api/bank/bankList")
    suspend fun getBankList(): AppResult<List<BankCardModel>>

    //添加银行卡
    @FormUrlEncoded
    @POST("/api/bank/addUserBankCard")
    suspend fun addBankCard(@Field("bankcard_owner") bankcard_owner: String, @Field("accounts_bank") accounts_bank: String, @Field("bank_id") bank_id: String, @Field("bankcard_num") bankcard_num: String): AppResult<Any>

    //删除银行卡
    @GET("/api/bank/deleteMyBankcard")
    suspend fun deleteMyBank(@Query("id") id: Int): AppResult<Any>

    //获取提现记录
    @GET("/api/withdrawMoney/withdrawList")
    suspend fun getCashOutList(): AppResult<List<CashOutResultModel>>

    //按金额判断是否可提现
    @GET("/api/withdrawMoney/canWithdraw")
    suspend fun getCashStatusWithAmount(@Query("amount") amount: String): AppResult<Any>

    //判断是否可提现
    @GET("/api/withdrawMoney/canWithdraw")
    suspend fun getCashStatus(): AppResult<Any>

    //提现判断code
    @GET("/api/withdrawMoney/captchaCode")
    suspend fun getCrashSmsCode(): AppResult<Any>

    //获取提现税费信息
    @GET("/api/withdrawMoney/additionalCosts")
    suspend fun getTaxationInfo(@Query("withdraw_amount") withdraw_amount: String): AppResult<CashOutBalanceTaxationModel>

    //删除错误的草稿
    @GET("/api/new/delFailed")
    suspend fun delFailedNews(@QueryMap map: MutableMap<String, Any?>): AppResult<Any>

    //获取错误的草稿的详情
    @GET("/api/new/failed")
    suspend fun getFailedNewsDetail(@Query("manuscriptId") manuscriptId: String): AppResult<HomeNewsBean>

    //赠送接口
    @FormUrlEncoded
    @POST("api/reward/getorder")
    suspend fun getOrder(@Field("n_id") n_id: Int, @Field("money") money: Float): AppResult<OrderModel>

    @GET("/api/letter/link")
    suspend fun letterLink(): AppResult<String>

    /**
     * Two overloads share /api/reward/list. This one adds order_type, while the one below leaves
     * it out entirely, so the server receives no order_type key rather than a default value.
     */
    @GET("/api/reward/list")
    suspend fun getMyAppreciativeList(@Query("order_type") order_type: Int, @Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<MyAppreciativeModel>>

    /**
     * Kotlin tells the overloads apart by parameter count; calling this one sends only page and
     * size.
     */
    @GET("/api/reward/list")
    suspend fun getMyAppreciativeList(@Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<MyAppreciativeModel>>

    @GET("/api/reward/detail")
    suspend fun getAppreciativeArticleList(@Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<AppreciativeArticleModel>>

    @GET("/api/reward/statistics")
    suspend fun getAppreciativeIncome(): AppResult<AppreciativeIncomeModel>

    /**
     * The paged subsidy list comes back as SubsidizedIncomeModel. getSubsidizedIncome below
     * returns totals as AppreciativeIncomeModel, the same type getAppreciativeIncome returns.
     */
    @GET("/api/reward/subsidyList")
    suspend fun getSubsidizedIncomList(@Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<SubsidizedIncomeModel>>

    @GET("/api/reward/checkSubsidy")
    suspend fun getSubsidizedIncome(): AppResult<AppreciativeIncomeModel>

    /**
     * Sends page and size to the wallet transaction record path; items are parsed as
     * OrderListModel.
     */
    @GET("/api/user/myWalletTransactionRecord")
    suspend fun getOrderList(@Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<OrderListModel>>

    /**
     * Form-encoded, so n_id and reward travel as fields in the request body. Here reward is an
     * Int, while getOrder sends money as a Float.
     */
    @FormUrlEncoded
    @POST("/api/news/setReward")
    suspend fun setReward(@Field("n_id") n_id: Int, @Field("reward") reward: Int): AppResult<Any>

    /**
     * The parameter is named type but is sent under the id query key.
     */
    @GET("/api/comment/aiComment")
    suspend fun getAiComment(@Query("id") type: String): AppResult<AiComment>

    /**
     * type defaults to 1, so a call that gives only id still sends type=1. Kotlin fills in the
     * default before the Retrofit proxy receives the call, so Retrofit sees the value as if it had
     * been passed.
     */
    @GET("/api/advertise/flowCount")
    suspend fun clickFollowAd(@Query("id") id: Int, @Query("type") type: Int = 1): AppResult<Any>

    /**
     * 获取二次频道分类列表
     */
    @FormUrlEncoded
    @POST("/api/client/queryChannelInfos")
    suspend fun getChannelList(@Field("a") a: String = "{}"): AppResult<List<ChannelItem>>

    @FormUrlEncoded
    @POST("/api/client/queryChannelInfoEdit")
    suspend fun getChannelDetail(@Field("a") a: String = "{}"): AppResult<List<ChannelInfoModel>>

    /**
     * 获取推送二次频道分类列表
     */
    @FormUrlEncoded
    @POST("/api/client/queryChannelInfosPush")
    suspend fun getCategoryInfo(@Field("a") a: String = "{}"): AppResult<List<CategoryModel>>

    /**
     * Posts the channel grouping as a ChannelSaveVo JSON body. updateChannelInfo posts to the same
     * path with a bare JSON array of strings instead, so this one path receives two different body
     * shapes.
     */
    @POST("/api/client/saveChannelInfoGroup")
    suspend fun updateMyChannel(@Body vo: ChannelSaveVo): AppResult<Any>

    /**
     * The feed request is a POST with NewsListVO as the JSON body, and the result is a single
     * HomeFeedModel rather than a list.
     */
    @POST("/api/new/home")
    suspend fun getCategoryNewsList(@Body model: NewsListVO): AppResult<HomeFeedModel>

    @GET("/api/user/follow/list")
    suspend fun getFollowList(@Query("type") type: String, @Query("page") page: Int, @Query("size") size: Int, @Query("userId") userId: String? = null): AppResult<AppListResult<PersonFollowModel>>

    //搜索用户
    @POST("/api/search/index")
    suspend fun getSearchUserList(@Body body: SearchServiceVo): AppResult<List<PersonFollowModel>>

    //搜索文章
    @POST("/api/search/index")
    suspend fun getSearchList(@Body body: SearchServiceVo): AppResult<List<HomeNewsBean>>

    //获取搜索热词
    @GET("/api/search/hotWords")
    suspend fun getSearchDetail(): AppResult<List<SearchRecommendModel>>

    /**
     * The same null rule applies: without a userId the request carries no userId key.
     */
    @GET("/api/user/profile")
    suspend fun getUserInfo(@Query("userId") userId: String? = null): AppResult<UserProfileModel>

    /**
     * Shares /api/user/myNewsList with getMyNewsList. The response is parsed into
     * LeaderMessageModel items here and HomeNewsBean items there, so the caller picks the method
     * whose model fits the data its map asks for.
     */
    @GET("/api/user/myNewsList")
    suspend fun getMyLeaderMessageList(@QueryMap map: MutableMap<String, Any?>): AppResult<MinePublishListResult<LeaderMessageModel>>

    /**
     * id is an Int sent under the id query key; the links come back as an ArrayList of
     * ZhengServiceModel.
     */
    @GET("/api/zhb/getZHBLinkList")
    suspend fun getZhengServiceInfo(@Query("id") id: Int): AppResult<ArrayList<ZhengServiceModel>>

    @POST("/api/client/queryServiceNav")
    suspend fun getOneStepServiceHallInfo(): AppResult<ArrayList<OneStepServiceHallModel>>

    /**
     * getOneStepServiceHallInfo, this call, getDDOneStepServiceHallInfo and getServiceSearchList
     * all parse into OneStepServiceHallModel, so one model covers top-level entries, sub-lists and
     * search hits. This call filters by an Int id.
     */
    @GET("/api/client/ddGetZHBService")
    suspend fun getOneStepServiceSubListInfo(@Query("id") id: Int): AppResult<ArrayList<OneStepServiceHallModel>>

    @GET("/api/client/ddServiceList")
    suspend fun getDDOneStepServiceHallInfo(): AppResult<ArrayList<OneStepServiceHallModel>>

    /**
     * The Kotlin keyword parameter is sent under the short query key kw.
     */
    @GET("/api/client/ddServiceSearch")
    suspend fun getServiceSearchList(@Query("kw") keyword: String): AppResult<List<OneStepServiceHallModel>>

    /**
     * A paged message board list. The map rules from getMyMessageList apply here too, including
     * the ban on null values.
     */
    @GET("/api/messageboard/list")
    suspend fun getMessageList(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<LeaderMessageModel>>

    /**
     * userId is non-null here, unlike getUserInfo, so a user id must always be given.
     */
    @GET("/api/certification/query")
    suspend fun getUserCertInfo(@Query("userId") userId: String): AppResult<UserInfoCert>

    //获取启动页广告
    @GET("/api/config/launchScreen")
    suspend fun getHomeAdvert(): AppResult<AdvertModel>

    /**
     * Returns AdvertModel, the same type as getHomeAdvert, so launch screen and home popup data
     * share one model.
     */
    @GET("/api/config/homePopup")
    suspend fun getHomePop(): AppResult<AdvertModel>

    /**
     * Top recommended news, paged as AppListResult. Map entries become query keys, and none of
     * them may be null.
     */
    @GET("/api/news/toprecommendlist")
    suspend fun getHomeData(@QueryMap map: MutableMap<String, Any?>): AppResult<AppListResult<HomeNewsBean>>

    /**
     * Takes page, size and an Int classify to page the news of one message board class.
     */
    @GET("/api/messageboardnewsclassifynews/classifyNews")
    suspend fun getMessageClassifyNews(@Query("page") page: Int, @Query("size") size: Int, @Query("classify") classify: Int): AppResult<AppListResult<HotReportModel>>

    @GET("/api/categorygroup/classifysNew")
    suspend fun getCategoryGroupClassify(): AppResult<HotReportClassifyWithTitleModel>

    /**
     * The parameter is named father_id but is sent under the groupId query key.
     */
    @GET("/api/element/groups")
    suspend fun getCategoryGroupClassifyByParam(@Query("groupId") father_id: String): AppResult<HotReportClassifyWithTitleModel>

    /**
     * This call and getMessageClassify share one path. This one adds father_id and the other sends
     * no query at all, so the only difference between the two requests is whether father_id is
     * present.
     */
    @GET("/api/messageboardnewsclassifynews/classifysNew")
    suspend fun getMessageClassifyByParam(@Query("father_id") father_id: String): AppResult<HotReportClassifyWithTitleModel>

    @GET("/api/messageboardnewsclassifynews/classifysNew")
    suspend fun getMessageClassify(): AppResult<HotReportClassifyWithTitleModel>

    /**
     * Posts HotReportListVo as JSON and gets back a plain ArrayList, with no paging metadata.
     */
    @POST("/api/element/news")
    suspend fun getCategoryGroupClassifyNews(@Body body: HotReportListVo): AppResult<ArrayList<HotReportModel>>

    /**
     * Notifications are requested by POSTing a MessageItemVO body and come back paged in
     * AppListResult.
     */
    @POST("/api/user/notify/messages")
    suspend fun getMessageItemList(@Body body: MessageItemVO): AppResult<AppListResult<MessageItemModel>>

    @GET("/api/user/notify/myCommentList")
    suspend fun getMyCommentList(@Query("page") page: Int, @Query("size") size: Int): AppResult<AppListResult<MessageItemModel>>

    /**
     * Only reads unread counts as MessageNum. Marking messages read goes through markMessageRead,
     * which uses PUT with notifyTypes.
     */
    @GET("/api/user/notify/unreadCount")
    suspend fun getNoReadNums(): AppResult<MessageNum>

    /**
     * Sends only id, to a different path than clickFollowAd, which also sends a type.
     */
    @GET("/api/home/clickAd")
    suspend fun clickAd(@Query("id") id: Int): AppResult<Any>

    /**
     * Returns hot videos as a plain list, paged by page and size.
     */
    @GET("/api/newsvideo/getHotList")
    suspend fun getVideoHotList(@Query("page") page: Int, @Query("size") size: Int): AppResult<List<HomeNewsBean>>

    /**
     * 获取浏览历史
     */
    @GET("/api/new/getReadHistory")
    suspend fun getUserReadsNews(@Query("page") page: Int, @Query("size") size: Int): AppResult<List<HomeNewsBean>>

    /**  频道与搜索热词  */
    @POST("/api/client/queryChannelInfos")
    suspend fun getChannelInfo(): AppResult<List<ChannelItem>>

    @POST("/api/client/saveChannelInfoGroup")
    suspend fun updateChannelInfo(@Body category: List<String>): AppResult<Any>

    /**
     * Uses the same path and result type as getSearchDetail, so both calls fetch the same hot
     * words.
     */
    @GET("/api/search/hotWords")
    suspend fun getSearchHot(): AppResult<List<SearchRecommendModel>>

    /**  留言板：领导、领域、分类、横幅  */
    @GET("/api/messageboard/treeList")
    suspend fun getLeaderLevelList(@Query("is_region") isRegion: Int): AppResult<List<LeaderLevelModel>>

    /**
     * fieldInfo, category and banner take no parameters and each parse straight into a list.
     * fieldInfo yields LinkageEntity items and category yields SingleChoiceEntity items from the
     * linkage widget package.
     */
    @GET("/api/messageboard/fieldList")
    suspend fun fieldInfo(): AppResult<List<LinkageEntity>>

    @GET("/api/messageboard/classifyList")
    suspend fun category(): AppResult<List<SingleChoiceEntity>>

    /**
     * Message board banners use BannerOne, the same model as the channel and creator banners.
     */
    @GET("/api/messageboard/bannerList")
    suspend fun banner(): AppResult<List<BannerOne>>

    /**  审核（三审）  */
    @GET("/api/verify/detail")
    suspend fun getThreeCheckNewsDetail(@Query("id") id: Int): AppResult<ThreeCheckNewsModel>

    /**
     * The operation and modification histories both take the review item's Int id and return
     * AuditHistoryItem lists, so one item type serves both records.
     */
    @GET("/api/verify/operateRecord")
    suspend fun getAuditHistoryOperate(@Query("id") id: Int): AppResult<List<AuditHistoryItem>>

    @GET("/api/verify/modifyRecord")
    suspend fun getAuditHistoryModify(@Query("id") id: Int): AppResult<List<AuditHistoryItem>>

    /**
     * The verify mutations declare AppResult<Any?>, so the payload inside the wrapper may be null.
     * The id is sent as a form field in the body.
     */
    @FormUrlEncoded
    @POST("/api/verify/delete")
    suspend fun operateDelete(@Field("id") id: Int): AppResult<Any?>

    /**
     * operateLastCheck, operateReturn and operateSelfReturn send the same four form fields and
     * differ only by path. The Kotlin id goes out as verifyId and userName as username.
     */
    @FormUrlEncoded
    @POST("/api/verify/lastCheck")
    suspend fun operateLastCheck(
        @Field("verifyId") id: Int,
        @Field("reason") reason: String,
        @Field("userId") userId: String,
        @Field("username") userName: String
    ): AppResult<Any?>

    /**
     * Posts to the return path with the same verifyId, reason, userId and username fields as
     * operateLastCheck.
     */
    @FormUrlEncoded
    @POST("/api/verify/return")
    suspend fun operateReturn(
        @Field("verifyId") id: Int,
        @Field("reason") reason: String,
        @Field("userId") userId: String,
        @Field("username") userName: String
    ): AppResult<Any?>

    /**
     * Only the path differs from operateReturn; the field names and types are identical.
     */
    @FormUrlEncoded
    @POST("/api/verify/selfReturn")
    suspend fun operateSelfReturn(
        @Field("verifyId") id: Int,
        @Field("reason") reason: String,
        @Field("userId") userId: String,
        @Field("username") userName: String
    ): AppResult<Any?>

    /**
     * Publishing sends a ThreeCheckPublishVo as a JSON body, while the other verify operations
     * above send form fields.
     */
    @POST("/api/verify/publish")
    suspend fun operatePublish(@Body model: ThreeCheckPublishVo): AppResult<Any?>
}
