/*
 * Builds and shows the app's modal dialogs: text input, one- or two-button confirmations,
 * custom-layout centered and bottom dialogs, a bank-card prompt, an avatar-and-identity
 * confirmation, a closable notice, a scrolling message, a withdrawal summary and a single-choice
 * list. Most builders follow the same order: inflate a layout, fill its views, create the Dialog,
 * set the back-key and outside-touch flags, wire the button clicks, then show it through
 * dialogSafeShow. dialogSafeShow skips showing when an Activity context is finishing or destroyed.
 * Most button handlers dismiss the dialog before they invoke the caller's callback. Several
 * overloads and extension forms only forward to a fuller variant with fixed defaults.
 */
package com.ralnenor.module_main.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_common.R
import com.ralnenor.lib_common.databinding.CommonDialogAddBankBinding
import com.ralnenor.lib_common.databinding.CommonDialogClosableBinding
import com.ralnenor.lib_common.databinding.CommonDialogConfirmBinding
import com.ralnenor.lib_common.databinding.CommonDialogCrashConfirmBinding
import com.ralnenor.lib_common.databinding.CommonDialogInputBinding
import com.ralnenor.lib_common.databinding.CommonDialogLeaderMessageWriteHintBinding
import com.ralnenor.lib_common.databinding.CommonDialogNormalConfirmBinding
import com.ralnenor.lib_common.databinding.CommonDialogSelectStringBinding
import com.ralnenor.lib_common.databinding.CommonLiveVideoDialogConfirmBinding
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.model.setIdentifyIcon

import java.util.ArrayList

import me.drarebex.utils.ktx.isEmpty
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * Value for bottomStyle that leaves a single confirm button, because showNormalDialog hides the
 * cancel button and its divider unless bottomStyle is 2.
 */
const val BUTTON_SINGLE = 1
/**
 * Value for bottomStyle that keeps both the confirm and cancel buttons. It is the default in both
 * showNormalDialog overloads.
 */
const val BUTTON_DOUBLE = 2
/**
 * 带输入框的输入框弹窗
 */
fun showInputDialog(
    context: Context,
    title: String = "请输入内容",
    confirmText: String = "确定",
    defaultText: String?,
    onConfirmListener: ((String) -> Unit)? = null,//按钮点击监听
    onDismissListener: (() -> Unit)? = null//消失监听
) {
    // Neither the back key nor an outside touch can close this dialog. It ends only through a
    // confirm with non-empty text or through the close icon.
    val builder = AlertDialog.Builder(context)//强制构建一个AlertDialog
    val inflate = DataBindingUtil.inflate<CommonDialogInputBinding>(
        LayoutInflater.from(context),
        R.layout.common_dialog_input, null, false
    )
    setDialogPopupColorIsGray(inflate.root)
    inflate.tvTitle.text = title
    inflate.tvConfirm.text = confirmText
    // A null defaultText starts the field empty instead of showing the text "null".
    inflate.etContent.setText(defaultText ?: "")
    // Puts the cursor after any prefilled text. For example, defaultText "abc" sets the selection
    // to 3, and null sets it to 0.
    inflate.etContent.setSelection(defaultText?.length ?: 0)
    // Sets the clear icon once for the prefilled text, because the watcher added below only reacts
    // to later edits.
    changeClearIconStatus(inflate)
    builder.setView(inflate.root)
    val create = builder.create()
    create.setCancelable(false)
    create.setCanceledOnTouchOutside(false)
    inflate.tvConfirm.onDebouncedClick {
        val toString = inflate.etContent.text.toString()
        // When the text counts as empty, a toast is shown and the dialog stays open, so
        // onConfirmListener never receives empty input.
        if (toString.isEmpty()) {
            toast("请输入内容")
            return@onDebouncedClick
        }
        // The dialog is dismissed first and the entered text is passed on afterwards, so the
        // callback may safely open another dialog.
        create.dismiss()
        onConfirmListener?.invoke(toString)
    }
    inflate.etContent.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Re-checks the clear icon on every edit. It becomes visible once text is present and
            // GONE when the field is emptied again.
            changeClearIconStatus(inflate)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })
    inflate.ivClose.onDebouncedClick {
        create.dismiss()
    }
    // Clicking close dismisses the dialog, and the dismiss calls onDismissListener once through
    // this listener. Confirm runs it once, after the dialog is dismissed.
    create.setOnDismissListener { onDismissListener?.invoke() }
    dialogSafeShow(create, context)
}

