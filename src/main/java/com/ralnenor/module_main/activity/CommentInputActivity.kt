/*
 * Runs a translucent comment-entry screen that collects text and at most one picked image, posts
 * them as a comment and reports the outcome to the caller through the activity result. The
 * startComment and startCommunityComment extensions write intent extras. initView copies them into
 * commentParams, and that map collects request fields until requestComment uploads any picked
 * image and comment() sends it. finish stores the unsent text in preferences under a key built
 * from the target id, and setCommentHint restores it on the next open. The isScaleBig and
 * isScaling flags keep the expand button and the keyboard layout listener from resizing the input
 * at the same time.
 */
package com.ralnenor.module_main.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.animateHeight
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesStringCommit
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommentInputBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.CommentModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.CommentApiService
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.isRunBackgrand
import com.ralnenor.module_main.utils.uploadFileSync
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * The supertype is fixed to EmptyViewModel and ActivityCommentInputBinding whatever VM and DB are.
 * Subclasses change request assembly by overriding setCommentParams, requestComment and
 * setSelectImageInfo.
 */
open class CommentInputActivity<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseActivity<EmptyViewModel, ActivityCommentInputBinding>() {
    /**
     * Set only by the picker result and cleared by the delete button. A non-empty value makes
     * requestComment upload the file before posting.
     */
    protected var imageLocalPath: String? = null//当前选择的图片localPath
    private var isScaleBig = false//输入框是否处于放大状态
    /**
     * True from animation start to end. The layout listener skips resizing while it is set, so it
     * does not start a second height animation mid-way.
     */
    internal var isScaling = false//是否正在执行放大或缩放的动画
    /**
     * Sent whole as the postComment body: type, n_id, n_type, n_title, n_cover_url, to_u_id, an
     * optional c_id, the content_img_* fields and content.
     */
    var commentParams: MutableMap<String, Any> = mutableMapOf()//评论需要的请求参数
    /**
     * Also completes the draft preference key. A null id is concatenated as the text "null", so
     * every target without an id shares one draft.
     */
    var currentDetailId: String? = null//当前评论对象的Id
    var commentId: String = ""
    val apiService: CommentApiService = NewRetrofitHelper.getService(CommentApiService::class.java)
    /**
     * comment() creates a new scope and job on every send. finish cancels the job, which stops a
     * request still in flight.
     */
    var commentScope: CoroutineScope? = null//评论请求使用的协程作用域
    var dialogJob: Job? = null//评论请求对应的job

