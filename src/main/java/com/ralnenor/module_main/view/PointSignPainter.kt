/*
 * Draws each day cell of a calendar as a monthly sign-in chart. setMonthSignInfo stores a month's
 * record in monthSignMap and asks the calendar to redraw. The calendar then calls the onDraw
 * methods for each cell. onDrawCurrentMonthOrWeek looks up that month's record and picks one of
 * four states: make-up, unsigned, signed or pending. Today always gets the signed-today icon and
 * label, while disabled days and days of other months draw nothing.
 */
package com.ralnenor.module_main.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.dpf
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.setRalnenorFont
import com.ralnenor.module_main.model.MonthlySignIn
import com.necer.calendar.ICalendar
import com.necer.enumeration.CheckModel
import com.necer.painter.CalendarPainter
import com.necer.utils.CalendarUtil

import org.joda.time.LocalDate

class PointSignPainter(
        private val mContext: Context,
        private val mICalendar: ICalendar
) : CalendarPainter {
    private val mTextPaint: Paint
    private val mBgPaint: Paint
    private val mBitmapPaint: Paint
    private val mCircleRadius = 12.dp
    protected var mHolidayList: MutableList<LocalDate> = ArrayList()
    protected var mWorkdayList: MutableList<LocalDate> = ArrayList()
    private val mSignBgPaint: Paint

    /**
     * Builds a fresh anti-aliased, centered Paint with the app font on every read. Because of
     * this, the four paints assigned in init are separate objects, and setting one's color leaves
     * the others unchanged.
     */
    private val paint: Paint
        get() {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.textAlign = Paint.Align.CENTER
            paint.setRalnenorFont()
            return paint
        }

    init {
        mTextPaint = paint
        mBgPaint = paint
        mBitmapPaint = paint
        mSignBgPaint = paint
        mSignBgPaint.color = Color.parseColor("#FF9450")
        mBgPaint.color = Color.parseColor("#F5F5F5")
        for (date in CalendarUtil.getHolidayList()) {
            mHolidayList.add(LocalDate(date))
        }
        for (date_ in CalendarUtil.getWorkdayList()) {
            mWorkdayList.add(LocalDate(date_))
        }
        mICalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED)
    }

    /**
     * The key is "year-month", and the reader builds the month from the int monthOfYear. Callers
     * of setMonthSignInfo must therefore pass months without zero padding, such as "3" rather than
     * "03", or lookups miss.
     */
    val monthSignMap = HashMap<String, MonthlySignIn>()

    /**
     * Replaces any record already stored for that month, then triggers a calendar redraw.
     */
    fun setMonthSignInfo(year: String, month: String, monthlySignIn: MonthlySignIn) {//设置每个月的签到记录
        monthSignMap["$year-$month"] = monthlySignIn
        mICalendar.notifyCalendar()
    }

    override fun onDrawToday(canvas: Canvas, rectF: RectF, localDate: LocalDate, selectedDateList: List<LocalDate>) {
        drawBitmap(R.drawable.ic_month_signed_today, canvas, rectF)
        drawSignInfo(canvas, rectF, "今日已签", Color.parseColor("#005887"), false)
    }

    override fun onDrawDisableDate(canvas: Canvas, rectF: RectF, localDate: LocalDate) {

    }

    override fun onDrawLastOrNextMonth(canvas: Canvas, rectF: RectF, localDate: LocalDate, selectedDateList: List<LocalDate>) {
    }

    override fun onDrawCurrentMonthOrWeek(canvas: Canvas, rectF: RectF, localDate: LocalDate, selectedDateList: List<LocalDate>) {
        val monthlySignIn = monthSignMap["${localDate.year}-${localDate.monthOfYear}"]
        // toDate() gives the start of the day, so every day that has begun, including today, takes
        // this past branch. Later days show as pending.
        if (localDate.toDate().time < System.currentTimeMillis()) {
            // Defaults to 0 when there is no record. No day of the month is 0, so no day is drawn
            // as a make-up day then.
            val complementDay = monthlySignIn?.complementSignedDay ?: 0
            if (complementDay == localDate.dayOfMonth) {
                drawSelectBg(canvas, rectF)
                drawSolar(canvas, rectF, localDate, mContext.resources.getColor(R.color.common_333))
                drawSignInfo(canvas, rectF, "补签", Color.WHITE, true)
            } else {
                // A missing record or missing list counts as unsigned, so every past day of a
                // month without data shows "未签到".
                val signed = monthlySignIn?.signedDays?.contains(localDate.dayOfMonth) ?: false
                if (!signed) {//未签到
                    drawSelectBg(canvas, rectF)
                    drawSolar(canvas, rectF, localDate, mContext.resources.getColor(R.color.common_333))
                    drawSignInfo(canvas, rectF, "未签到", mContext.resources.getColor(R.color.cccccc), false)
                } else {
                    drawBitmap(R.drawable.ic_month_signed_last, canvas, rectF)
                    drawSignInfo(canvas, rectF, "已签", mContext.resources.getColor(R.color.cccccc), false)
                }
            }
        } else {
            drawSolar(canvas, rectF, localDate, mContext.resources.getColor(R.color.cccccc))
            drawSignInfo(canvas, rectF, "待签到", Color.parseColor("#FF9450"), false)
        }
    }


    /**
     * Places the bitmap's top-left corner 12dp left of and 24dp above the cell center.
     */
    private fun drawBitmap(res: Int, canvas: Canvas, rectF: RectF) {
        val bitmap = BitmapFactory.decodeResource(mContext.resources, res)
        canvas.drawBitmap(
                bitmap,
                rectF.centerX() - 12.dpf,
                rectF.centerY() - 24.dpf,
                mBitmapPaint
        )
    }


    private fun drawSelectBg(canvas: Canvas, rectF: RectF) {
        canvas.drawCircle(rectF.centerX(), rectF.centerY() - 10.dpf, mCircleRadius.toFloat(), mBgPaint)
    }


    private fun drawSolar(canvas: Canvas, rectF: RectF, localDate: LocalDate, color: Int) {
        mTextPaint.textSize = 16.dpf
        mTextPaint.color = color
        canvas.drawText(localDate.dayOfMonth.toString(), rectF.centerX(), rectF.centerY() - 3.dpf, mTextPaint)
    }

    /**
     * Shares mTextPaint with drawSolar, so it resets color and size on each call. With needBg, it
     * first draws a rounded strip under the label: inset 7dp per side, from centerY+5dp to
     * centerY+19dp, with 3dp corners. The label's baseline sits at centerY+15dp.
     */
    private fun drawSignInfo(canvas: Canvas, rectF: RectF, text: String, textColor: Int, needBg: Boolean = false) {
        mTextPaint.color = textColor
        mTextPaint.textSize = 10.dpf
        if (needBg) {
            canvas.drawRoundRect(rectF.left + 7.dp, rectF.centerY() + 5.dp, rectF.right - 7.dp, rectF.centerY() + 19.dp, 3.dpf, 3.dpf, mSignBgPaint)
        }
        canvas.drawText(text, rectF.centerX(), rectF.centerY() + 15.dp, mTextPaint)
    }

    private fun getBaseLineY(rectF: RectF): Float {
        val fontMetrics = mTextPaint.fontMetrics
        val top = fontMetrics.top
        val bottom = fontMetrics.bottom
        return rectF.centerY() - top / 2 - bottom / 2
    }

}
