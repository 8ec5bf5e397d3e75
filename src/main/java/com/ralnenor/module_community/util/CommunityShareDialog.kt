/*
 * Shows a full-width, content-height dialog of share targets and post actions, and reports the
 * chosen action as a ShareEnum through the mInterface callback. The init block inflates and binds
 * the layout, greys the whole view when either the global colorIsGray or the isGray flag is set,
 * and then calls initView. Constructor flags decide which optional rows initView reveals, so they
 * must be passed in at construction. Every action row calls the callback and then dismisses the
 * dialog.
 */
package com.ralnenor.module_community.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.colorIsGray
import com.ralnenor.lib_base.utils.setViewColorIsGray
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.DialogCommunityShareBinding
import com.ralnenor.module_main.utils.share.ShareEnum
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * The flags are read only while initView runs, so changing them afterwards has no effect on the
 * shown rows unless initView is called again.
 */
class CommunityShareDialog(context: Context, themeResId: Int, var mInterface: (shareType: ShareEnum) -> Unit, var showFontSize: Boolean = false, var isMine: Boolean = false, var justShare: Boolean = false, var isManager: Boolean = false, var showEdit: Boolean = false, var postModel: CommunityPostModel? = null, var isGray: Boolean = false) :
    Dialog(context, themeResId) {

    /**
     * Assigned in the init block from the bound inflated view, before initView reads it.
     */
    private lateinit var binding:DialogCommunityShareBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_community_share, null)
        DataBindingUtil.bind<DialogCommunityShareBinding>(view)?.let {
            binding = it
        }
        setContentView(view)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Greying runs on the root view before initView, so it covers every row, including those
        // revealed later.
        if (colorIsGray || isGray) {
            setViewColorIsGray(binding.root, true)
        }
        initView()
    }

    /**
     * With justShare true, only the title is set and no optional row is toggled, so those rows
     * keep whatever visibility the layout gives them.
     */
    fun initView(){
        binding.textview.text = if(justShare) "分享到" else "更多"
        if (!justShare){
            if (showFontSize){
                binding.tvFontSize.visible()
            } else {
                binding.tvFontSize.gone()
            }
            if (isManager){
                // The pin and highlight rows take their label and selected state from the post's
                // current flags, so one row serves as both the set and the undo action.
                postModel?.let {
                    if (it.isTop!!){
                        binding.tvTopping.isSelected = true
                        binding.tvTopping.text = "取消置顶"
                    } else {
                        binding.tvTopping.isSelected = false
                        binding.tvTopping.text = "置顶"
                    }
                    if (postModel!!.isGood!!){
                        binding.tvRefining.isSelected = true
                        binding.tvRefining.text = "取消加精"
                    } else {
                        binding.tvRefining.isSelected = false
                        binding.tvRefining.text = "加精"
                    }
                }
                binding.tvTopping.visible()
                binding.tvRefining.visible()
            }
            // Example: isMine true, isManager true, showEdit false shows delete plus pin and
            // highlight, but no edit. Non-owners get only the complaint row here.
            if (!isMine){
                binding.tvComplaint.visible()
            }else{
                if(isManager){
                    if(showEdit){
                        binding.tvCommunityModify.visible()
                        binding.tvCommunityDelete.visible()
                    } else {
                        binding.tvCommunityDelete.visible()
                    }
                }else{
                    binding.tvCommunityDelete.visible()
                }
            }
        }
        // Listeners are attached to all rows whether or not they are visible; the cancel button
        // alone dismisses without calling the callback.
        binding.tvComplaint.onDebouncedClick {mInterface.invoke(ShareEnum.COMPLAINT);dismiss() }
        binding.tvWechat.onDebouncedClick { mInterface.invoke(ShareEnum.WECHAT);dismiss() }
        binding.tvWechatCircle.onDebouncedClick { mInterface.invoke(ShareEnum.WECHAT_CIRCLE);dismiss() }
        binding.tvSina.onDebouncedClick { mInterface.invoke(ShareEnum.WEIBO);dismiss() }
        binding.tvQQ.onDebouncedClick { mInterface.invoke(ShareEnum.QQ);dismiss() }
        binding.tvDingding.onDebouncedClick { mInterface.invoke(ShareEnum.DINGDING);dismiss() }
        binding.tvCopy.onDebouncedClick { mInterface.invoke(ShareEnum.COPY);dismiss() }
        binding.tvFontSize.onDebouncedClick { mInterface.invoke(ShareEnum.FONT_SIZE);dismiss() }
        binding.btnCancel.onDebouncedClick { dismiss() }
        binding.tvTopping.onDebouncedClick { mInterface.invoke(ShareEnum.TOPPING);dismiss() }
        binding.tvRefining.onDebouncedClick { mInterface.invoke(ShareEnum.REFINING);dismiss() }
        binding.tvCommunityModify.onDebouncedClick { mInterface.invoke(ShareEnum.EDIT);dismiss() }
        binding.tvCommunityDelete.onDebouncedClick { mInterface.invoke(ShareEnum.DELETE);dismiss() }
    }
}