/**
 * Shows ivClear only while the input holds at least one character. For example, "a" makes it
 * VISIBLE and "" makes it GONE, which also removes it from the layout.
 */
private fun changeClearIconStatus(inflate: CommonDialogInputBinding) {
    if (inflate.etContent.text.toString().length > 0) {
        inflate.ivClear.visibility = View.VISIBLE
    } else {
        inflate.ivClear.visibility = View.GONE
    }
}

/**
 * Applies the same visibility rule as the binding overload, for a plain EditText and icon view
 * instead of the input dialog binding.
 */
private fun changeClearIconStatus(inflate: EditText, ivClear: ImageView) {
    if (inflate.text.toString().length > 0) {
        ivClear.visibility = View.VISIBLE
    } else {
        ivClear.visibility = View.GONE
    }
}

/**
 * Forwards with an empty confirmButtonText and with cancelable true. The full overload treats the
 * empty text as no override, so the layout's own confirm label stays.
 */
fun showConfirmDialog(
    context: Context,
    title: String = "确认继续操作吗",
    onConfirmListener: (() -> Unit)? = null,
    onCancelListener: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) {
    showConfirmDialog(
        context,
        title,
        "",
        onConfirmListener,
        onCancelListener,
        onDismissListener,
        true
    )
}

/**
 * Extension form that can be called on a Context. The JvmName keeps its JVM signature apart from
 * the top-level overload, which takes the same Context as its first parameter.
 */
@JvmName("showConfirmDialogOn")
fun Context.showConfirmDialog(
    title: String = "确认继续操作吗",
    onConfirmListener: (() -> Unit)? = null,
    onCancelListener: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) = showConfirmDialog(this, title, onConfirmListener, onCancelListener, onDismissListener)

/**
 * 确认弹窗 title:内容,confirmButtonText:按钮内容，
 * cancelable设为false：点击外部区域和返回键都不会关闭
 */
fun showConfirmDialog(
    context: Context,
    title: String = "确认继续操作吗",
    confirmButtonText: String? = "确定",//"确定","前往充值"
    onConfirmListener: (() -> Unit)? = null,
    onCancelListener: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
    cancelable: Boolean=true
) {
    // Built as a plain Dialog with the common style rather than as an AlertDialog. A single
    // cancelable flag controls both the back key and outside touch.
    val dialog= Dialog(context,R.style.common_style_dialog)
    //用dataBinding XML转为view
    val inflate = DataBindingUtil.inflate<CommonDialogConfirmBinding>(
        LayoutInflater.from(context),
        R.layout.common_dialog_confirm, null, false
    )
    setDialogPopupColorIsGray(inflate.cl)
    inflate.tvContent.text=title
    // A null or empty confirmButtonText keeps the layout's default confirm label, and any other
    // text replaces it.
    if (!confirmButtonText.isNullOrEmpty()){
        inflate.tvConfirm.text=confirmButtonText
    }
    dialog.setContentView(inflate.root)
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(cancelable)
    inflate.tvConfirm.onDebouncedClick {
        dialog.dismiss()
        onConfirmListener?.invoke()
    }
    inflate.tvCancel.onDebouncedClick {
        dialog.dismiss()
        onCancelListener?.invoke()
    }
    // Runs for every way the dialog closes, including the back key or an outside touch when
    // cancelable. In those two cases neither onConfirmListener nor onCancelListener runs.
    dialog.setOnDismissListener { onDismissListener?.invoke() }
    dialogSafeShow(dialog, context)
}

/**
 * 双按钮确认弹窗 title:标题,content:内容,confirmButtonText:按钮内容，
 * cancelable设为false：点击外部区域不会消失
 */
