/*
 * A bottom dialog that shows seven share targets in a five-column grid. Tapping a cell passes its
 * ShareEnum to mInterface and then closes the dialog. The constructor inflates and binds the
 * layout, sets full width and wrap-content height, then calls initView to fill the grid. justShare
 * only picks the header label.
 */
package com.ralnenor.module_main.utils.share

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.setDrawable
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ArrayRecyclerAdapter
import com.ralnenor.module_main.databinding.DialogShareBinding
import me.drarebex.utils.ktx.onDebouncedClick

open class ShareCardDialog(
    context: Context,
    themeResId: Int,
    val mInterface: (ShareEnum) -> Unit,
    private val justShare:Boolean = false
) : Dialog(context, themeResId) {
    /**
     * Assigned only if DataBindingUtil.bind returns non-null; initView reads it right after, so
     * the layout must support data binding.
     */
    private lateinit var binding:DialogShareBinding
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null)
        DataBindingUtil.bind<DialogShareBinding>(view)?.let {
            binding = it
        }
        setContentView(view)
        // Runs after setContentView so the dialog spans the full screen width.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    private fun initView(){
        setDialogPopupColorIsGray(binding.root)
        binding.textview.text = if(justShare)"分享到" else "更多"
        binding.rvItem.layoutManager = GridLayoutManager(context,5)
        // The spacing decoration's span count of 5 matches the GridLayoutManager's, so the columns
        // space evenly.
        binding.rvItem.addItemDecoration(GridSpacingItemDecoration(5,30.getDp(),0,false))
        // Each entry is a ShareEnum paired with a label and a top drawable. List order is grid
        // order: five items fill the first row and two go on the second.
        val list = arrayListOf<Pair<ShareEnum,Pair<String,Int>>>(
            ShareEnum.SAVE to ("保存" to R.drawable.save_share_icon),
            ShareEnum.WECHAT to ("微信" to R.drawable.icon_share_wechat),
            ShareEnum.WECHAT_CIRCLE to ("朋友圈" to R.drawable.icon_share_wechat_circle),
            ShareEnum.WEIBO to ("微博" to R.drawable.icon_share_weibo),
            ShareEnum.QQ to ("QQ" to R.drawable.icon_share_qq),
            ShareEnum.DINGDING to ("钉钉" to R.drawable.icon_share_dingding),
            ShareEnum.COPY to ("复制链接" to R.drawable.icon_share_copy)
        )
        binding.rvItem.adapter = ArrayRecyclerAdapter(list,R.layout.item_share,
            {
                // The callback runs before dismiss and looks up the tapped entry by its adapter
                // position.
                mInterface(list[it].first)
                dismiss()
            },
            { view, position ->
                if(view is TextView){
                    view.text = list[position].second.first
                    view.setDrawable(topResourceId = list[position].second.second)
                }
            }
        )
        // Cancel only dismisses, so mInterface is never called on this path.
        binding.btnCancel.onDebouncedClick {
            dismiss()
        }
    }
}
