/*
 * Supplies the body of a dialog with two editable fields, one for a link and one for its display
 * text, and exposes what they hold. getView must run first, because until then both link and text
 * return null.
 */
package com.ralnenor.module_main.widget.dialog_content

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.view.View
import com.ralnenor.module_main.R
import me.drarebex.uix.widget.dialog.content.IDialogContent
import me.drarebex.uix.widget.text.ClearEditText

class DialogLinkContent : IDialogContent {

    private var etLink: ClearEditText? = null

    private var etText: ClearEditText? = null

    @SuppressLint("InflateParams")
    override fun getView(ctx: Context): View {
        val view = View.inflate(ctx, R.layout.dialog_link_editor, null)
        etLink = view.findViewById(R.id.et_link)
        etText = view.findViewById(R.id.et_txt)

        return view
    }

    /**
     * Read live on each access, so it returns whatever the user has typed when the dialog's action
     * runs.
     */
    val link: Editable? get() = etLink?.text

    val text: Editable? get() = etText?.text
}