fun showConfirmDialogNewStyleTwoButton(
    context: Context,
    title: String ,
    content:String,
    confirmButtonText: String? = "确定",//"确定","前往充值"
    onConfirmListener: (() -> Unit)? = null,
    onCancelListener: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
    cancelable: Boolean=true
){
    // Delegates to showSelfDefineLayoutDialog and fills the custom layout inside its method lambda
    // before the dialog is shown. backCancelable is fixed to true, while cancelable is passed on
    // as the outside-touch flag.
    showSelfDefineLayoutDialog(
        ctx = context,
        resLayout = com.ralnenor.module_main.R.layout.dialog_confirm_red_button_style,
        method = { view: View, dialog: Dialog ->
            view.findViewById<TextView>(R.id.tvTitle).run {
                text=title
                // An empty title or content hides its TextView with GONE, so the remaining views
                // close up instead of leaving a blank gap.
                if (title.isEmpty()) visibility = View.GONE
            }
            view.findViewById<TextView>(R.id.tvContent).run {
                text = content
                if(content.isEmpty()) visibility = View.GONE
            }
            view.findViewById<TextView>(R.id.tvConfirm).run {
                text = confirmButtonText
            }
            view.findViewById<View>(com.ralnenor.module_main.R.id.tvCancel).onDebouncedClick {
                // Cancel and confirm each dismiss first and then run their own callback. The
                // dismiss listener set below also covers closes by the back key or an outside
                // touch.
                dialog.dismiss()
                onCancelListener?.invoke()
            }
            view.findViewById<View>(com.ralnenor.module_main.R.id.tvConfirm).onDebouncedClick {
                dialog.dismiss()
                onConfirmListener?.invoke()
            }
            dialog.setOnDismissListener { onDismissListener?.invoke() }
        },
        cancelable=cancelable,
        backCancelable = true,
        dialogWith = 300.getDp()//可以改弹窗宽度
    )
}



/**
 * Extension form on FragmentActivity that forwards to the FragmentActivity overload. The JvmName
 * separates the two, because their JVM parameter lists are otherwise identical.
 */
@JvmName("showNormalDialogExt")
fun FragmentActivity.showNormalDialog(title: String, bottomStyle: Int = BUTTON_DOUBLE, method: () -> Unit) =
    showNormalDialog(this, title, bottomStyle, method)

/**普通提示弹窗，bottomStyle控制显示1个或2个按钮*/
fun showNormalDialog(
    ctx: FragmentActivity,
    title: String,
    bottomStyle: Int = BUTTON_DOUBLE,//1个按钮或者2个按钮
    method: () -> Unit
) {
    // Passes explicit defaults: both cancel flags true, the layout's confirm label kept and no
    // dismiss listener. The named cancelable and backCancelable arguments can only match the
    // Context overload, so this call does not recurse.
    showNormalDialog(
        ctx = ctx,
        title = title,
        bottomStyle = bottomStyle,
        method = method,
        cancelable = true,
        backCancelable = true,
        confirmText = null,
        onDismissListener = null
    )
}

/**普通提示弹窗，cancelable设为false：点击外部区域不会消失，backCancelable设为false：返回键不会关闭*/
fun showNormalDialog(
    ctx: Context,
    title: String,
    bottomStyle: Int = BUTTON_DOUBLE,//1个按钮或者2个按钮
    method: () -> Unit,
    cancelable: Boolean = true,
    backCancelable: Boolean = true,
    confirmText: String? = null,//有些色块自定义的内容
    onDismissListener:(()->Unit)?=null
) {
    val builder = AlertDialog.Builder(ctx, R.style.common_style_dialog2)
    val inflate = DataBindingUtil.inflate<CommonDialogNormalConfirmBinding>(
        LayoutInflater.from(ctx),
        R.layout.common_dialog_normal_confirm, null, false
    )
    setDialogPopupColorIsGray(inflate.cl)
    inflate.tvContent.text = title
    builder.setView(inflate.root)
    val create = builder.create()
    create.setCancelable(backCancelable)
    create.setCanceledOnTouchOutside(cancelable)
    // Only the literal 2 (BUTTON_DOUBLE) shows the cancel button and its divider line2.
    // BUTTON_SINGLE or any other value hides both and leaves confirm alone.
    inflate.tvCancel.visibility = if (bottomStyle == 2) View.VISIBLE else View.GONE
    inflate.line2.visibility = if (bottomStyle == 2) View.VISIBLE else View.GONE
    if (confirmText != null) {
        inflate.tvConfirm.text = confirmText
    }
    // Only confirm runs method. Cancel just dismisses, so a caller learns of a cancel only through
    // onDismissListener.
    inflate.tvConfirm.onDebouncedClick {
        create.dismiss()
        method()
    }
    inflate.tvCancel.onDebouncedClick {
        create.dismiss()
    }
    create.setOnDismissListener { onDismissListener?.invoke() }
    dialogSafeShow(create, ctx)
}

