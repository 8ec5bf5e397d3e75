/*
 * Builds a full-screen popup for choosing an option from an AtOptionModel tree. The init block
 * picks a list view by totalLevel, wraps it in the leader layout, and wires the blank-area, reset
 * and confirm clicks to the onOptionReset and onOptionSelect callbacks. The wired lambdas read
 * these properties when clicked, so callbacks assigned after construction still take effect.
 * showAsDropDown resizes the popup to fill from below the anchor to the screen bottom.
 */
package com.ralnenor.module_main.widget.at_select_option

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.LayoutPopupLeaderBinding
import com.ralnenor.module_main.model.AtOptionModel
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 看板选择
 * from 不同的页面  看板选择逻辑的不同。
 * */
const val TYPE_FROM_NORMAL = 0
/**
 * TYPE_FROM_RIGHT swaps the confirm button background and is passed on to the linkage and bread
 * views.
 */
const val TYPE_FROM_RIGHT = 1
class AtBoardPopupWindow(context: Context, atOptionModel: AtOptionModel,  typeFrom:Int = TYPE_FROM_NORMAL) :
    PopupWindow() {
    /**
     * 重置按钮的回调
     */
    fun setOnOptionReset(value: () -> Unit) { onOptionReset = value }
    /**
     * The setter gets another JVM name because setOnOptionReset above has the same JVM signature
     * as the generated setter.
     */
    @set:JvmName("assignOnOptionReset")
    var onOptionReset: () -> Unit = {}

    /**
     * 选中
     */
    fun setOnOptionSelect(value: (AtOptionModel) -> Unit) { onOptionSelect = value }
    @set:JvmName("assignOnOptionSelect")
    var onOptionSelect: (AtOptionModel) -> Unit = {}


    //popupWindow定义
    init {
        // contentView stays null when children is null or empty, or when totalLevel is 0.
        contentView =
            atOptionModel.children.takeIf { !(it.isNullOrEmpty()) }
            ?.let {
                val view = when (atOptionModel.totalLevel) {
                    0 -> null
                    1 -> AtSingleChoiceListView(context).apply {
                        // Inserts a "不限" item with parentId 0 at the front unless the first item
                        // is already "不限" or "最新留言". This changes the model's own children list,
                        // so building the popup again from the same model does not add a second
                        // one.
                        if (it[0].name != "不限" && it[0].name != "最新留言"){
                            it.add(0, AtOptionModel().also {
                                it.parentId = 0
                                it.name = "不限"
                            })
                        }

                        setData(it)

                        onItemClick = { item ->
                            with(item) {
                                // Only a "不限" item with a null or 0 parentId resets. Any other tap
                                // selects at once, because llSet is shown only for the bread and
                                // linkage views.
                                if (name == "不限" &&
                                    (parentId == null ||
                                            parentId == 0)
                                ) {
                                    onOptionReset()
                                } else {
                                    onOptionSelect(this)
                                }
                            }

                        }
                    }
                    2 -> AtLinkageListView(context, typeFrom = typeFrom).apply {
                        setData(it)

                    }
                    else -> AtBreadSelectView(context).apply {
                        setFrom(typeFrom)
                        setList(atOptionModel.name?:"",it)

                    }
                }


                view
            }?.let {
                val binding = DataBindingUtil.inflate<LayoutPopupLeaderBinding>(
                    LayoutInflater.from(context), R.layout.layout_popup_leader, null, false
                )
                //看板筛选 特殊处理时
                if (typeFrom == TYPE_FROM_RIGHT){
                    binding.tvConfirm.setBackgroundResource(R.drawable.bg_rights_r5)

                }
                setDialogPopupColorIsGray(binding.root)
                // List views get a fixed 280dp height, while the bread view keeps its own height.
                if (it is AtLinkageListView || it is AtSingleChoiceListView) {
                    it.height(280.dp)
                }

                binding.layoutContent.addView(it)
                //设置空白区域点击事件
                binding.viewEmpty.onDebouncedClick {
                    dismiss()
                }
                if ( it is AtBreadSelectView || it is AtLinkageListView){
                    binding.llSet.visible()
                }
                //重置按钮
                binding.tvReset.onDebouncedClick {
                    onOptionReset()
                }
                //完成按钮
                binding.tvConfirm.onDebouncedClick { _ ->
                    if (it is AtBreadSelectView) {
                        it.selectModel?.let {
                            onOptionSelect(it)
                        }
                    } else if (it is AtLinkageListView) {
                        // Confirm prefers the second-level pick and falls back to the first level.
                        // If neither is set, or if the view is the single-choice list, nothing is
                        // called.
                        if (it.selectTwoData != null) {
                            it.selectTwoData?.let { model ->
                                onOptionSelect(model)
                            }
                        } else {
                            it.selectOneData?.let { model ->
                                onOptionSelect(model)
                            }
                        }
                    }


                }



                binding.root
            }
        // Both start as MATCH_PARENT, and showAsDropDown replaces the height.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun showAsDropDown(anchor: View?) {
        val location = intArrayOf(0, 0)
        anchor?.getLocationInWindow(location)
        // For example, an anchor at y=300 with height 120 on a 2000px screen gives
        // 2000-300-120=1580. A null anchor leaves location at 0, so the popup takes the full
        // screen height.
        height = screenHeight() - location[1] - (anchor?.height ?: 0)
        super.showAsDropDown(anchor)
    }
}
