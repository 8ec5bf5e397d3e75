/*
 * Shows a PDF in pdfView. openPDFActivity passes "title" and "url" extras, and initView hands that
 * url to fileFromLocalStorage. The activity registers itself for the viewer's page-change,
 * load-complete and draw callbacks, and all three are left empty.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityOpenPdfBinding
import com.lidong.pdf.listener.OnDrawListener
import com.lidong.pdf.listener.OnLoadCompleteListener
import com.lidong.pdf.listener.OnPageChangeListener

class OpenPDFActivity :
    BaseActivity<EmptyViewModel, ActivityOpenPdfBinding>(),
    OnPageChangeListener,
    OnLoadCompleteListener, OnDrawListener {

    override fun pageTitle(): String = intent.getStringExtra("title") ?: ""

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(
        R.layout.activity_open_pdf
    )

    override fun initView() {
        // The activity is passed three times because it implements all three listener interfaces.
        // A missing "url" extra becomes an empty string, and "authentication.pdf" is passed as a
        // fixed name string.
        mBinding.pdfView.fileFromLocalStorage(
            this,
            this,
            this,
            intent.getStringExtra("url") ?: "",
            "authentication.pdf"
        )
    }

    /**
     * nbPages is not used, and nothing happens when loading completes.
     */
    override fun loadComplete(nbPages: Int) {
    }

    override fun onLayerDrawn(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int) {
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        //页面切换中
    }

}

fun Activity.openPDFActivity(
    title: String,
    url: String
) {
    startActivity(Intent(this, OpenPDFActivity::class.java).apply {
        putExtra("title", title)
        putExtra("url", url)
    })
}
