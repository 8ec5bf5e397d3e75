/*
 * Lists the user's activity sign-ups, with load-more support. Each row shows the cover, title,
 * date range, charge item, amount and a status label. The text, colors and background of the
 * status label depend on the pair activityStatus and orderStatus. Every status branch sets all the
 * shared styles, because recycled rows keep the look of whichever item they showed before.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.setViewColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ActivityMySignUpModel
import java.text.SimpleDateFormat
import java.util.Calendar

class ActivityMySignListAdapter : BaseQuickAdapter<ActivityMySignUpModel, BaseViewHolder>(R.layout.item_activity_my_sign_up_list),
    LoadMoreModule {
    init {
        // Registers the status label so the adapter's child-click listener fires when it is
        // tapped.
        addChildClickViewIds(R.id.tvActivityStatus)
    }

    override fun convert(holder: BaseViewHolder, item: ActivityMySignUpModel) {
        // coverImage may hold several comma-separated URLs, and only the first is loaded. For
        // example, "a.jpg,b.jpg" loads "a.jpg".
        holder.getView<ImageView>(R.id.ivCover)
			.load(item.coverImage.split(",")[0], R.drawable.ic_loading_big_16_9)
        holder.setText(R.id.tvTitle,item.activityName)
        holder.setText(R.id.tvTime,"活动时间：${item.startTime.getTitleText()}-${item.endTime.getTitleText()}")
        holder.setText(R.id.tvTimeType,item.chargeItemName)
        holder.setText(R.id.tvMoney,"￥${item.amountStr}")
        // The paid icon is hidden unless orderStatus is "2", whichever icon drawable the status
        // branch later sets.
        holder.setGone(R.id.ivHasPayStatus,item.orderStatus != "2")
        changeActivityStatus(holder,item)
    }

	/**
	 * Reads the string as epoch milliseconds and formats it in the device's default time zone as
	 * yyyy-MM-dd. It then swaps the dashes for dots, giving yyyy.MM.dd. Non-numeric input throws
	 * inside the try and yields "", so a bad timestamp shows as an empty side of the range.
	 */
	private fun String.getTitleText():String{
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = this.toLong()
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            var time = sdf.format(calendar.time)
            return time.replace("-",".")
        }catch (e :Exception){
            e.printStackTrace()
            return ""
        }
    }

    /**
     * For activityStatus "12", orderStatus "0" or "1" shows the payment button, "2" shows success,
     * and any other value shows a grey "payment timed out". For "13" or any other activityStatus,
     * orderStatus "2" shows success, and anything else shows a grey "ended" or "no longer valid"
     * text.
     */
    fun changeActivityStatus(holder: BaseViewHolder, item: ActivityMySignUpModel){
        val tvActivityStatus = holder.getView<TextView>(R.id.tvActivityStatus)
        when (item.activityStatus) {
            "12" -> {
                when (item.orderStatus) {
                    "0", "1" -> {
                        holder.itemView.setViewColorIsGray(false)
                        tvActivityStatus.text = "报名缴费"
                        tvActivityStatus.setBackgroundResource(R.drawable.bg_colorprim_r_4)
                        // Padding uses the dp extension, so 12f.dp converts 12 density-independent
                        // pixels into pixels for this screen.
                        tvActivityStatus.setPadding(12f.dp, 6f.dp, 12f.dp, 6f.dp)
                        tvActivityStatus.setTextColor(context.resources.getColor(R.color.white))

                        holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.color_primary))
                        holder.setTextColor(R.id.tvTitle,context.resources.getColor(R.color.common_333))
                        holder.setTextColor(R.id.tvTimeType,context.resources.getColor(R.color.color_primary))

                        holder.getView<ImageView>(R.id.ivHasPayStatus).setImageResource(R.drawable.activity_my_sign_up_has_pay_icon)
                    }
                    "2" -> {
                        activitySignUpSuccess(holder, tvActivityStatus)
                    }
                    else -> {
                        activityFinish(holder, tvActivityStatus, "缴费超时")
                    }
                }
            }
            "13" -> {
                //已结束
                if (item.orderStatus == "2"){
                    activitySignUpSuccess(holder, tvActivityStatus)
                }else{
                    activityFinish(holder, tvActivityStatus, "活动已结束")
                }
            }
            else -> {
                if(item.orderStatus == "2"){
                    activitySignUpSuccess(holder, tvActivityStatus)
                }else{
                    activityFinish(holder, tvActivityStatus, "活动已失效")
                }
            }
        }
    }

	/**
	 * Greys out the whole row and turns the label into plain grey text with a white background.
	 * The horizontal padding is zero, so the label no longer looks like a button.
	 */
	private fun activityFinish(holder: BaseViewHolder, tvActivityStatus: TextView, statusText: String) {
        holder.itemView.setViewColorIsGray(true)
        tvActivityStatus.text = statusText
        tvActivityStatus.setBackgroundResource(R.color.white)
        tvActivityStatus.setPadding(0, 6f.dp, 0, 6f.dp)
        tvActivityStatus.setTextColor(context.resources.getColor(R.color.font999))

        holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.font999))
        holder.setTextColor(R.id.tvTitle,context.resources.getColor(R.color.font999))
        holder.setTextColor(R.id.tvTimeType,context.resources.getColor(R.color.font999))

        holder.getView<ImageView>(R.id.ivHasPayStatus).setImageResource(R.drawable.activity_my_sign_up_has_pay_gray_icon)
    }

    /**
     * Clears any grey state left by a recycled row and shows an outlined primary-colored label
     * with primary-colored price and charge text.
     */
    private fun activitySignUpSuccess(holder: BaseViewHolder, tvActivityStatus: TextView) {
        holder.itemView.setViewColorIsGray(false)
        tvActivityStatus.text = "报名成功"
        tvActivityStatus.setBackgroundResource(R.drawable.bg_stroke_color_primary_corner4)
        tvActivityStatus.setPadding(12f.dp, 6f.dp, 12f.dp, 6f.dp)
        tvActivityStatus.setTextColor(context.resources.getColor(R.color.color_primary))

        holder.setTextColor(R.id.tvMoney,context.resources.getColor(R.color.color_primary))
        holder.setTextColor(R.id.tvTitle,context.resources.getColor(R.color.common_333))
        holder.setTextColor(R.id.tvTimeType,context.resources.getColor(R.color.color_primary))

        holder.getView<ImageView>(R.id.ivHasPayStatus).setImageResource(R.drawable.activity_my_sign_up_has_pay_icon)
    }
}
