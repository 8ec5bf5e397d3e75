// Stand-in for the drarebex uix library (not served here): the title part of a BeautyDialog.
package me.drarebex.uix.widget.dialog.title

import android.content.Context
import android.view.View

interface IDialogTitle {
    fun getView(ctx: Context): View
}