//传入自定义布局和在method方法里处理相应逻辑
fun showSelfDefineLayoutDialog(
    ctx:Context,
    resLayout: Int,
    method: (View, Dialog) -> Unit,
    cancelable: Boolean = true,
    backCancelable: Boolean = true,
    dialogWith:Int = 300.getDp()) {
    // The view is inflated with no parent, so the layout's root size attributes are not used.
    // Instead, the window width is set to dialogWith once the dialog shows.
    val builder = AlertDialog.Builder(ctx, R.style.common_style_dialog2)
    val cl =
        LayoutInflater.from(ctx).inflate(resLayout, null, false)
    builder.setView(cl)
    val create = builder.create()
    create.setCancelable(backCancelable)
    create.setCanceledOnTouchOutside(cancelable)
    // The width is applied in the show listener, after the dialog's window is on screen. A null
    // window leaves the width unchanged.
    create.setOnShowListener {
        val layoutParams = create.window?.attributes
        layoutParams?.width = dialogWith
        create.window?.attributes = layoutParams
    }
    // method runs before show, so callers bind views and listeners, including their own dismiss
    // listener, while the dialog is not yet visible.
    method(cl, create)
    dialogSafeShow(create, ctx)
}

//传入自定义底部弹窗布局和在method方法里处理相应逻辑
fun showSelfDefineLayoutBottomDialog(
    ctx: Context,
    resLayout: Int,
    method: (View, Dialog) -> Unit,
    cancelable: Boolean = true,
    backCancelable: Boolean = true
) {
    // A plain Dialog anchored to the bottom edge, full width and as tall as its content, using the
    // bottom-in window animation style.
    val dialog=Dialog(ctx,R.style.common_style_dialog)
    val cl =
        LayoutInflater.from(ctx).inflate(resLayout, null, false)
    dialog.setContentView(cl)
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.setCancelable(backCancelable)
    dialog.setCanceledOnTouchOutside(cancelable)
    dialog.window?.setGravity(Gravity.BOTTOM)
    dialog.window?.setWindowManager(ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager,null,null)
    dialog.window?.setWindowAnimations(R.style.common_bottominPopAnimation)
    method(cl, dialog)
    dialogSafeShow(dialog, ctx)
}

/**提现 添加银行卡弹窗, cancelable设为false：点击外部区域不会消失，backCancelable设为false：返回键不会关闭*/
fun showAddBankDialog(
    ctx: Context,
    title: String,
    method: () -> Unit,
    cancelable: Boolean = true,
    backCancelable: Boolean = true
) {
    // Follows the same flow as the full showNormalDialog with a fixed two-button layout and no
    // dismiss listener. method runs only on confirm, and cancel just closes the dialog.
    val builder = AlertDialog.Builder(ctx, R.style.common_style_dialog2)
    val inflate = DataBindingUtil.inflate<CommonDialogAddBankBinding>(
        LayoutInflater.from(ctx),
        R.layout.common_dialog_add_bank, null, false
    )
    setDialogPopupColorIsGray(inflate.cl)
    inflate.tvContent.text = title
    builder.setView(inflate.root)
    val create = builder.create()
    create.setCancelable(backCancelable)
    create.setCanceledOnTouchOutside(cancelable)
    inflate.tvConfirm.onDebouncedClick {
        create.dismiss()
        method()
    }
    inflate.tvCancel.onDebouncedClick {
        create.dismiss()
    }
    dialogSafeShow(create, ctx)
}

//避免由于activity异步销毁导致的弹窗崩溃
fun dialogSafeShow(dialog: Dialog, ctx:Context){
    // Only Activity contexts are checked. When the Activity is finishing or destroyed, the call
    // returns without showing anything, and any other Context goes straight to show().
    if (ctx is Activity){
        if (ctx.isFinishing || ctx.isDestroyed) {
            return
        }
    }
    dialog.show()
}

/**
 * Receiver form of dialogSafeShow. The JvmName keeps it apart from the two-argument function,
 * which has the same JVM parameters (Dialog, Context).
 */
@JvmName("dialogSafeShowOn")
fun Dialog.dialogSafeShow(ctx: Context) = dialogSafeShow(this, ctx)

/**
 * 带身份展示的弹框
 */
