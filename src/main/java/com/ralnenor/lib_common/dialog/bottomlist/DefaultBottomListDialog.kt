/*
 * Shows a bottom dialog with a title, a close icon and a list of strings; tapping a row passes its
 * text and index to DefaultBottomListDialogInterface and then dismisses. onCreate sets the layout
 * and sizes the window, then initView finds the views and calls initRecycleView. That call must
 * come before the row listener is attached, because initRecycleView is what assigns mAdapter.
 */
package com.ralnenor.lib_common.dialog.bottomlist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_common.R
import com.lxj.androidktx.core.divider

import me.drarebex.utils.ktx.onDebouncedClick

class DefaultBottomListDialog(
    context: Context,
    themeResId: Int,
    val mList:MutableList<String>,
    val title:String,
    val mInterface:DefaultBottomListDialogInterface): Dialog(context,themeResId) {

    /*
    * View
    * */
    lateinit var titleText:TextView
    lateinit var cancelImage:ImageView


    lateinit var commonList:RecyclerView
    lateinit var mAdapter:Adapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_dialog_default_bottom_list)
        val window = window
        if (window != null) {
            // The window fills the screen width, and its height follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        initView()
    }


    private fun initView(){
        titleText = findViewById(R.id.tv_title)
        cancelImage = findViewById(R.id.img_cancel)
        commonList = findViewById(R.id.rv_list)
        titleText.text = title


        initRecycleView()

        cancelImage.onDebouncedClick {
            dismiss()
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            mInterface.onClick(mAdapter.data[position],position)
            dismiss()

        }
    }

    private fun initRecycleView(){
        mAdapter = getAdapter(R.layout.common_item_default_bottom_list,{
                helper, item ->

            helper.setText(R.id.tv_name,item)

        },mList)
        commonList.adapter = mAdapter

        commonList.divider()


    }

    interface DefaultBottomListDialogInterface{
        fun onClick(text:String,position:Int)
    }


}
