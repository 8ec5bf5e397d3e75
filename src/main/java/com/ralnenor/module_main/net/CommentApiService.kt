package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.model.CommentModel
import com.ralnenor.module_main.model.DeleteCommentModel
import com.ralnenor.module_main.view.comment.AddCommentVO
import com.ralnenor.module_main.view.comment.AddNewsCommentVO
import com.ralnenor.module_main.view.comment.CommentListVO
import com.ralnenor.module_main.view.comment.LiveCommentListVO

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Comment endpoints under "/api". The getCommentList name is overloaded: one version takes a POST
 * body, the other a GET query map.
 */
interface CommentApiService {

    /**
     * This GET deletes a comment, so a retry may hit an item that is already removed.
     */
    @GET("/api/ddComment/del")
    suspend fun deleteComment(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<DeleteCommentModel>

    /**
     * Returns a plain list with no paging wrapper, unlike the QueryMap getCommentList.
     */
    @POST("/api/ddComment/list")
    suspend fun getCommentList(@Body body: CommentListVO): AppResult<ArrayList<AtCommentModel>>

    @POST("/api/ddComment/add")
    suspend fun addNewsComment(@Body body: AddNewsCommentVO): AppResult<AtCommentModel>

    /**
     * Uses the same body type as news comments but posts it to the live endpoint.
     */
    @POST("/api/live/comment")
    suspend fun addLiveComment(@Body body: AddNewsCommentVO): AppResult<AtCommentModel>

    /**
     * Takes the same body as getCommentListForLive but targets the playback list.
     */
    @POST("/api/live/advanceList")
    suspend fun getCommentListPlayback(@Body body: LiveCommentListVO): AppResult<ArrayList<AtCommentModel>>

    @POST("/api/live/commentList")
    suspend fun getCommentListForLive(@Body body: LiveCommentListVO): AppResult<ArrayList<AtCommentModel>>

    @POST("/api/ddComment/like")
    suspend fun likeComment(@Body body: NewsLikeModel): AppResult<Any?>

    /**
     * Same body and result as AtMessageApiService.addComment, but under "/api" instead of
     * "/msgapi".
     */
    @POST("/api/comment/add")
    suspend fun addComment(@Body body: AddCommentVO): AppResult<AtCommentModel>


    @GET("/api/ddComment/top")
    suspend fun topComment(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<Any?>

    @GET("/api/comment/like")
    suspend fun likeAtComment(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<Any?>

    /**
     * fixme：这里的界面需要支持泛型
     */
    @GET("/api/comment/getList")
    suspend fun getCommentList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<AppListResult<AtCommentModel>>

    /**
     * GET removal. postDeleteComment does the same with a form POST.
     */
    @GET("/api/comment/remove")
    suspend fun deleteAtComment(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<DeleteCommentModel>

    @GET("/api/comment/top")
    suspend fun topAtComment(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<Any?>

    /**
     * Map entries are sent as form fields. Null keys or values are rejected by Retrofit.
     */
    @FormUrlEncoded
    @POST("/api/fav/favour")
    suspend fun postLike(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<Any?>

    @FormUrlEncoded
    @POST("/api/report/report")
    suspend fun postReport(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<Any?>

    /**
     * Same path as deleteAtComment, but it sends form fields through POST.
     */
    @FormUrlEncoded
    @POST("/api/comment/remove")
    suspend fun postDeleteComment(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<Any?>

    /**
     * Only this comment post returns CommentModel, not AtCommentModel.
     */
    @FormUrlEncoded
    @POST("/api/comment/comment")
    suspend fun postComment(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): AppResult<CommentModel>

    /**
     * 评论置顶
     * @param c_id 评论id
     * @param is_top 操作
     */
    @FormUrlEncoded
    @POST("/api/comment/operateTop")
    suspend fun operateTop(@Field("c_id") c_id: String?, @Field("is_top") is_top: Int): AppResult<Any?>
}
