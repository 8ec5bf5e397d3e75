/*
 * Works the same way as the first share card, with a different layout and date format. On
 * construction it writes the month and day into one label and the year and Chinese weekday into
 * another. setInfo sets the title and cover, builds a QR bitmap from the link, and optionally
 * grays the logo and cover. The content argument is accepted but never displayed.
 */
package com.ralnenor.module_main.view.share

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.setViewColorIsGray
import com.ralnenor.module_main.R
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import java.util.Calendar

class NewsShareNewStyle2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Resolved lazily, so these lookups are only valid after init has inflated the layout.
     */
    private val viewTime1: TextView by lazy { findViewById<TextView>(R.id.tvTime1) }
    private val viewTime2: TextView by lazy { findViewById<TextView>(R.id.tvTime2) }
    private val viewTitle: TextView by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val ivCover: ImageView by lazy { findViewById<ImageView>(R.id.ivCover) }
    private val ivScanCode: ImageView by lazy { findViewById<ImageView>(R.id.ivScan) }
    private val ivLogo: ImageView by lazy { findViewById<ImageView>(R.id.ivLogoText) }
    /**
     * Indexed with DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1.
     */
    private val arrayWeek = arrayOf("日", "一", "二", "三", "四", "五", "六")

    init {
        LayoutInflater.from(context).inflate(R.layout.view_news_share_new_style_2, this, true)
        val calendar: Calendar = Calendar.getInstance()
        // Zero-padded month and day: on June 7, MONTH is 5 (zero-based), so the text is "06.07".
        viewTime1.text = String.format("%02d.%02d", calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
        viewTime2.text =
            "${calendar[Calendar.YEAR]}年  星期${arrayWeek[calendar[Calendar.DAY_OF_WEEK] - 1]}"
    }

    fun setInfo(
        title: String, content: String, imgUrl: String, link: String, isGray: Boolean,
        readyCallback: (() -> Unit)? = null
    ) {
        // Newlines in the title are replaced with spaces.
        viewTitle.text = title.replace("\n", " ")
        ivCover.load(imgUrl, R.drawable.loading, callbackLoad = {
            this@NewsShareNewStyle2View.postDelayed({
                readyCallback?.invoke()
            }, 100L)
        })
        try {
            // QR code for the shared link
            val options = HmsBuildBitmapOption.Creator()
                .setBitmapColor(Color.BLACK)
                .setBitmapBackgroundColor(Color.WHITE)
                .setBitmapMargin(0)
                .create()
            // A 128-dp square QR code, black on white with no margin.
            val bitmap =
                ScanUtil.buildBitmap(
                    link, HmsScan.QRCODE_SCAN_TYPE, getDp(128), getDp(128), options
                )
            ivScanCode.load(bitmap)
        } catch (e: Exception) {
            // A failure to build the QR code is only logged; the view keeps its previous scan
            // image.
            e.printStackTrace()
        }
        // Graying is one-way here; a later call with false does not restore colour.
        if (isGray) {
            ivLogo.setViewColorIsGray(true)
            ivCover.setViewColorIsGray(true)
        }
    }
}