    override fun isCommonTheme(): Boolean {
        setFontTheme(R.style.ActivityTranslucentTheme, R.style.ActivityTranslucentThemeFontSong)
        return false
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_comment_input)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0 rejects a fixed orientation request from a translucent activity, so the
        // portrait lock is skipped on that level only. It must be set before super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // Targets with n_type 6 hide the picker, so no image can be attached to them.
        if (intent.getIntExtra("n_type", 0) == 6) {
            mBinding.ivSelectImage.gone()
        }
        // Missing int extras become 0, not null, so setCommentParams' fallback of 1 for type never
        // applies here: a launch without "type" sends 0.
        val type = intent.getIntExtra("type", 0)
        val nId = intent.getStringExtra("n_id")
        val nType = intent.getIntExtra("n_type", 0)
        val nTitle = intent.getStringExtra("n_title")
        // Holds the JSON text that startComment made from the cover list with toJsonStr, passed on
        // unparsed.
        val ncoverUrl = intent.getStringExtra("n_cover_url")
        val toUid = intent.getIntExtra("to_u_id", 0)
        val commentId = intent.getStringExtra("commentId")
        // Passed on for overrides. The base setCommentParams does not store it.
        val address = intent.getStringExtra("address")
        setCommentParams(
            type, nId, nType, nTitle, ncoverUrl, toUid, commentId ?: "", address
        )
        val hintStr = intent.getStringExtra("hintStr")
        setCommentHint(hintStr)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard reopens after returning from the picker or the
        // preview.
        showInput()

    }


    override fun onPause() {
        super.onPause()
        // Clearing focus and hiding the keyboard here keeps the keyboard from staying up over the
        // next screen.
        mBinding.etInput.clearFocus()
        KeyBoardUtils.hideKeyboard(mBinding.etInput)
    }

    override fun onStop() {
        super.onStop()
        // 50 ms after the stop, the shared video player is paused, but only when isRunBackgrand
        // returns true.
        Handler().postDelayed({
            if (isRunBackgrand()) GSYVideoManager.onPause()
        },50)
    }


    fun showInput() {
        // Posted with a 200 ms delay, so focus and the keyboard are requested after the current
        // frame instead of inside onResume itself.
        mBinding.etInput.postDelayed({
            mBinding.etInput.requestFocus()
            mBinding.etInput.isFocusableInTouchMode = true
            mBinding.etInput.isFocusable = true
            KeyBoardUtils.openKeybord(mBinding.etInput,this)
        }, 200)

    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Tapping the translucent background closes the screen, and finish then saves the draft.
        mBinding.root.onDebouncedClick {
            finish()
        }
        // The empty handler makes the bottom panel take its own taps, so they do not reach the
        // root's close handler.
        mBinding.clBottom.onDebouncedClick {
        }
        mBinding.tvSend.onDebouncedClick {
            // isEmpty only checks length, so text made only of spaces is still sent.
            if (TextUtils.isEmpty(mBinding.etInput.text.toString())) {
                ToastUtils.showShort("请输入内容")
                return@onDebouncedClick
            }
            mBinding.etInput.clearFocus()
            KeyBoardUtils.hideKeyboard(mBinding.etInput)
            requestComment()
        }
        mBinding.ivSelectImage.onDebouncedClick {
            // The picker opens only when checkPermissionsWithDenied runs the lambda. It asks for
            // one image under REQUESTCODE_COMMENT_IMG, which onActivityResult handles.
            checkPermissionsWithDenied(this, {
                this@CommentInputActivity.goSelectPics(
                    REQUESTCODE_COMMENT_IMG,
                    PictureMimeType.ofImage(),
                    1
                )
            }, 65288, 65281)
        }
        mBinding.ivImage.onDebouncedClick {
            imageLocalPath?.let {
                // Previews the local file, which is not uploaded until Send.
                previewMediaActivity(it)
            }
        }
        mBinding.ivDelete.onDebouncedClick {
            imageLocalPath = null
            // Removes every image field so a later send carries text only. content_img_url can be
            // left over from an earlier upload whose post failed.
            commentParams.remove("content_img_url")
            commentParams.remove("content_img_width")
            commentParams.remove("content_img_height")
            mBinding.ivImage.gone()
            mBinding.ivDelete.gone()
        }
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Send is enabled exactly when the input holds at least one character.
                mBinding.tvSend.isEnabled = !s.isNullOrEmpty() && s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        //监听键盘的变化
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            // Keyboard show and hide trigger global layouts. The target is the visible frame
            // height minus 42dp and the image and picker heights. For example, 1200 px visible,
            // 126 px for 42dp at density 3, a gone image of 0 and a 60 px picker give 1014 px. The
            // height check stops the layout pass after the animation from starting it again.
            if (isScaleBig && !isScaling) {
                //放大状态下输入框随可见区域高度调整
                val frame = Rect()
                window?.decorView?.getWindowVisibleDisplayFrame(frame)
                val targetHeight = frame.height() - 42.dp - mBinding.ivImage.height - mBinding.ivSelectImage.height
                if (mBinding.etInput.height != targetHeight) mBinding.etInput.animateHeight(
                    targetHeight,
                    200, object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            isScaling = false
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationStart(animation: Animator) {
                            isScaling = true
                        }

                    }
                )
            }
        }
        // Shrinks the input to a fixed 49dp or grows it with the listener's formula. isScaling
        // blocks the listener until the animation ends.
        mBinding.ivScale.onDebouncedClick {
            val height: Int
            if (isScaleBig) {
                //输入框变小
                isScaleBig = false
                mBinding.ivScale.setImageResource(R.drawable.common_input_scale_big)
                height = 49.dp
            } else {
                isScaleBig = true
                //输入框放大至可见区域高度
                mBinding.ivScale.setImageResource(R.drawable.common_input_scale_small)
                val frame = Rect()
                window?.decorView?.getWindowVisibleDisplayFrame(frame)
                height = frame.height() - 42.dp - mBinding.ivImage.height -
                        mBinding.ivSelectImage.height
            }
            mBinding.etInput.animateHeight(height, 200, object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    isScaling = false
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    isScaling = true
                }

            })

        }
    }

    //组装评论请求参数
    open fun setCommentParams(
        type: Int?,
        n_id: String?,
        n_type: Int?,
        n_title: String?,
        n_cover_url: String?,
        to_u_id: Int?,
        commentId: String = "",
        address: String?
    ) {
        currentDetailId = n_id
        // type falls back to 1. Other nulls become "", so n_type and to_u_id can be sent as empty
        // strings rather than numbers.
        commentParams["type"] = type ?: 1
        commentParams["n_id"] = n_id ?: ""
        commentParams["n_type"] = n_type ?: ""
        commentParams["n_title"] = n_title ?: ""
        commentParams["n_cover_url"] = n_cover_url ?: ""
        commentParams["to_u_id"] = to_u_id ?: ""
        // c_id is removed when empty, so a reused map does not keep an earlier reply target.
        if (commentId.isNotEmpty()) {
            commentParams["c_id"] = commentId
            this.commentId = commentId
        } else commentParams.remove("c_id")
    }

    private fun setCommentHint(hintStr: String? = null) {
        // A saved draft takes priority. Because the text is then non-empty, the reply hint is not
        // visible.
        val maxComment = getPreferencesString("INPUT_DIALOG_CONTENT_" + currentDetailId, "")
        if (!maxComment.isNullOrEmpty()) {
            mBinding.etInput.setText(maxComment)
            mBinding.etInput.setSelection(maxComment.length)
        } else {
            if (hintStr.isNullOrEmpty()) {
                mBinding.etInput.hint = "说点什么吧…"
            } else mBinding.etInput.hint = "回复 @$hintStr:"
        }
        // Needed for the hint branch, where no text change fires the watcher.
        mBinding.tvSend.isEnabled = !mBinding.etInput.text.isNullOrEmpty()
    }

    /**
     * 发布评论
     */
    open fun requestComment() {
        // After the base setCommentParams the map holds at least six keys, so this guard only
        // matters for overrides.
        if (commentParams.size < 1) return
        if (imageLocalPath.isNullOrEmpty()) {
            comment()
        } else {
            // The loading view stays up through the upload. onFail hides it, and on success the
            // COMPLETE status of comment() hides it.
            showLoading()
            uploadFileSync(
                this,
                imageLocalPath.toString(),
                object : IUploadCallBack {
                    override fun onFail(msg: String) {
                        hideLoading()
                        toastShort("上传图片失败")
                    }

                    override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                        // Calls with complete false are ignored. Only the final URL triggers the
                        // post.
                        if (complete) {
                            // comment() reads views and starts a Main-dispatched scope, so it is
                            // moved to the UI thread, whichever thread the callback uses.
                            runOnUiThread {
                                commentParams["content_img_url"] = url
                                comment()
                            }
                        }
                    }

                    override fun onProgress(i: Int, percent: Long) {

                    }
                })
        }
    }

    private fun comment() {
        // A new Job on each send means one cancelled by an earlier finish cannot block this
        // request.
        dialogJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + dialogJob!!)
        // Content is read at send time, so text edited during an image upload is included.
        commentParams["content"] = mBinding.etInput.text.toString()
        commentScope?.simpleRequestData<CommentModel>({
            api {
                apiService.postComment(commentParams)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.START -> showLoading()
                RequestStatus.COMPLETE -> hideLoading()
                // Clearing the text before finish makes finish overwrite the stored draft with an
                // empty string. finish also adds comment_dismiss to the same intent, so a success
                // result carries both flags.
                RequestStatus.SUCCESS -> {
                    if (it.tag is String) ToastUtils.showShort(it.tag as String)
                    it.data?.let { commentModel ->
                        setResult(
                            Activity.RESULT_OK,
                            intent.apply {
                                putExtra("comment_success", true)
                                putExtra("comment_model", commentModel)
                            })
                    }
                    mBinding.etInput.setText("")
                    finish()
                }
                // On error the screen stays open with its text, so the user can send again.
                RequestStatus.ERROR -> ToastUtils.showShort(it.error?.errorMsg)
                else -> {}
            }
        }
    }


    override fun finish() {
        // Cancelling first stops a pending request from calling back into a finished screen. The
        // draft uses commit, so it is written before the activity goes.
        dialogJob?.cancel()
        //保存用户输入的评论内容
        putPreferencesStringCommit(
            "INPUT_DIALOG_CONTENT_" + currentDetailId,
            mBinding.etInput.text.toString()
        )
        // Every close reports RESULT_OK, and because intent is this activity's launch intent, the
        // caller also gets back the extras it sent.
        setResult(Activity.RESULT_OK, intent.apply { putExtra("comment_dismiss", true) })
        super.finish()
    }


    /**
     * Index 0 of the array is stored as the width and index 1 as the height.
     */
    open fun setSelectImageInfo(bitmapWH: IntArray) {
        commentParams["content_img_width"] = bitmapWH[0]
        commentParams["content_img_height"] = bitmapWH[1]
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves any earlier image and its fields unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) return
        // REQUESTCODE_COMMENT_IMG matches the first argument passed to goSelectPics. Selection is
        // limited to one image, so only paths[0] is used, and a new pick replaces the previous
        // one.
        if (requestCode == REQUESTCODE_COMMENT_IMG) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            val paths = getStringPaths(selectList)
            imageLocalPath = paths[0]
            // Dimensions are stored at once. content_img_url is added only when Send uploads the
            // file.
            val bitmapWH = AppUtils.getBitmapWH(paths[0])
            setSelectImageInfo(bitmapWH)
            mBinding.ivImage.load(paths[0])
            mBinding.ivImage.visible()
            mBinding.ivDelete.visible()
        }
    }

}

