/*
 * Builds a share cover card that shows today's date, a title, body text and a QR code. The init
 * block inflates the layout and writes the date; setInfo then fills the text, renders a QR code
 * for the link, optionally passes the logo to setViewColorIsGray, and schedules the ready
 * callback. The lazy view lookups only work once the init block has inflated the layout.
 */
package com.ralnenor.module_main.view.share

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.setViewColorIsGray
import com.ralnenor.module_main.R
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import java.util.Calendar

/**
 *@Class:    NewsShareNewStyle3View
 *@Desc:     分享时的封面
 */
class NewsShareNewStyle3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    private val viewTime by lazy { findViewById<TextView>(R.id.tvTime) }
    private val viewTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val viewContent by lazy { findViewById<TextView>(R.id.tvContent) }
    private val ivScanCode by lazy { findViewById<ImageView>(R.id.ivScan) }
    private val ivLogo by lazy { findViewById<ImageView>(R.id.ivLogoText) }
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; Sunday is 1 there, so index 0 holds the Sunday
     * character.
     */
    private val arrayWeek = arrayOf("日", "一", "二", "三", "四", "五", "六")

    init {
        // With attachToRoot true the inflated views become children of this view, which is what
        // the lazy findViewById lookups rely on, so this must run before viewTime is touched.
        LayoutInflater.from(context).inflate(R.layout.view_news_share_new_style_3, this,true)
        val mCalendar: Calendar = Calendar.getInstance()
        val year: Int = mCalendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 here.
        val month: Int = mCalendar.get(Calendar.MONTH) + 1
        val day: Int = mCalendar.get(Calendar.DAY_OF_MONTH)
        val week: Int = mCalendar.get(Calendar.DAY_OF_WEEK)
        // For a Wednesday, DAY_OF_WEEK is 4, which picks arrayWeek[3].
        viewTime.text = "${year}年${month}月${day}日  星期${arrayWeek[week - 1]}"
    }

    fun setInfo(
        title: String,
        content: String,
        imgUrl:String,
        link: String,
        isGray: Boolean,
        readyCallback: (() -> Unit)? = null
    ) {
        viewTitle.text = title.replace("\n"," ")
        viewContent.text = content
        try {
            val options = HmsBuildBitmapOption.Creator().setBitmapColor(Color.BLACK).setBitmapBackgroundColor(Color.WHITE)
                .setBitmapMargin(0).create()
            // Draws a square QR code of 128.dp per side, black on white with no margin; if it
            // throws, the trace is printed, ivScan keeps its previous image, and setInfo
            // continues.
            val bitmap = ScanUtil.buildBitmap(link,
                HmsScan.QRCODE_SCAN_TYPE, 128.dp, 128.dp, options)
            ivScanCode.load(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isGray) {
            setViewColorIsGray(ivLogo, true)
        }
        // The callback runs 100 ms after setInfo returns, not as soon as the views are filled;
        // with a null callback nothing happens.
        postDelayed({ readyCallback?.invoke() },100)
    }

}
