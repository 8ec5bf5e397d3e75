/*
 * Factory functions that build dialogs with the shared common_style_dialog theme. All of them
 * except initCommentBottomDialog call show before returning, so callers get an instance that is
 * already visible. The list dialogs default their cancel label to "取消".
 */
package com.ralnenor.module_main.dialog

import android.content.Context
import com.ralnenor.lib_common.dialog.bottomlist.BottomListDialog
import com.ralnenor.lib_common.dialog.bottomlist.DefaultBottomListDialog
import com.ralnenor.module_main.R
import com.ralnenor.module_main.dialog.privacydialog.PrivacyDialog

/**
 * Builds and shows the app's common dialogs; each returns the dialog it showed.
 */
object CommonDialogUtils {

    /**
     * Built with cancelable set to false, so neither the back key nor a tap outside closes it;
     * only the dialog's own controls end it.
     */
    fun showPrivacyDialog(
        context: Context,
        title: String,
        content: String,
        cancelStr: String,
        mInterface: PrivacyDialog.PrivacyDialogInterface
    ): PrivacyDialog = PrivacyDialog(context, R.style.common_style_dialog, title, content, cancelStr, mInterface).apply {
        setCancelable(false)
        // Shown only after cancelable has been turned off.
        show()
    }

    /** The comment sheet; the caller shows it when it has the comments to list. */
    fun initCommentBottomDialog(
        context: Context,
        mInterface: CommentBottomDialog.CommentBottomDialogInterface
    ): CommentBottomDialog = CommentBottomDialog(context, R.style.common_style_dialog, mInterface)

    /** A comment's action list (reply, copy, report...); sub_content is shown above it. */
    fun showCommentBottomListDialog(
        context: Context,
        list: MutableList<String>,
        mInterface: BottomListDialog.BottomListDialogInterface,
        cancelStr: String? = null,
        sub_content: String? = null
    ): BottomListDialog = BottomListDialog(context, R.style.common_style_dialog, list, mInterface, cancelStr ?: "取消", sub_content).apply { show() }

    /**
     * Like showCommentBottomListDialog, but the cancel label is always "取消", and content fills the
     * same slot as sub_content there.
     */
    fun showBottomListDialog(
        context: Context,
        list: MutableList<String>,
        mInterface: BottomListDialog.BottomListDialogInterface,
        content: String? = null
    ): BottomListDialog = BottomListDialog(context, R.style.common_style_dialog, list, mInterface, "取消", content).apply { show() }

    /** A titled choice list (report reasons); the interface gets the text and its position. */
    fun showCommentDefaultBottomListDialog(
        context: Context,
        list: MutableList<String>,
        title: String,
        mInterface: DefaultBottomListDialog.DefaultBottomListDialogInterface
    ): DefaultBottomListDialog = DefaultBottomListDialog(context, R.style.common_style_dialog, list, title, mInterface).apply { show() }
}
