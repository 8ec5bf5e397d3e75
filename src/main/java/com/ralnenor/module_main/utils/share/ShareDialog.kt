/*
 * Builds a bottom sheet of share and action buttons from the constructor flags and reports the
 * chosen action to the caller. getShowList turns the flags into an ordered list of (ShareEnum,
 * label, icon) entries, and showItems builds that list lazily on first use. The init block reads
 * the list first: only if it is non-empty does it inflate the layout, bind it and call initView.
 * initView lays the entries out in a five-column grid. Tapping an entry passes its ShareEnum to
 * mInterface and closes the dialog.
 */
package com.ralnenor.module_main.utils.share

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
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

class ShareDialog(
    context: Context,
    themeResId: Int,
    val mInterface: (ShareEnum) -> Unit,
    val isMine: Boolean = false,
    val isOnlyMine: Boolean = false,
    val showDislike: Boolean = false,//是否显示不喜欢
    val showFontSize: Boolean = false,//是否显示调整字体
    private val justShare: Boolean = false,//是否只用于分享（标题显示为“分享到”）
    private val canReward: Boolean = false,//是否显示设置打赏
    private val rewardAuth: Boolean = false,//是否打赏认证
    private val isVideoShare: Boolean = false,
    private val isCardShare: Boolean = false,
    private val isSaveShare: Boolean = false,
    private val isComplaint: Boolean = false,//查看他人  是否显示举报
    private val canEdit: Boolean = isMine,//是否可编辑
    private val isShowShare: Boolean = true//是否显示分享平台
) :
    Dialog(context, themeResId) {
    //展示的内容集合
    private val showItems by lazy {
        // First read in init, so the list is built once from the constructor flags and reused for
        // click and bind positions.
        getShowList()
    }

    /**
     * Returns false when the flags yield no entries, e.g. isShowShare = false, isMine = false and
     * every other flag false.
     */
    fun hasShareItems() = showItems.isNotEmpty()

    /**
     * Assigned only in init when showItems is non-empty; initView reads it, so initView must run
     * only after that assignment.
     */
    private lateinit var binding: DialogShareBinding

    /**
     * Worked order with isShowShare, isCardShare, isSaveShare, showFontSize and isMine all true:
     * SAVE, CARD, WECHAT, WECHAT_CIRCLE, COPY, FONT_SIZE, DELETE.
     */
    private fun getShowList(): MutableList<Pair<ShareEnum, Pair<String, Int>>> {
        val list = mutableListOf<Pair<ShareEnum, Pair<String, Int>>>()
        if (isShowShare) {
            list.apply {
                add(ShareEnum.WECHAT to ("微信" to R.drawable.icon_share_wechat))
                add(ShareEnum.WECHAT_CIRCLE to ("朋友圈" to R.drawable.icon_share_wechat_circle))
                add(ShareEnum.COPY to ("复制链接" to R.drawable.icon_share_copy))
            }
        }
        // CARD and SAVE are inserted at index 0, so SAVE, added last, ends up first and CARD
        // second.
        if (isCardShare)
            list.add(0, ShareEnum.CARD to ("名片分享" to R.drawable.card_share_icon))
        if (isSaveShare)
            list.add(0, ShareEnum.SAVE to ("保存" to R.drawable.save_share_icon))
        //调整字号
        if (showFontSize)
            list.add(ShareEnum.FONT_SIZE to ("调整字号" to R.drawable.icon_share_font_size))

        // Exactly one of these applies: the owner gets DELETE, while others get COMPLAINT only
        // when isComplaint is set.
        if (!isMine) {
            //举报
            if (isComplaint) list.add(
                ShareEnum.COMPLAINT to ("举报" to R.drawable.icon_share_complaint)
            )
        } else {
            //删除
            list.add(ShareEnum.DELETE to ("删除" to R.drawable.icon_share_delete))
        }

        return list
    }

    init {
        // With an empty list nothing is inflated and no content view is set.
        if (showItems.isNotEmpty()) {
            //如果操作选项不为空，就加载布局
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null)
            DataBindingUtil.bind<DialogShareBinding>(view)?.let {
                binding = it
            }
            setContentView(view)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            window?.setLayout(-1, -2)
            initView()
        }
    }


    private fun initView() {
        binding.root.setDialogPopupColorIsGray()

        // justShare switches the title between "分享到" and "更多".
        binding.textview.text = if (justShare) "分享到" else "更多"
        binding.rvItem.layoutManager =
            GridLayoutManager(context, 5)
        // The first argument, 5, matches the GridLayoutManager span count above.
        binding.rvItem.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                30.getDp(),
                0,
                false
            )
        )
        // Positions index into showItems, the same list handed to the adapter, so labels, icons
        // and click results stay aligned.
        binding.rvItem.adapter =
            ArrayRecyclerAdapter(showItems, R.layout.item_share, { pos ->
                //点击事件
                mInterface(showItems[pos].first)
                // Dismisses after the callback has run, for every entry.
                dismiss()
            }, { itemView, pos ->
                if (itemView is TextView) {
                    itemView.text = showItems[pos].second.first
                    itemView.setDrawable(
                        null,
                        null,
                        showItems[pos].second.second,
                        null
                    )
                }
            })

        // Debounced so repeated taps on cancel collapse into one dismiss.
        binding.btnCancel.onDebouncedClick { dismiss() }
    }
}