/**
 * 去回复页面requestCode
 */
const val REQUEST_CODE_COMMENT_INPUT = 2300

/**
 * 是否评论成功
 */
const val DATA_COMMENT_SUCCESS = "comment_success"

/**
 * 评论实体
 */
const val DATA_COMMENT_MODEL = "comment_model"

/**
 * 是否取消评论
 */
const val DATA_COMMENT_DISMISS = "comment_dismiss"

/**
 * Passed to goSelectPics and matched in onActivityResult.
 */
const val REQUESTCODE_COMMENT_IMG = 1

/**
 * Keys are this prefix plus currentDetailId. It must equal the literal prefix used in
 * setCommentHint and finish.
 */
const val INPUT_DIALOG_CONTENT = "INPUT_DIALOG_CONTENT_"

/**
 * A non-OK result does nothing. A success result also holds comment_dismiss, so onSuccess runs and
 * then onDismiss. If the success flag is set but the model is missing, it returns before
 * onDismiss.
 */
fun Intent.parseCommentResult(
    resultCode: Int,
    onSuccess: ((data: CommentModel) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    if (resultCode != Activity.RESULT_OK) return

    if (getBooleanExtra(DATA_COMMENT_SUCCESS, false)) {
        val model = getSerializableExtra(DATA_COMMENT_MODEL) as CommentModel?
        if (model == null) return
        onSuccess?.invoke(model)
    }

    if (getBooleanExtra(DATA_COMMENT_DISMISS, false)) {
        onDismiss?.invoke()
    }
}

fun Fragment.startComment(
    type: Int?,
    model: HomeNewsBean?,
    to_u_id: Int?,
    commentId: String? = "", // 主评论id
    hintStr: String? = null,
    activityResult: ActivityResultLauncher<Intent>?
) {
    // A null model sends nulls for every news field, so none of those extras are written.
    this.startComment(
        type = type,
        n_id = model?.n_id,
        n_type = model?.n_type,
        n_title = model?.n_title,
        n_cover_url = model?.n_cover_url,
        to_u_id = to_u_id,
        commentId = commentId,
        hintStr = hintStr,
        activityResult = activityResult
    )
}

/**
 * Only non-null arguments become extras, and initView fills in defaults for the rest. The default
 * commentId "" is still written, and initView treats it as no c_id. If activityResult is null,
 * nothing is launched.
 */
fun Fragment.startComment(
    type: Int?,
    n_id: String?,
    n_type: Int?,
    n_title: String?,
    n_cover_url: List<String>?,
    to_u_id: Int?,
    commentId: String? = "",// 主评论id
    hintStr: String? = null,
    activityResult: ActivityResultLauncher<Intent>?
) {
    val intent = Intent(context, CommentInputActivity::class.java)
    type?.let { intent.putExtra("type", it) }
    n_id?.let { intent.putExtra("n_id", it) }
    n_type?.let { intent.putExtra("n_type", it) }
    n_title?.let { intent.putExtra("n_title", it) }
    n_cover_url?.let { intent.putExtra("n_cover_url", it.toJsonStr()) }
    to_u_id?.let { intent.putExtra("to_u_id", it) }
    hintStr?.let { intent.putExtra("hintStr", it) }
    commentId?.let { intent.putExtra("commentId", it) }
    activityResult?.launch(intent)
}

fun Activity.startComment(
    type: Int?,
    model: HomeNewsBean?,
    to_u_id: Int?,
    commentId: String? = "",
    hintStr: String? = null
) {
    // Uses the model's fields the same way as the Fragment overload and returns the result to
    // onActivityResult.
    this.startComment(
        type = type,
        n_id = model?.n_id,
        n_type = model?.n_type,
        n_title = model?.n_title,
        n_cover_url = model?.n_cover_url,
        to_u_id = to_u_id,
        commentId = commentId,
        hintStr = hintStr
    )
}

fun Activity.startComment(
    type: Int?,
    n_id: String?,
    n_type: Int?,
    n_title: String?,
    n_cover_url: List<String>?,
    to_u_id: Int?,
    commentId: String? = "",
    hintStr: String? = null
) {
    // Starts the screen with REQUEST_CODE_COMMENT_INPUT, so the caller's onActivityResult must
    // check that code before calling parseCommentResult.
    val intent = Intent(this, CommentInputActivity::class.java)
    type?.let { intent.putExtra("type", it) }
    n_id?.let { intent.putExtra("n_id", it) }
    n_type?.let { intent.putExtra("n_type", it) }
    n_title?.let { intent.putExtra("n_title", it) }
    n_cover_url?.let { intent.putExtra("n_cover_url", it.toJsonStr()) }
    to_u_id?.let { intent.putExtra("to_u_id", it) }
    hintStr?.let { intent.putExtra("hintStr", it) }
    commentId?.let { intent.putExtra("commentId", it) }
    startActivityForResult(intent, REQUEST_CODE_COMMENT_INPUT)
}

fun Activity.startCommunityComment(
    type: Int?,
    n_id: String?,
    n_type: Int?,
    n_title: String?,
    n_cover_url: List<String>?,
    to_u_id: Int?,
    commentId: String? = "",
    replyId: String? = "",
    address: String? = "",
    hintStr: String? = null,
    isGray: Boolean = false
) {
    // Opens CommunityCommentInputActivity. It adds address, a reply id under the key "replayId"
    // and isGray, and isGray is always written.
    val intent = Intent(this, CommunityCommentInputActivity::class.java)
    type?.let { intent.putExtra("type", it) }
    n_id?.let { intent.putExtra("n_id", it) }
    n_type?.let { intent.putExtra("n_type", it) }
    n_title?.let { intent.putExtra("n_title", it) }
    address?.let { intent.putExtra("address", it) }
    n_cover_url?.let { intent.putExtra("n_cover_url", it.toJsonStr()) }
    to_u_id?.let { intent.putExtra("to_u_id", it) }
    hintStr?.let { intent.putExtra("hintStr", it) }
    commentId?.let { intent.putExtra("commentId", it) }
    replyId?.let { intent.putExtra("replayId", it) }
    intent.putExtra("isGray", isGray)
    startActivityForResult(intent, REQUEST_CODE_COMMENT_INPUT)
}
