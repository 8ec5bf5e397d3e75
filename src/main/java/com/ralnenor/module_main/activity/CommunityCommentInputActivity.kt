/*
 * Sends a community comment or a reply to one, first uploading a picked image if there is one, and
 * hands the created entry back to the calling screen as the activity result. setCommentParams
 * stores the mode (1 comment, otherwise reply) and the targets from the launching intent.
 * requestComment decides whether an upload comes first, and comment() builds the request and runs
 * it in a main-thread coroutine. Each request stage is passed to handleCommentResult as START,
 * then SUCCESS or ERROR, then COMPLETE. The caller reads the result back with
 * parseCommunityCommentResult.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_community.net.entiy.CommentUpEntity
import com.ralnenor.module_community.net.entiy.CommunityCommentEntity
import com.ralnenor.module_community.net.entiy.CommunitySubmitCommentModel
import com.ralnenor.module_community.net.entiy.ReplyUpEntity
import com.ralnenor.module_community.net.sendCommentCovert
import com.ralnenor.module_community.net.sendReplyCovert
import com.ralnenor.module_community.view.comment.CommunityCommentPicModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommentInputBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.module_main.utils.uploadFileSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Reuses the base input screen but swaps in its own upload, request and result handling.
 */
class CommunityCommentInputActivity : CommentInputActivity<EmptyViewModel, ActivityCommentInputBinding>() {
    private var toUId: Int = 0

    /** 1 评论  2 回复 */
    var type = 1
    /**
     * Location sent in both comment and reply bodies; a null from the caller becomes empty.
     */
    private var address: String = ""
    /**
     * Read from the "replayId" intent extra and sent as replyId only in reply mode.
     */
    private var replayId: String = ""
    /**
     * Holds the uploaded image URL and its size; it goes into a request only once its URL is
     * non-empty.
     */
    var commentPic = CommunityCommentPicModel()

    /**
     * Applies the translucent theme pair through setFontTheme, then returns false.
     */
    override fun isCommonTheme(): Boolean {
        setFontTheme(R.style.ActivityTranslucentTheme, R.style.ActivityTranslucentThemeFontSong)
        return false
    }

    /**
     * The AI button is made INVISIBLE rather than GONE, so it keeps its place and the image picker
     * can align its start to that spot once its end constraint is cleared.
     */
    override fun initView() {
        super.initView()
        mBinding.aiCommentButton.visibility = View.INVISIBLE
        val layoutParams = mBinding.ivSelectImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = R.id.aiCommentButton
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        mBinding.ivSelectImage.layoutParams = layoutParams
    }


    /**
     * A null type falls back to 1, so a caller that leaves the mode out gets a top-level comment.
     */
    override fun setCommentParams(type: Int?, n_id: String?, n_type: Int?, n_title: String?, n_cover_url: String?, to_u_id: Int?, commentId: String, address: String?) {
        super.setCommentParams(type, n_id, n_type, n_title, n_cover_url, to_u_id, commentId, address)
        this.commentId = commentId
        this.type = type ?: 1
        this.address = address ?: ""
        this.toUId = to_u_id ?: 0
        replayId = intent.getStringExtra("replayId") ?: ""
    }

