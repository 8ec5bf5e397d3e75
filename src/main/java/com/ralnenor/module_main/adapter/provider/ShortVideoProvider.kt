/*
 * Binds one short-video row of the home feed. convert attaches a data binding to the recycled item
 * view and fills the text fields from the HomeNewsBean. It then configures the lcvVideo player
 * with a new thumbnail ImageView, this row's position and the shared SHORT_VIDEO_TAG, and sets it
 * up lazily with the first resource URL. Thumbnail clicks start playback, and the fullscreen
 * button goes through resolveFullBtn. Clicks on the collection entry and on the whole row send the
 * row's current adapter position to the OnItemVideoClickListener. Since convert runs on every
 * bind, each call builds a new thumbnail and registers the listeners again.
 */
package com.ralnenor.module_main.adapter.provider

import android.view.View
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.module_community.view.SampleCoverFullVideo
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.HomeItemShortVideoBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.utils.transformNumForW

import me.drarebex.utils.ktx.onDebouncedClick

/** The play tag of the short-video list's players. */
const val SHORT_VIDEO_TAG = "short_video"

/**
 * 短视频
 */
class ShortVideoProvider(
    private val onItemClickListener: OnItemVideoClickListener,
    private val channelId: String? = null
) :
    HomeCardNewsWithBottomCloseView() {
    override val itemViewType: Int get() {
        return HomeNewsType.SHORT_VIDEO.value
    }

    override val layoutId: Int get() {
        return R.layout.home_item_short_video
    }

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // If no binding comes back for the item view, convert returns early and the row keeps
        // whatever it showed before.
        val binding = DataBindingUtil.bind<HomeItemShortVideoBinding>(helper.itemView) ?: return
        //用户昵称
        binding.tvSendNewsName.text = item.u_nickname
        //视频标题
        binding.tvNewsContent.text = item.n_title
        //视频评论次数
        binding.tvSendWatchNum.text = if (item.comment_num > 0) "${
            transformNumForW(
                item.comment_num
            )
        }评论" else ""
        //时间
        binding.tvSendNewsTime.text = item.display_time
        // A new ImageView is made on each bind to act as the player's cover. With a null or empty
        // n_cover_url it shows the 16:9 loading drawable; otherwise it loads the first cover URL,
        // using that same drawable as placeholder and error image.
        val imageView = ImageView(context)
        if (item.n_cover_url.isNullOrEmpty()) imageView.setImageResource(R.drawable.ic_loading_big_16_9) else imageView.loadDefault(
            item.n_cover_url[0], R.drawable.ic_loading_big_16_9, R.drawable.ic_loading_big_16_9
        )
        //播放
        imageView.onDebouncedClick { binding.lcvVideo.startPlayLogic() }
        // This listener only logs; it does not affect playback.
        binding.lcvVideo.setOnClickStartListener { logError("Video onStart") }

        binding.lcvVideo.apply {
            this.backButton.visibility = View.GONE
            this.titleTextView.visibility = View.GONE
            //观看播放数
            this.setWatchNum(if ((item.watch_num ?: 0) > 0) "${transformNumForW(item.watch_num)}次观看" else "")
            //设置全屏按键图标
            this.setEnlargeImageRes(R.drawable.live_video_full_screem_icon)
            this.setShrinkImageRes(R.drawable.live_video_cancel_full_screem)
            this.setThumbImageView(imageView)
            // The position and tag together mark this player as the list's player at this row, so
            // they must be set again whenever the holder is rebound to another item.
            this.setPlayPosition(helper.absoluteAdapterPosition)
            this.setPlayTag(SHORT_VIDEO_TAG)
            //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
            this.setAutoFullWithSize(true)
            this.setShowFullAnimation(false)
            this.setLooping(false)
            // Controls hide 1500 ms after they appear.
            this.setDismissControlTime(1500)
            this.setNeedShowWifiTip(false)
            this.setIsTouchWiget(false)
            this.fullscreenButton.onDebouncedClick {
                this@ShortVideoProvider.resolveFullBtn(binding.lcvVideo)
            }

        }
        // When there is no first resource URL, the player is set up with an empty string.
        binding.lcvVideo.setUpLazy(item.n_resource_url.tryGet(0) ?: "", false, null, null, "")
        // Read at click time, so the click handlers below report the row's current position even
        // if the list shifts later.
        val position = { helper.absoluteAdapterPosition }
        //合集入口
        if (item.video_pack_info?.is_video_pack == 1) {
            // Example: video_num 12 gives "共12个视频"; a null video_num gives "共0个视频".
            binding.layoutCollection.visible()
            binding.tvCollectionTitle.text = item.video_pack_info?.title ?: ""
            binding.tvVideoCount.text = "共" + (item.video_pack_info?.video_num ?: 0) + "个视频"
            binding.layoutCollection.onDebouncedClick {
                // If the holder no longer has an adapter position, the click is dropped instead of
                // sending NO_POSITION to the listener.
                position().let { if (it != RecyclerView.NO_POSITION) onItemClickListener.clickToCollection(it) }
            }
        } else {
            binding.layoutCollection.gone()
        }
        // The same position guard applies to whole-row clicks.
        binding.root.setOnClickListener {
            position().let { if (it != RecyclerView.NO_POSITION) onItemClickListener.clickItem(it) }
        }
    }

    /**
     * Opens the player's window fullscreen view first, then lets its orienUtils handle the
     * orientation for this click.
     */
    private fun resolveFullBtn(standardGSYVideoPlayer: SampleCoverFullVideo) {
        standardGSYVideoPlayer.startWindowFullscreen(context, false, true)
        standardGSYVideoPlayer.orienUtils.resolveByClick()
    }
}
