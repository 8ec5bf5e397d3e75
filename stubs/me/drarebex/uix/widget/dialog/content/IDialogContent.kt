// Stand-in for the drarebex uix library (not served here): the body of a BeautyDialog.
package me.drarebex.uix.widget.dialog.content

import android.content.Context
import android.view.View
import me.drarebex.uix.widget.dialog.BeautyDialog

interface IDialogContent {
    fun getView(ctx: Context): View

    /** Tells the content which dialog shows it. */
    fun setDialog(dialog: BeautyDialog) {}
}
