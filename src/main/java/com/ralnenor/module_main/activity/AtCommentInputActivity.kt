/*
 * Hosts a translucent comment input screen. The launch helpers at the bottom pack the target id,
 * reply ids, title and business type into Intent extras, and initView reads them into the two
 * request objects. The user types, can attach one picked image, and sends. Sending uploads the
 * image first when one is attached, then posts commentParamsVO through simpleRequestData on a
 * scope tied to dialogJob. finish() cancels that job, saves the current text as a per-item draft
 * and returns RESULT_OK with a dismiss flag, which parseAtCommentResult reads back along with the
 * success flag and model set after a successful post.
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
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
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
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommentInputBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.CommentApiService
import com.ralnenor.module_main.net.commentApiService
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.isRunBackgrand
import com.ralnenor.module_main.utils.uploadFileSync
import com.ralnenor.module_main.view.comment.AddCommentVO
import com.ralnenor.module_main.view.comment.AddNewsCommentVO
import com.ralnenor.module_main.vm.CommentInputVM
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import me.drarebex.utils.ktx.onDebouncedClick

class AtCommentInputActivity : BaseActivity<CommentInputVM, ActivityCommentInputBinding>() {

    /**
     * Holds the "n_id" extra. It is the suffix of the draft preference key read in setCommentHint
     * and written in finish, and it is the id passed to the AI comment request.
     */
    var currentDetailId: String? = null

    /**
     * Holds the "n_type" extra, not the "type" extra; the latter goes only into setCommentParams
     * as the comment type.
     */
    private var type: Int = 0

    /**
     * Picks between the two translucent theme styles through setFontTheme before reporting false
     * to the base class.
     */
    override fun isCommonTheme(): Boolean {
        setFontTheme(
            R.style.ActivityTranslucentTheme,
            R.style.ActivityTranslucentThemeFontSong
        )
        return false
    }

    private var isScaling = false

    /**
     * Null means no image is attached. requestComment uses this to choose between posting directly
     * and uploading first, and the delete button resets it.
     */
    protected var imageLocalPath: String? = null

    var commentParamsVO: AddCommentVO = AddCommentVO()
    var commentParamsNewsVO: AddNewsCommentVO = AddNewsCommentVO()

    var commentId: String = ""

    /**
     * Created fresh for every send in comment() and cancelled through dialogJob in finish(), so a
     * request still running when the screen closes delivers no callbacks.
     */
    var commentScope: CoroutineScope? = null
    var dialogJob: Job? = null


    val apiService: CommentApiService = NewRetrofitHelper.getService(
        CommentApiService::class.java
    )

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_comment_input)
    }

    /**
     * The orientation is fixed before super.onCreate. Android 8.0 (API 26) rejects a fixed
     * orientation for translucent activities, so that release alone is left unlocked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //设置Activity强制为竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // The n_type value decides whether the image picker and AI button are shown; type 6 hides
        // both.
        type = intent.getIntExtra("n_type", 0)
        currentDetailId = intent.getStringExtra("n_id")
        when (type) {
            6, 6 -> {
                mBinding.ivSelectImage.gone()
                mBinding.aiCommentButton.gone()
            }
            else -> {
                // isShowAiComment returns false, so this branch runs for every type other than 6.
                // The AI button stays in the layout as INVISIBLE, and the image button is
                // re-anchored to the button's start edge so it takes the button's place.
                if (!isShowAiComment()) {
                    mBinding.aiCommentButton.visibility = View.INVISIBLE
                    val layoutParams =
                        mBinding.ivSelectImage.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.startToStart = R.id.aiCommentButton

                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    mBinding.ivSelectImage.layoutParams = layoutParams
                }
            }

        }
        // The comment type comes from the "type" extra, default 0. The commentId extra falls back
        // to "" so setCommentParams can test for an empty id instead of null.
        setCommentParams(
            intent.getIntExtra("type", 0),
            intent.getStringExtra("n_id"),
            intent.getStringExtra("to_u_id"),
            intent.getStringExtra("commentId") ?: ""
        )
        setCommentHint(intent.getStringExtra("hintStr"))

    }

    /**
     * The keyboard is reopened on every resume, including a return from the image picker.
     */
    override fun onResume() {
        super.onResume()
        showInput()
    }

    override fun onPause() {
        super.onPause()
        mBinding.etInput.clearFocus()
        KeyBoardUtils.hideKeyboard(mBinding.etInput)

    }

    override fun onStop() {
        super.onStop()
        // The check runs 50 ms after onStop and pauses the shared video player only when
        // isRunBackgrand reports true. A stop caused by opening another screen in the app leaves
        // playback alone.
        Handler().postDelayed({
            //最小化时调用
            if (isRunBackgrand()) {
                GSYVideoManager.onPause()
            }
        }, 50)
    }

    /**
     * The 200 ms delay makes focus and the keyboard request run after the resumed window has
     * settled; opening the keyboard immediately in onResume may be ignored.
     */
    private fun showInput() {
        mBinding.etInput.postDelayed({
            mBinding.etInput.requestFocus()
            mBinding.etInput.isFocusableInTouchMode = true
            mBinding.etInput.isFocusable = true
            //弹出键盘
            KeyBoardUtils.openKeybord(mBinding.etInput, this);
        }, 200)

    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A tap anywhere on the root outside clBottom closes the screen, which also saves the
        // draft through finish().
        mBinding.root.onDebouncedClick {
            finish()
        }
        mBinding.clBottom.onDebouncedClick {
            //消费点击，避免触发根布局的关闭
        }
        // The empty check mirrors the text watcher that disables this button, and covers text set
        // without the watcher running.
        mBinding.tvSend.onDebouncedClick {
            if (TextUtils.isEmpty(mBinding.etInput.text.toString())) {
                ToastUtils.showShort("请输入内容")
                return@onDebouncedClick
            }
            mBinding.etInput.clearFocus()
            KeyBoardUtils.hideKeyboard(mBinding.etInput)
            requestComment()
        }
        mBinding.ivSelectImage.onDebouncedClick {
            checkPermissionsWithDenied(this, {
                //开始选择图片
                goSelectPics(
                    1,
                    PictureMimeType.ofImage(),
                    1
                )
            }, 65288, 65281)
        }
        mBinding.aiCommentButton.onDebouncedClick {
            // aiCommentWorking acts as a guard, so a second tap during generation starts no new
            // request. The flag is cleared only in the success callback.
            if (aiCommentWorking.value == false) {
                aiCommentWorking.value = true
                mViewModel.aiCommentContent(currentDetailId ?: "") {
                    aiCommentWorking.value = false
                    setCommentStr(it)
                }
            }
        }

        aiCommentWorking.observe(this) { a ->
            mBinding.aiCommentButton.text = if (a) "生成中..." else "AI生成评论"
        }

        mBinding.ivImage.onDebouncedClick {
            imageLocalPath?.let { item ->
                previewMediaActivity(item)
            }

        }
        mBinding.ivDelete.onDebouncedClick {
            imageLocalPath = null
            mBinding.ivImage.gone()
            mBinding.ivDelete.gone()
        }
        // Keeps the send button enabled only while the input holds at least one character; for
        // example, deleting the last character disables it.
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when (s?.length) {
                    null, 0 -> {
                        mBinding.tvSend.isEnabled = false
                    }
                    else -> {
                        mBinding.tvSend.isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        // While expanded, this recomputes the input height on every layout pass, such as when the
        // keyboard shows or hides. The target is the visible frame height minus 42dp and the
        // heights of the image and picker views; for example, 1200px visible, 42dp = 126px at
        // density 3, a 0px image and a 72px picker give 1002px. isScaling skips passes that fire
        // while an animation runs.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            if (isScaleBig && !isScaling) {
                val r = Rect()
                window?.decorView?.getWindowVisibleDisplayFrame(r)
                if (mBinding.etInput.height != r.height() - 42.dp - mBinding.ivImage.height - mBinding.ivSelectImage.height) {
                    mBinding.etInput.animateHeight(
                        r.height() - 42.dp - mBinding.ivImage.height - mBinding.ivSelectImage.height,
                        200,
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {
                                isScaling = true
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                isScaling = false
                            }

                            override fun onAnimationCancel(animation: Animator?) {
                            }

                            override fun onAnimationRepeat(animation: Animator?) {
                            }
                        })
                }

            }


        }
        // Toggles between a collapsed input of 49dp and the expanded height, using the same
        // formula as the layout listener. The icon changes to show the next action.
        mBinding.ivScale.onDebouncedClick {
            var height = 0
            if (isScaleBig) {
                isScaleBig = false
                mBinding.ivScale.setImageResource(R.drawable.common_input_scale_big)
                height = 49.dp
            } else {
                isScaleBig = true
                mBinding.ivScale.setImageResource(R.drawable.common_input_scale_small)
                val r = Rect()
                window?.decorView?.getWindowVisibleDisplayFrame(r)
                height =
                    r.height() - 42.dp - mBinding.ivImage.height - mBinding.ivSelectImage.height
            }
            mBinding.etInput.animateHeight(
                height,
                200,
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        isScaling = true
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        isScaling = false
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                })
        }

    }

    private var isScaleBig = false
    /**
     * Null or empty AI results leave the current text untouched. The send button is enabled
     * directly here.
     */
    private fun setCommentStr(str: String?) {
        if (str.isNullOrEmpty()) {
            return
        }
        mBinding.etInput.setText(str)
        mBinding.etInput.setSelection(str.length);
        mBinding.tvSend.isEnabled = true
    }

    private var bizType: Int = 1
    /**
     * bizType maps to the server label: 2 to MSGBOARD, 3 to POST_BAR, 4 to LIVE, and anything else
     * to NEWS. Only bizType 1 fills the news-specific object, where an empty commentId becomes a
     * null c_id.
     */
    private fun setCommentParams(type: Int?, nId: String?, toUId: String?, commentId: String) {
        bizType = intent.getIntExtra("bizType", 1)

        commentParamsVO.anonymous = false
        commentParamsVO.bizId = nId ?: ""
        commentParamsVO.type = type ?: 1
        commentParamsVO.bizTitle = intent.getStringExtra("title")
        commentParamsVO.bizType = when (bizType) {
            2 -> "MSGBOARD"
            3 -> "POST_BAR"
            4 -> "LIVE"
            else -> "NEWS"
        }
        if (bizType == 1) {
            commentParamsNewsVO.n_id = nId ?: ""
            commentParamsNewsVO.type = type ?: 1
            commentParamsNewsVO.to_u_id = toUId
            commentParamsNewsVO.n_title = intent.getStringExtra("title")
            commentParamsNewsVO.n_cover_url = intent.getStringExtra("n_cover_url")
            commentParamsNewsVO.n_type = intent.getIntExtra("n_type", 0)
            if (commentId.isEmpty()) {
                commentParamsNewsVO.c_id = null
            } else {
                commentParamsNewsVO.c_id = commentId
            }
        }
        this.commentId = commentId
        // For reply types (not 1) the target depends on parentCId. Take type 2 with commentId
        // "c9": when parentCId is empty, c9 is the commented id. When parentCId is "c1", c1
        // becomes commentId and c9 becomes commentReplyId.
        if ((type ?: 1) != 1) {
            val parentCId = intent.getStringExtra("parentCId") ?: ""
            if (parentCId.isEmpty()) {
                commentParamsVO.commentId = commentId
            } else {
                commentParamsVO.commentId = parentCId
                commentParamsVO.commentReplyId = commentId
            }
        }
        commentParamsVO.commentReplyUserId = toUId.toString()
    }


    private fun setCommentHint(hintStr: String? = null) {
        val savedDraft =
            getPreferencesString("INPUT_DIALOG_CONTENT_$currentDetailId", "")
        if (savedDraft.isNullOrEmpty()) {
            if (hintStr.isNullOrEmpty()) {
                mBinding.etInput.hint = "说点什么吧…"
            } else {
                mBinding.etInput.hint = "回复 @$hintStr:"

            }
        } else {
            mBinding.etInput.setText(savedDraft)
            mBinding.etInput.setSelection(savedDraft.length);
        }
        // The send button state is set here because setText on a restored draft happens before any
        // user edit.
        mBinding.tvSend.isEnabled = (mBinding.etInput.text?.length ?: 0) > 0
    }

    private val aiCommentWorking = MutableLiveData<Boolean>(false);
    private fun isShowAiComment(): Boolean {
        return false
    }

    //发布评论
    fun requestComment() {
        // With an image, the post waits for the upload. showLoading covers the upload phase, and
        // the later request shows and hides loading again through its status callbacks.
        if (imageLocalPath.isNullOrEmpty()) {
            comment()
        } else {
            showLoading()
            uploadFileSync(
                this@AtCommentInputActivity,
                imageLocalPath.toString(),
                object : IUploadCallBack {
                    override fun onFail(msg: String) {
                        hideLoading()
                        toastShort("上传图片失败")
                    }

                    // Only the final callback with complete = true continues. The URL goes into
                    // both request objects on the main thread before comment() reads the input
                    // text.
                    override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                        if (complete) {
                            this@AtCommentInputActivity.runOnUiThread {
                                commentParamsVO.contentAnnex.contentImgUrl = url
                                commentParamsNewsVO.content_img_url = url
                                comment()
                            }

                        }
                    }

                    override fun onProgress(index: Int, percentCurrent: Long) {
                    }
                }
            )
        }


    }

    private fun comment() {
        // Every send replaces dialogJob, so finish() cancels only the most recent request.
        dialogJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + dialogJob!!)

        commentParamsVO.content = mBinding.etInput.text.toString()
        commentParamsNewsVO.content = mBinding.etInput.text.toString()

        commentScope?.let {
            it.simpleRequestData<AtCommentModel>({
                api {
                    commentApiService().addComment(commentParamsVO)
                }
            }) { data ->
                when (data.requestStatus) {
                    RequestStatus.START -> {
                        showLoading()
                    }
                    RequestStatus.COMPLETE -> {
                        hideLoading()

                    }
                    // On success the model and flag are put into this activity's own launching
                    // intent, which finish() returns again as the result. The input is cleared
                    // first so finish() saves an empty draft, and the next open for the same item
                    // shows the hint instead.
                    RequestStatus.SUCCESS -> {
                        if (data.tag is String) {
                            ToastUtils.showShort(data.tag as String)
                        }
                        data.data?.let {
                            intent.putExtra("comment_success", true)
                            intent.putExtra("comment_model", it)
                            setResult(Activity.RESULT_OK, intent)
                        }
                        mBinding.etInput.setText("")
                        finish()

                    }
                    // On error the text is kept, so finish() stores it as the draft for the next
                    // open.
                    RequestStatus.ERROR -> {
                        ToastUtils.showShort(data.error?.errorMsg)
                        finish()

                    }
                }
            }
        }


    }

    /**
     * Every close path runs this: outside tap, success, or error. The result is therefore always
     * RESULT_OK with comment_dismiss set, together with comment_success when a post succeeded.
     */
    override fun finish() {
        dialogJob?.cancel()

        //保存评论内容
        putPreferencesStringCommit(
            "INPUT_DIALOG_CONTENT_$currentDetailId",
            mBinding.etInput.text.toString()
        )
        intent.putExtra("comment_dismiss", true)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    //==================================图片选择部分==============start
    private fun setSelectImageInfo(bitmapInfo: IntArray) {
        // Index 0 goes into the width fields and index 1 into the height fields of both request
        // objects; the first uses strings and the news object uses ints.
        commentParamsVO.contentAnnex?.contentImgWidth = bitmapInfo[0].toString()
        commentParamsVO.contentAnnex?.contentImgHeight = bitmapInfo[1].toString()
        commentParamsNewsVO?.content_img_width = bitmapInfo[0]
        commentParamsNewsVO?.content_img_height = bitmapInfo[1]
    }

    /**
     * Only OK results with data and request code 1 are handled. Only the first selected path is
     * used: it becomes imageLocalPath, supplies the size values and is shown in the preview with
     * its delete button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (data == null) return
        if (requestCode == 1) {
            //得到图片的全路径，也就是图片的存放在本地的位置
            val selectList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            val selectPaths = getStringPaths(selectList)
            imageLocalPath = selectPaths[0]
            val bitmapInfo: IntArray = AppUtils.getBitmapWH(selectPaths[0])
            setSelectImageInfo(bitmapInfo)
            mBinding.ivImage.load(selectPaths[0])
            mBinding.ivImage.visible()
            mBinding.ivDelete.visible()

        }
    }

    //==================================图片选择部分==============end


}

@JvmName("parseAtCommentResultOf")
fun parseAtCommentResult(intent: Intent, resultCode: Int, onSuccess: ((AtCommentModel) -> Unit)? = null, onDismiss: (() -> Unit)? = null) =
    intent.parseAtCommentResult(resultCode, onSuccess, onDismiss)

/**
 * Any code other than RESULT_OK is ignored. After a success both flags are present, so onSuccess
 * runs and then onDismiss. If the success flag is set but the model extra is missing, the function
 * returns before onDismiss.
 */
fun Intent.parseAtCommentResult(resultCode: Int,  onSuccess: ((AtCommentModel) -> Unit)? = null,  onDismiss : (()->Unit)? = null) {
    if (resultCode != Activity.RESULT_OK) return
    if (getBooleanExtra("comment_success", false)) {
        val model = getSerializableExtra("comment_model") as AtCommentModel? ?: return
        onSuccess?.invoke(model)
    }
    if (getBooleanExtra("comment_dismiss", false)) {
        onDismiss?.invoke()
    }
}
/**
 * Null arguments are left out of the intent, so the defaults in initView and setCommentParams
 * apply. n_type defaults to -1 here and is sent unless the caller passes null; bizType is always
 * sent. The result comes back through onActivityResult of the calling activity under request code
 * 0x08FC.
 */
fun Activity.startAtComment(type: Int?, n_id: String?, to_u_id: String?, commentId: String? = "", parentCId: String? = null,hintStr:String? = null,title:String? = null,n_type: Int? = -1,n_cover_url:String? = null,bizType:Int = 1) {
    Intent(this, AtCommentInputActivity::class.java).run {
        type?.let {
            putExtra("type", it)
        }
        n_id?.let {
            putExtra("n_id", it)
        }
        n_type?.let {
            putExtra("n_type", it)
        }
        to_u_id?.let {
            putExtra("to_u_id", it)
        }
        hintStr?.let {
            putExtra("hintStr", it)
        }
        commentId?.let {
            putExtra("commentId", it)
        }
        parentCId?.let {
            putExtra("parentCId", it)
        }
        title?.let {
            putExtra("title", it)
        }
        n_cover_url?.let {
            putExtra("n_cover_url", it)
        }
        putExtra("bizType",bizType)
        startActivityForResult(this, 0x08FC)
    }
}
@JvmName("startAtCommentOf")
fun startAtComment(activity: Activity, type: Int?, model: HomeNewsBean?, to_u_id: String?, commentId: String? = "", parentCId: String? = null, hintStr: String? = null) =
    activity.startAtComment(type, model, to_u_id, commentId, parentCId, hintStr)

/**
 * Takes id, title, type and cover from the news model, serialising the cover to JSON. bizType is
 * fixed at 1, so the news-specific request object is filled.
 */
fun Activity.startAtComment(type: Int?, model: HomeNewsBean?, to_u_id: String?, commentId: String? = "", parentCId: String? = null,hintStr:String? = null) {
        startAtComment(type, model?.n_id, to_u_id, commentId, parentCId, hintStr, model?.n_title, model?.n_type,
        model?.nmCoverUrl?.toJsonStr(),
        1)
}
/**
 * Same mapping as the Activity overload, but the result goes through the given launcher.
 */
fun Fragment.startAtComment(type: Int?, model: HomeNewsBean?, to_u_id: String?, commentId: String? = "", parentCId: String? = null,hintStr:String? = null, activityResult:ActivityResultLauncher<Intent>?) {
        startAtComment(type, model?.n_id,model?.n_type, to_u_id, commentId, parentCId, hintStr, model?.n_title, activityResult,
        model?.nmCoverUrl?.toJsonStr(),
        1)
}
/**
 * n_cover_url cover json str
 */
fun Fragment.startAtComment(type: Int?, n_id: String?,n_type: Int?, to_u_id: String?, commentId: String? = "", parentCId: String? = null,hintStr:String? = null,title:String? = null,activityResult:ActivityResultLauncher<Intent>?,n_cover_url:String?,bizType:Int = 1) {
    // The extra keys must match the names read in initView, setCommentParams and setCommentHint.
    val intent = Intent(this.context, AtCommentInputActivity::class.java)
    type?.let {
        intent.putExtra("type", it)
    }
    n_id?.let {
        intent.putExtra("n_id", it)
    }
    n_type?.let{
        intent.putExtra("n_type",it)
    }
    to_u_id?.let {
        intent.putExtra("to_u_id", it)
    }
    hintStr?.let {
        intent.putExtra("hintStr", it)
    }
    commentId?.let {
        intent.putExtra("commentId", it)
    }
    parentCId?.let {
        intent.putExtra("parentCId", it)
    }
    title?.let{
        intent.putExtra("title",it)
    }
    title?.let{
        intent.putExtra("title",it)
    }
    n_cover_url?.let {
        intent.putExtra("n_cover_url", it)
    }
    intent.putExtra("bizType",bizType)
    // With a null launcher the intent is built but no screen opens.
    activityResult?.launch(intent)

}
