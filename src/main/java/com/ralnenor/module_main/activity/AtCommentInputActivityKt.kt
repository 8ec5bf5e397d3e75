package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.model.HomeNewsBean

@JvmName("parseAtCommentResultOf")
fun parseAtCommentResult(intent: Intent, resultCode: Int, onSuccess: ((AtCommentModel) -> Unit)? = null, onDismiss: (() -> Unit)? = null) =
    intent.parseAtCommentResult(resultCode, onSuccess, onDismiss)

fun Intent.parseAtCommentResult(resultCode: Int,  onSuccess: ((AtCommentModel) -> Unit)? = null,  onDismiss : (()->Unit)? = null) {
    // Any result other than RESULT_OK is ignored, and neither callback runs.
    if (resultCode != Activity.RESULT_OK) return
    if (getBooleanExtra("comment_success", false)) {
        // A success flag without a model returns early, which also skips the dismiss check.
        val model = getSerializableExtra("comment_model") as AtCommentModel? ?: return
        onSuccess?.invoke(model)
    }
    if (getBooleanExtra("comment_dismiss", false)) {
        onDismiss?.invoke()
    }
}
/**
 * Only non-null extras are added, so the receiver sees its own defaults for missing keys. The
 * result comes back under request code 0x08FC.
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

fun Activity.startAtComment(type: Int?, model: HomeNewsBean?, to_u_id: String?, commentId: String? = "", parentCId: String? = null,hintStr:String? = null) {
        // The cover list is sent as a JSON string, and bizType is always 1 here.
        startAtComment(type, model?.n_id, to_u_id, commentId, parentCId, hintStr, model?.n_title, model?.n_type,
        model?.nmCoverUrl?.toJsonStr(),
        1)
}
fun Fragment.startAtComment(type: Int?, model: HomeNewsBean?, to_u_id: String?, commentId: String? = "", parentCId: String? = null,hintStr:String? = null, activityResult:ActivityResultLauncher<Intent>?) {
        startAtComment(type, model?.n_id,model?.n_type, to_u_id, commentId, parentCId, hintStr, model?.n_title, activityResult,
        model?.nmCoverUrl?.toJsonStr(),
        1)
}
/**
 * n_cover_url cover json str
 */
fun Fragment.startAtComment(type: Int?, n_id: String?,n_type: Int?, to_u_id: String?, commentId: String? = "", parentCId: String? = null,hintStr:String? = null,title:String? = null,activityResult:ActivityResultLauncher<Intent>?,n_cover_url:String?,bizType:Int = 1) {
    // this.context is null before the fragment is attached.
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
    activityResult?.launch(intent)

}