    /**
     * Without a local image the text is sent at once. With one, the loading dialog stays up
     * through the upload and the send, and an upload failure stops the request after a toast.
     */
    override fun requestComment() {
        if (imageLocalPath.isNullOrEmpty()) {
            comment()
        } else {
            showLoading()
            uploadFileSync(this, imageLocalPath.toString(), object : IUploadCallBack {
                override fun onProgress(index: Int, percentCurrent: Long) {
                }

                override fun onFail(msg: String) {
                    hideLoading()
                    toastShort("上传图片失败")
                }

                // Only the complete callback sends. The send runs on the UI thread because
                // comment() reads the EditText and starts a main-dispatcher scope.
                override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                    if (complete) {
                        runOnUiThread {
                            commentPic.commentPic = url
                            commentParams["image"] = commentPic
                            comment()
                        }
                    }
                }
            })
        }
    }

    private fun comment() {
        // Each send creates a fresh Job and scope, replacing the previous dialogJob and
        // commentScope references.
        dialogJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + dialogJob!!)
        // This fills the shared params map only; the request body below is built separately from
        // the same EditText text.
        commentParams["content"] = mBinding.etInput.text.toString()
        commentScope?.let { scope ->
            val action = RequestAction<CommunityCommentEntity>()
            // The lambda runs later inside the coroutine's try block, so anything it throws
            // becomes an error response. Type 1 posts a CommentUpEntity; any other type posts a
            // ReplyUpEntity that also carries commentId and replayId.
            action.api {
                if (type == 1) {
                    val params = CommentUpEntity()
                    params.avatar = getUserInfo().avatar!!
                    params.content = mBinding.etInput.text.toString()
                    params.itemId = currentDetailId ?: ""
                    params.nickname = getUserInfo().nickName ?: ""
                    params.userId = getUserInfo().u_id.toString()
                    params.location = address;
                    if (!commentPic.commentPic.isNullOrEmpty()) {
                        params.image = commentPic
                    }
                    communityApiService().sendComment(params)
                } else {
                    val params = ReplyUpEntity()
                    params.avatar = getUserInfo().avatar!!
                    params.content = mBinding.etInput.text.toString()
                    params.itemId = currentDetailId ?: ""
                    params.nickname = getUserInfo().nickName ?: ""
                    params.userId = getUserInfo().u_id.toString()
                    params.location = address;
                    params.commentId = commentId
                    params.replyId = replayId
                    if (!commentPic.commentPic.isNullOrEmpty()) {
                        params.image = commentPic
                    }
                    communityApiService().sendReply(params)
                }
            }
            scope.launch {
                // A cached result, when present, is shown instead of requesting
                val cache = action.mLoadCache?.invoke()
                // When the cache yields a value, it is shown as a success and no request is made.
                // In that case START and COMPLETE are never sent.
                if (cache != null) {
                    val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                    if (cacheData.value != null) {
                        handleCommentResult(cacheData.value!!)
                        return@launch
                    }
                }
                handleCommentResult(ResultData.start())
                // A thrown exception is turned by ExceptionHandle into an error that becomes an
                // ApiErrorResponse.
                val response = try {
                    ApiResponse.create(action.api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
                var result: com.ralnenor.lib_network.base.AppResult<CommunityCommentEntity>? = null
                // An empty response produces no SUCCESS or ERROR, only START followed by COMPLETE.
                when (response) {
                    is ApiEmptyResponse -> {
                    }
                    is ApiSuccessResponse -> {
                        val transformed = action.transformer?.invoke(response.body)
                        if (transformed != null) {
                            // A non-null transformed result is saved on the IO dispatcher before
                            // the code is checked, so error results can be cached too.
                            action.mSaveCache?.let { saveCache ->
                                withContext(Dispatchers.IO) {
                                    saveCache(transformed)
                                }
                            }
                        }
                        result = transformed
                        val code = transformed?.code
                        // Code 0 succeeds and carries msg as the tag, which is toasted on success.
                        // Code -1 and the listed constant both map to error code -1. Any other
                        // code keeps its resultCode; a null transform gives AppException(-100,
                        // null).
                        val data = if (transformed != null && code == 0) {
                            ResultData.success(transformed.resultData, false, transformed.msg)
                        } else if (code == -1 || code == 488888888) {
                            ResultData.error(AppException(-1, transformed?.resultMessage))
                        } else {
                            ResultData.error(AppException(transformed?.resultCode ?: -100, transformed?.resultMessage))
                        }
                        handleCommentResult(data)
                    }
                    is ApiErrorResponse -> {
                        L.e("出错数据", response.toString())
                        handleCommentResult(ResultData.error(response.exception))
                    }
                }
                // COMPLETE is sent after every outcome, including after SUCCESS has already called
                // finish, so loading is hidden last.
                handleCommentResult(ResultData.complete(result?.resultData))
            }
        }
    }

    // Reacts to each stage of the comment request
    private fun handleCommentResult(data: ResultData<CommunityCommentEntity>) {
        // On SUCCESS with data, the extras hold the flag and a model. For a reply the model
        // carries commentId; for a comment it carries an empty string. Input is cleared and the
        // screen closes even when data is null, just without a result.
        when (data.requestStatus) {
            RequestStatus.START -> showLoading()
            RequestStatus.COMPLETE -> hideLoading()
            RequestStatus.SUCCESS -> {
                if (data.tag is String) {
                    ToastUtils.showShort(data.tag as String)
                }
                data.data?.let {
                    val intent = this@CommunityCommentInputActivity.intent
                    intent.putExtra("comment_success", true);
                    val model = if (type == 1) CommunitySubmitCommentModel("", sendCommentCovert(it))
                    else CommunitySubmitCommentModel(commentId, sendReplyCovert(it, commentId));
                    intent.putExtra("comment_model", model);
                    setResult(Activity.RESULT_OK, intent);
                }
                mBinding.etInput.setText("")
                this@CommunityCommentInputActivity.finish()
            }
            // A failed send also closes the screen. No result is set, so the caller sees the
            // default result code.
            RequestStatus.ERROR -> {
                ToastUtils.showShort(data.error?.errorMsg)
                this@CommunityCommentInputActivity.finish()
            }
            else -> {
            }
        }
    }

    /**
     * Expects at least two entries, with width at index 0 and height at index 1.
     */
    override fun setSelectImageInfo(bitmapWH: IntArray) {
        commentPic?.width = bitmapWH[0]
        commentPic?.height = bitmapWH[1]
    }
}

/**
 * Does nothing unless resultCode is RESULT_OK. success runs only when the success flag is set and
 * the model extra is non-null. The dismiss flag is checked independently, so both callbacks may
 * run for one result.
 */
fun Intent.parseCommunityCommentResult(
    resultCode: Int,
    success: ((data: CommunitySubmitCommentModel) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    if (resultCode != Activity.RESULT_OK) return

    if (getBooleanExtra(DATA_COMMENT_SUCCESS, false)) {
        val model = getSerializableExtra(DATA_COMMENT_MODEL) as CommunitySubmitCommentModel?
        if (model == null) return
        success?.invoke(model)
    }

    if (getBooleanExtra(DATA_COMMENT_DISMISS, false)) {
        onDismiss?.invoke()
    }
}

// The static form the post detail screen calls (parseCommunityCommentResult(intent, resultCode, ...)).
@JvmName("parseCommunityCommentResultOf")
fun parseCommunityCommentResult(
    intent: Intent,
    resultCode: Int,
    success: ((data: CommunitySubmitCommentModel) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) = intent.parseCommunityCommentResult(resultCode, success, onDismiss)
