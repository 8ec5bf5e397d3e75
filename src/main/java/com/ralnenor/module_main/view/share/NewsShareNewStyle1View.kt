/*
 * Builds a news share card with a QR code for the shared link. On construction it inflates its
 * layout and writes today's date, with a Chinese weekday, into the time label. setInfo then sets
 * the title, content and cover image, encodes the link as a QR bitmap, and grays the logo and
 * cover when asked. readyCallback is posted 100 ms after the cover image's load callback fires.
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

class NewsShareNewStyle1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * These lazy lookups must not run before init inflates the layout; init reads viewTime only
     * after inflate.
     */
    private val viewTime: TextView by lazy { findViewById<TextView>(R.id.tvTime) }
    private val viewTitle: TextView by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val viewContent: TextView by lazy { findViewById<TextView>(R.id.tvContent) }
    private val ivCover: ImageView by lazy { findViewById<ImageView>(R.id.ivCover) }
    private val ivScanCode: ImageView by lazy { findViewById<ImageView>(R.id.ivScan) }
    private val ivLogo: ImageView by lazy { findViewById<ImageView>(R.id.ivLogoText) }
    /**
     * Indexed with DAY_OF_WEEK minus one; Calendar.SUNDAY is 1, so Sunday maps to index 0 and
     * Saturday (7) to index 6.
     */
    private val arrayWeek = arrayOf("日", "一", "二", "三", "四", "五", "六")

    init {
        LayoutInflater.from(context).inflate(R.layout.view_news_share_new_style_1, this, true)
        val calendar: Calendar = Calendar.getInstance()
        // Calendar months start at zero, so on March 5 MONTH is 2 and the text reads 3月5日 followed
        // by the weekday.
        viewTime.text = "${calendar[Calendar.YEAR]}年${calendar[Calendar.MONTH] + 1}月${
            calendar[Calendar.DAY_OF_MONTH].toString()
        }日  星期${
            arrayWeek[calendar[Calendar.DAY_OF_WEEK] - 1]
        }"
    }

    fun setInfo(
        title: String, content: String, imgUrl: String, link: String, isGray: Boolean,
        readyCallback: (() -> Unit)? = null
    ) {
        // Line breaks in the title become spaces, so "A\nB" shows as "A B".
        viewTitle.text = title.replace("\n", " ")
        viewContent.text = content
        ivCover.load(imgUrl, R.drawable.loading, callbackLoad = {
            this@NewsShareNewStyle1View.postDelayed({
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
            // The QR code is black on white with zero margin, and getDp(128) gives both its width
            // and its height.
            val bitmap = ScanUtil.buildBitmap(
                link, HmsScan.QRCODE_SCAN_TYPE, getDp(128), getDp(128), options
            )
            ivScanCode.load(bitmap)
        } catch (e: Exception) {
            // If the bitmap cannot be built, the exception is only printed. ivScanCode keeps
            // whatever it showed before, and the graying step still runs.
            e.printStackTrace()
        }
        // Passing false does not undo graying from an earlier call.
        if (isGray) {
            ivLogo.setViewColorIsGray(true)
            ivCover.setViewColorIsGray(true)
        }
    }
}
