/*
 * Shows a centered popup where the user toggles reasons in a grid of strings and sends them
 * through a string callback. setListData wraps each string in an unselected SelectStrModel inside
 * mList, which the adapter displays. Tapping an item flips its isSelect, redraws that row and
 * calls reloadSubmitStatus, which switches the button label between its default text and a submit
 * text. The button sends either the default text or the selected values, and dismiss clears every
 * selection, so each showing starts empty.
 */
package com.ralnenor.lib_common.view.complaintpopup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.lib_common.R
import com.ralnenor.lib_common.model.SelectStrModel
import com.lxj.androidktx.core.vertical

import me.drarebex.utils.ktx.onDebouncedClick

class ComplaintPopupWindow(val context: Context):PopupWindow(context){

    /*
    * View
    * */
    lateinit var mView:View
    lateinit var disLikeTextView:TextView  //提交
    lateinit var bgLayout:LinearLayout
    lateinit var complaintList:RecyclerView

    /*
    * 控制变量
    * */
    var mList:MutableList<SelectStrModel> = ArrayList()
    /*
    * 适配器
    * */
    lateinit var mAdapter:Adapter<SelectStrModel>

    /**
     * initView must run first, because customRecycleView uses complaintList, which initView looks
     * up.
     */
    init {
        initView()
        customRecycleView()
    }

    private fun initView(){
        mView = LayoutInflater.from(context).inflate(R.layout.common_popup_complaint,null)
        mView.setDialogPopupColorIsGray()

        disLikeTextView = mView.findViewById(R.id.tv_dislike)
        complaintList = mView.findViewById(R.id.rv_complaint_list)
        bgLayout = mView.findViewById(R.id.ll_bg)

        contentView = mView
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Being focusable lets the popup receive input such as the back key while it is open.
        isFocusable = true

        disLikeTextView.onDebouncedClick {
            // The label decides what is sent. The default label means nothing is selected, so that
            // text itself is sent. Otherwise the selected values are joined, so selected "a" and
            // "c" give "a,c".
            if( disLikeTextView.text == "不感兴趣"){
                mCallback?.invoke("不感兴趣")
            }else{
                var array :MutableList<String> = ArrayList()
                mList?.map {
                    if(it.isSelect){
                        array.add(it.value)
                    }
                }
                mCallback?.invoke(array.joinToString(","))
            }

           dismiss()
        }
    }

    /**
     * This runs on every close, including after the button press, so selections and the label
     * reset; mAdapter is already set by init.
     */
    override fun dismiss() {
        mList?.map {
            it.isSelect = false
        }
        mAdapter.notifyDataSetChanged()
        reloadSubmitStatus()
        super.dismiss()
    }

    fun show(parentView:View){
        showAtLocation(parentView,Gravity.CENTER,0,0)
    }


    /**
     * 判断 PopupWindow 是否应该显示在 View 的上方
     */
    fun calculatePopWindowPos(view: View, parentView: View):Int{
        val anchorLoc = IntArray(2);
        // 获取anchor View在屏幕的位置
        view.getLocationOnScreen(anchorLoc);
        val anchorHeight = view.height
        // 获取屏幕的height
        val screenHeight = ScreenUtils.getAppScreenHeight()
        val pos:Int
        val dy:Int
        // With less than 343dp below the anchor, the y goes above it: anchor top minus 343dp plus
        // anchor height, otherwise anchor bottom, plus 5dp either way. E.g. top 1000px, height
        // 100px, screen 1800px at 3x: spaceBottom 700 < 1029, so 1000-1029+100+15 = 86.
        val spaceBottom = screenHeight - anchorLoc[1] - anchorHeight
        if (spaceBottom < getDp(343)){
            setBackgroundDrawable(context.getDrawable(R.drawable.common_rotate_detail_dislike_pop_bg))

            pos =  anchorLoc[1] - getDp(343) + anchorHeight  //anchorView 位置  - 弹窗高度
            dy = getDp(5)
        }else{
            setBackgroundDrawable(context.getDrawable(R.drawable.common_complaint_bg))

            pos =  anchorLoc[1]  + anchorHeight
            dy = getDp(5)
        }


        return pos + dy
    }




    /**
     * 设置mAdapter
     */
    private fun customRecycleView(){

        complaintList.vertical(2,true)

        complaintList.addItemDecoration(GridSpacingItemDecoration(2,getDp(15),false))
        mAdapter = getAdapter(R.layout.common_item_popup_complaint,{
                helper, item ->

            helper.setText(R.id.tv_name,item.value)

            // Both branches set both the color and the background, because recycled rows keep
            // whatever the previous item set.
            if (item.isSelect){
                helper.setTextColor(R.id.tv_name,context.resources.getColor(R.color.common_color_primary))
                helper.setBackgroundResource(R.id.rl_bg,R.drawable.common_bg_ffaa00_line_15)


            }else{
                helper.setTextColor(R.id.tv_name,Color.parseColor("#666666"))
                helper.setBackgroundResource(R.id.rl_bg,R.drawable.common_bg_e6e6e6_line_15)
            }

        },mList)

        complaintList.adapter = mAdapter

        // Toggles one item, redraws only that row with notifyItemChanged, then recomputes the
        // button label.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var model = mList!![position]

            model!!.isSelect = !model!!.isSelect
            mAdapter.notifyItemChanged(position)

            reloadSubmitStatus()
        }
    }
    /**
     * 回调闭包
     */
    var mCallback:((data:String) -> Unit)? = null
    fun setCallBack(callBack:((data:String) -> Unit)){
        mCallback = callBack
    }

    /**
     * Each string becomes its own unselected item, so duplicates stay as separate entries.
     */
    fun setListData(dataList:List<String>){
        mList!!.clear()
        dataList?.map {
            var model = SelectStrModel(it)
            mList!!.add(model)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 刷新提交状态
     */
    fun reloadSubmitStatus(){
        // The loop stops at the first selected item, so one selection is enough for the submit
        // label; an empty list gets the default label.
        mList?.map {
            if (it.isSelect){
                disLikeTextView.text = "提交"
                return
            }
        }
        disLikeTextView.text = "不感兴趣"
    }
}
