// Stand-in for the drarebex uix library (not served here): the button row of a BeautyDialog.
package me.drarebex.uix.widget.dialog.footer

import android.content.Context
import android.view.View
import me.drarebex.uix.widget.dialog.BeautyDialog
import me.drarebex.uix.widget.dialog.content.IDialogContent

interface IDialogFooter {
    fun getView(ctx: Context, dialog: BeautyDialog, content: IDialogContent?): View
}