fun showLiveVideoConfirmDialog(
    context: Context,
    title: String = "确认继续操作吗",
    avatarUrl: String,
    identitiesInfo: MutableList<String>? = null,
    onConfirmListener: (() -> Unit)? = null,
    onCancelListener: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    val builder = AlertDialog.Builder(context)//强制构建一个AlertDialog
    val inflate = DataBindingUtil.inflate<CommonLiveVideoDialogConfirmBinding>(
        LayoutInflater.from(context),
        R.layout.common_live_video_dialog_confirm, null, false
    )
    setDialogPopupColorIsGray(inflate.root)
    inflate.tvContent.text = title

    GlideUtils.setDefaultImages(context, inflate.liveAvatar, avatarUrl)
    inflate.liveAvatar.load(
        avatarUrl,
        com.ralnenor.module_main.R.drawable.default_avatar,
        com.ralnenor.module_main.R.drawable.default_avatar
    )
    inflate.ivCert.setIdentifyIcon(identitiesInfo)
    builder.setView(inflate.root)
    val create = builder.create()
    // A single cancelable flag controls both back-key and outside-touch closing.
    create.setCancelable(cancelable)
    create.setCanceledOnTouchOutside(cancelable)

    inflate.tvConfirm.onDebouncedClick {
        create.dismiss()
        onConfirmListener?.invoke()
    }
    inflate.tvCancel.onDebouncedClick {
        create.dismiss()
        onCancelListener?.invoke()
    }
    // Runs on every close, including back-key or outside-touch closes when cancelable, where
    // neither button callback runs.
    create.setOnDismissListener { onDismissListener?.invoke() }
    dialogSafeShow(create, context)
}

/**可以关闭的弹窗, cancelable设为false：点击外部区域和返回键都不会关闭*/
fun showClosableDialog(
    context: Context,
    content:String,
    buttonText:String,
    confirmAction:()->Unit={},//中间按钮点击
    closeAction:()->Unit={},//关闭按钮点击
    cancelable: Boolean = false
) {
    // Not cancelable by default, so it closes only through the middle button or the close icon.
    // Each of these dismisses the dialog before running its action, and no dismiss listener is
    // set.
    val builder = AlertDialog.Builder(context)//强制构建一个AlertDialog
    val inflate = DataBindingUtil.inflate<CommonDialogClosableBinding>(
        LayoutInflater.from(context),
        R.layout.common_dialog_closable, null, false
    )
    setDialogPopupColorIsGray(inflate.root)
    inflate.tvContent.text = content
    inflate.tvConfirm.text=buttonText
    builder.setView(inflate.root)
    val create = builder.create()
    create.setCancelable(cancelable)
    create.setCanceledOnTouchOutside(cancelable)

    inflate.tvConfirm.onDebouncedClick {
        create.dismiss()
        confirmAction()
    }
    inflate.ivClose.onDebouncedClick {
        create.dismiss()
        closeAction()
    }
    dialogSafeShow(create, context)
}

/**居中的消息提示弹窗*/
fun showCenterMsgHintDialog(
    context: Context,
    title:String,
    content:String,
    buttonText:String,
    confirmAction:()->Unit={},
    cancelable: Boolean = false,
    bgResId:Int=-1
) {
    // Not cancelable by default, so the single button is the only way to close it.
    val builder = AlertDialog.Builder(context)//强制构建一个AlertDialog
    val inflate = DataBindingUtil.inflate<CommonDialogLeaderMessageWriteHintBinding>(
        LayoutInflater.from(context),
        R.layout.common_dialog_leader_message_write_hint, null, false
    )
    setDialogPopupColorIsGray(inflate.root)
    inflate.tvTitle.text=title
    inflate.tvContent.text = content
    inflate.tvConfirm.text=buttonText
    // Lets long content scroll inside tvContent when the layout limits its height.
    inflate.tvContent.movementMethod=ScrollingMovementMethod.getInstance()
    // -1 keeps the layout's own button background, and any other value is used as a drawable
    // resource id.
    if (bgResId!=-1)inflate.tvConfirm.setBackgroundResource(bgResId)
    builder.setView(inflate.root)
    val create = builder.create()
    create.setCancelable(cancelable)
    create.setCanceledOnTouchOutside(cancelable)
    inflate.tvConfirm.onDebouncedClick {
        create.dismiss()
        confirmAction()
    }
    dialogSafeShow(create, context)
}

/**提现弹窗*/
fun showCrashHintDialog(
    ctx:Context,
    title:String,
    money:String,
    taxation:String,
    service:String,
    hasCashOutMoney:String,
    confirm: () -> Unit,
    cancelable: Boolean = true,
    backCancelable: Boolean = true
){
    // The money, tax, service and already-withdrawn values are shown exactly as the caller formats
    // them, and nothing is parsed or computed here.
    val builder = AlertDialog.Builder(ctx)//强制构建一个AlertDialog
    val inflate = DataBindingUtil.inflate<CommonDialogCrashConfirmBinding>(
        LayoutInflater.from(ctx),
        R.layout.common_dialog_crash_confirm, null, false
    )
    setDialogPopupColorIsGray(inflate.cl)
    inflate.tvTitle.text = title
    inflate.tvMoney.text=money
    inflate.tvTaxation.text=taxation
    inflate.tvService.text=service
    inflate.tvHasCashOut.text=hasCashOutMoney
    builder.setView(inflate.root)
    val create = builder.create()
    create.setCancelable(backCancelable)
    create.setCanceledOnTouchOutside(cancelable)
    inflate.tvConfirm.onDebouncedClick {
        create.dismiss()
        confirm()
    }
    inflate.tvCancel.onDebouncedClick {
        create.dismiss()
    }
    // Opens the withdrawal rules page only when ctx is an Activity, otherwise the click does
    // nothing. The dialog stays open either way.
    inflate.tvLink.onDebouncedClick {
        if (ctx is Activity)
            ctx.startWebActivity("提现公告","https://wap.portal.example/creator/static/html/withdrawingCashRule.html")
    }
    dialogSafeShow(create, ctx)
}

/**选择 Strings 弹窗*/

//打开选择
fun showSelectStringDialog(
    context: Context,
    list: ArrayList<String>,
    selectIndex: Int = -1,//-1默认没选中
    selectCallback: (Int) -> Unit = {},
    cancelable: Boolean = false
){
    val builder = AlertDialog.Builder(context)
    val inflate = DataBindingUtil.inflate<CommonDialogSelectStringBinding>(
        LayoutInflater.from(context),
        R.layout.common_dialog_select_string, null, false
    )
    setDialogPopupColorIsGray(inflate.root)

    //选中的position
    var selectPosition = selectIndex
    // selectPosition is captured by both the item binder and the click listener, so it is the only
    // record of the checked row. A value of -1 means no row is checked.
    val adapter: Adapter<String> = getAdapter(R.layout.item_dialog_select_string, { helper, item ->
        helper.setText(R.id.tvSelectContent, item)
        // Compares against layoutPosition, so only the row at selectPosition shows ivSelectFlag,
        // and every other row hides it.
        if (helper.layoutPosition == selectPosition) {
            helper.setGone(R.id.ivSelectFlag, false)
        } else {
            helper.setGone(R.id.ivSelectFlag, true)
        }
    }, list)

    inflate.rvContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    inflate.rvContent.adapter = adapter
    builder.setView(inflate.root)
    val create = builder.create()
    create.setCancelable(cancelable)
    create.setCanceledOnTouchOutside(cancelable)
    //点击选择的
    adapter.setOnItemClickListener { _, _, position ->
        var old_position = selectPosition
        // Refreshes only the rows that changed. For example, moving the selection from 1 to 3
        // rebinds rows 1 and 3, and when nothing was selected (-1) only the new row is rebound.
        selectPosition = position
        if (old_position >= 0) {
            adapter.notifyItemChanged(old_position)
        }
        adapter.notifyItemChanged(selectPosition)
    }
    //取消
    inflate.tvCancel.setOnClickListener {
        // Cancel closes without reporting anything, so any selection made before it is dropped
        // along with the dialog.
        create.dismiss()
    }
    //确定
    inflate.tvConfirm.setOnClickListener {
        // Confirm with nothing selected just closes. Otherwise the index is reported before the
        // dialog is dismissed, the reverse of the order used by the other dialogs.
        if (selectPosition >= 0) {
            selectCallback?.invoke(selectPosition)
        }
        create.dismiss()
    }
    // Shown through dialogSafeShow, so showing is skipped when the Activity is finishing or
    // destroyed.
    dialogSafeShow(create, context)
}
