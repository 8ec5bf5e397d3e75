/*
 * Renders an AI assistant conversation as a multi-type RecyclerView list. getItemType returns each
 * AiAssistantModel's type field, which selects one of the item providers registered in init to
 * bind that row. The header, news, video and photo providers build nested lists with the
 * getAdapter helper and open detail, web or preview activities on taps. The text provider reads
 * the shared companion fields showWordAnimPosition and showWordAnimStartTime to reveal one row
 * word by word. Header taps, refresh requests and the end of each text row's display are reported
 * through the OnAiTypeActionListener passed to the constructor.
 */
package com.ralnenor.module_main.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.clickSpan
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.NewsDetailActivity
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.activity.VideoDetailActivity
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.model.AiAssistantModel
import com.ralnenor.module_main.model.AiNewsItem
import com.ralnenor.module_main.widget.AiWordByWordShowTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * The listener is only captured by the provider lambdas built in init; the adapter keeps no field
 * for it.
 */
class AiAssistantAdapter(listener: OnAiTypeActionListener) :
    BaseProviderMultiAdapter<AiAssistantModel>() {

    companion object {

        const val ViewTypeEmpty = 0

        // 短篇风格回答
        const val ViewTypeStyleText = 1

        // 图片风格回答
        const val ViewTypeStylePhoto = 2

        // 新闻风格回答
        const val ViewTypeStyleNews = 3

        // 视频风格回答
        const val ViewTypeStyleVideo = 4

        // 无法回答的异常解答
        const val ViewTypeStyleError = 5

        // 提问显示在页面的布局
        const val ViewTypeAsk = 10

        // 页面没有任何数据时的提示图 以及下方的尝试问题
        const val ViewTypeHeader = 20

        // 底部用来占位置
        const val ViewTypeSpace = 30

        // 底部loading布局
        const val ViewTypeLoading = 40

        /**
         * Time in milliseconds at which showWordAnimPosition was last assigned; the text provider
         * subtracts it from the current time so a row rebound mid-reveal resumes rather than
         * restarting.
         */
        private var showWordAnimStartTime = 0L
        /**
         * Adapter position of the single text row to reveal progressively, or -1 for none. Any
         * assignment, including the reset to -1 done by the text provider, also restamps
         * showWordAnimStartTime.
         */
        var showWordAnimPosition = -1
            set(value) {
                showWordAnimStartTime = System.currentTimeMillis()
                field = value
            }

    }

    /**
     * Each provider's itemViewType must be distinct and must equal the type values carried by the
     * models, since getItemType returns that value unchanged.
     */
    init {
        // The header hands over a possibly null suggestion string; null becomes an empty string
        // because onHeadClickItem takes a non-null String.
        addItemProvider(AiTypeStyleHead(
            clickItem = { listener.onHeadClickItem(it ?: "") },
            clickRefresh = { listener.onHeadRefresh(it) }
        ))
        addItemProvider(AiTypeAskProvide())
        addItemProvider(AiTypeStyleText(
            textAnimEndCallback = { listener.onTextAnimalEnd(it) }
        ))
        addItemProvider(AiTypeStyleNews())
        addItemProvider(AiTypeStyleVideo())
        addItemProvider(AiTypeStylePhoto())
        addItemProvider(AiTypeEmpty())
        addItemProvider(AiTypeStyleError())
        addItemProvider(AiTypeSpace())
        addItemProvider(AiTypeLoading())
    }

    class AiTypeAskProvide : BaseItemProvider<AiAssistantModel>() {

        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_ask
        override val itemViewType: Int
            get() = ViewTypeAsk

        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
            // The asked question is carried in the same answerText field that answers use.
            helper.setText(R.id.tvAskContent, item.content?.answerText)
        }
    }

    class AiTypeEmpty : BaseItemProvider<AiAssistantModel>() {
        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_empty
        override val itemViewType: Int
            get() = ViewTypeEmpty

        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
            // A null content, a null answerText and an empty answerText all fall back to the fixed
            // apology text.
            helper.setText(R.id.tvEmpty,
                if (item.content?.answerText.isNullOrEmpty()) "抱歉，暂未找到答案" else item.content?.answerText
            )
        }
    }

    class AiTypeStyleError : BaseItemProvider<AiAssistantModel>() {
        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_error
        override val itemViewType: Int
            get() = ViewTypeStyleError

        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
            // Uses the same fallback rule as the empty row, writing into a view with the same id
            // inside its own layout.
            helper.setText(R.id.tvEmpty,
                if (item.content?.answerText.isNullOrEmpty()) "抱歉，暂未找到答案" else item.content?.answerText
            )
        }
    }

    class AiTypeSpace : BaseItemProvider<AiAssistantModel>() {
        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_space
        override val itemViewType: Int
            get() = ViewTypeSpace

        /**
         * Nothing to bind; the row consists only of its layout.
         */
        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
        }
    }

    class AiTypeLoading : BaseItemProvider<AiAssistantModel>() {
        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_loading
        override val itemViewType: Int
            get() = ViewTypeLoading

        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
            helper.getView<ImageView>(R.id.ivLoading).load(R.drawable.ai_assistant_loading)
        }
    }

    class AiTypeStyleText(
        val textAnimEndCallback: (Int) -> Unit
    ) : BaseItemProvider<AiAssistantModel>() {

        /**
         * One main-thread Handler per provider instance, so every text row shares it and a newer
         * animated bind cancels the pending end callback of an older one.
         */
        private val mHandler = Handler(Looper.getMainLooper())

        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_style_text
        override val itemViewType: Int
            get() = ViewTypeStyleText

        /**
         * Picks one of three display modes: an animated reveal, a linked answer, or plain text.
         * All three end by calling textAnimEndCallback for this position, either at once or after
         * a delay.
         */
        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
            val position = helper.adapterPosition
            helper.getView<AiWordByWordShowTextView>(R.id.tvStyle1Content).apply {
                // Only the marked row animates, and only when it has no jump URL; a linked answer
                // is always shown whole.
                if (position == showWordAnimPosition && item.content?.answerJumpUrl.isNullOrEmpty()) {
                    val time = System.currentTimeMillis() - showWordAnimStartTime
                    // One step for every 80 ms since the row was marked: a rebind 420 ms later
                    // gives skipCnt 5 (integer division), so the reveal continues from step 5.
                    val skipCnt = time / 80
                    val t = setContentByWordShow(skipCnt.toInt(), item.content?.answerText)
                    // The returned value is used as a delay in milliseconds; when it is positive,
                    // the end is reported 500 ms after it, otherwise the text is already complete
                    // and the end is reported immediately.
                    if (t > 0) {
                        // Clearing all pending messages ensures that only the latest scheduled end
                        // fires, even if this row is rebound several times during the reveal.
                        mHandler.removeCallbacksAndMessages(null)
                        mHandler.postDelayed({
                            // Unmarking the row here stops later rebinds from animating it again.
                            showWordAnimPosition = -1
                            textAnimEndCallback.invoke(position)
                        }, t + 500)
                    } else {
                        showWordAnimPosition = -1
                        textAnimEndCallback.invoke(position)
                    }
                } else if (!item.content?.answerJumpUrl.isNullOrEmpty()) {  // 添加链接以及点击事件
                    val source = item.content?.answerText ?: ""
                    // Clears the custom view's own content before clickSpan writes the linked
                    // text.
                    setContentNoAnim("")
                    // The suffix is a space followed by six characters; the span range starts six
                    // characters from the end, so the space stays unstyled. For source "abc",
                    // newSource has 10 characters and the span starts at index 4.
                    var newSource = "$source 查看详情>>"
                    clickSpan(newSource, newSource.length-6..newSource.length, Color.parseColor("#2558FF")) {
                        // Tapping the styled suffix opens answerJumpUrl via startWebActivity, with
                        // an empty string as the second argument.
                        startWebActivity(this@AiTypeStyleText.context, "", item.content?.answerJumpUrl ?: "")
                    }
                    // A linked answer never animates, so the end is reported right away.
                    textAnimEndCallback.invoke(position)
                } else {
                    setContentNoAnim(item.content?.answerText)
                    textAnimEndCallback.invoke(position)
                }
            }
            // The tip is visible only when flag equals 2; a null content hides it.
            helper.setGone(R.id.tvStyle1Tips, item.content?.flag != 2)
            // With audio, exactly one of the start and stop buttons shows, chosen by isInPlaying;
            // without audio, both stay hidden.
            if (item.content?.hasAudio() == true) {
                if (item.content?.isInPlaying == true) {
                    helper.setGone(R.id.btStyle1StartPlay, true)
                    helper.setGone(R.id.btStyle1StopPlay, false)
                } else {
                    helper.setGone(R.id.btStyle1StartPlay, false)
                    helper.setGone(R.id.btStyle1StopPlay, true)
                }
            } else {
                helper.setGone(R.id.btStyle1StartPlay, true)
                helper.setGone(R.id.btStyle1StopPlay, true)
            }
        }
    }

    class AiTypeStyleNews : BaseItemProvider<AiAssistantModel>() {
        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_style_news
        override val itemViewType: Int
            get() = ViewTypeStyleNews

        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
            // Copies into a fresh list so that a null newsList becomes an empty one.
            val newsList = arrayListOf<AiNewsItem>().apply {
                addAll(item.newsList ?: listOf())
            }
            helper.getView<RecyclerView>(R.id.rvNewsList).apply {
                // The layout manager and the nested adapter are rebuilt on every bind, so recycled
                // rows never keep the previous answer's items.
                layoutManager = LinearLayoutManager(this@AiTypeStyleNews.context, RecyclerView.VERTICAL, false)
                adapter = getAdapter<AiNewsItem>(
                    layoutResId = R.layout.item_ai_news_list,
                    convert = { styleHelper, styleItem ->
                        styleHelper.setText(R.id.tvAiNewsItem, styleItem.nTitle)
                    },
                    data = newsList,
                ).apply {
                    setOnItemClickListener { _, _, p: Int ->
                        val context = this@AiTypeStyleNews.context
                        val intent = Intent(context, NewsDetailActivity::class.java)
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // detail_id carries the nId of the tapped entry, looked up by position in
                        // the model's own list through tryGet.
                        intent.putExtras(arrayOf("detail_id" to item.newsList?.tryGet(p)?.nId).toBundle()!!)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    class AiTypeStyleVideo : BaseItemProvider<AiAssistantModel>() {
        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_style_video
        override val itemViewType: Int
            get() = ViewTypeStyleVideo

        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
            val videoList = arrayListOf<AiNewsItem>().apply {
                addAll(item.newsList ?: listOf())
            }
            helper.getView<RecyclerView>(R.id.rvVideoList).apply {
                // The grid has two columns; each cell shows a title and a cover image with 8 dp
                // rounded corners.
                layoutManager = GridLayoutManager(this@AiTypeStyleVideo.context, 2)
                adapter = getAdapter<AiNewsItem>(
                    layoutResId = R.layout.item_ai_video_list,
                    convert = { styleHelper, styleItem ->
                        styleHelper.setText(R.id.tvVideoTitle, styleItem.nTitle)
                        styleHelper.getView<ImageView>(R.id.ivVideoThumb).load(styleItem.nCoverUrl, roundRadius = 8.getDp())
                    },
                    data = videoList
                ).apply {
                    setOnItemClickListener { _, _, p: Int ->
                        val context = this@AiTypeStyleVideo.context
                        val intent = Intent(context, VideoDetailActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtras(arrayOf("detail_id" to item.newsList?.tryGet(p)?.nId).toBundle()!!)
                        context.startActivity(intent)
                    }
                }
                // Each bind adds one decoration, so the one added by the previous bind is removed
                // first; otherwise the spacing would pile up every time the row is recycled.
                if (itemDecorationCount > 0) {
                    removeItemDecorationAt(0)
                }
                addItemDecoration(GridSpacingItemDecoration(2, 12.getDp(), false))
            }
        }
    }

    class AiTypeStylePhoto : BaseItemProvider<AiAssistantModel>() {

        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_style_photo
        override val itemViewType: Int
            get() = ViewTypeStylePhoto

        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
            val imgList = arrayListOf<String>().apply {
                addAll(item.strList ?: listOf())
            }
            helper.getView<RecyclerView>(R.id.rvPhotoList).apply {
                // Same pattern as the video grid, but with three columns and 4 dp spacing.
                layoutManager = GridLayoutManager(this@AiTypeStylePhoto.context, 3)
                adapter = getAdapter<String>(
                    layoutResId = R.layout.item_ai_img_list,
                    convert = { styleHelper, styleItem ->
                        styleHelper.getView<ImageView>(R.id.ivPhotoThumb).load(styleItem, roundRadius = 8.getDp())
                    },
                    data = imgList
                ).apply {
                    // Passes the full image list and the tapped index, so the preview opens on the
                    // tapped image.
                    setOnItemClickListener { _, _, p: Int ->
                        jumpImageViewPage(item.strList ?: listOf(), p)
                    }
                }
                if (itemDecorationCount > 0) {
                    removeItemDecorationAt(0)
                }
                addItemDecoration(GridSpacingItemDecoration(3, 4.getDp(), false))
            }
        }

        /**
         * Wraps each image path in a LocalMedia. Any path containing ".gif" anywhere is tagged
         * with the GIF mime type.
         */
        private fun jumpImageViewPage(photoList : List<String>, index : Int) {
            val selectList = arrayListOf<LocalMedia>()
            photoList.forEach { path ->
                LocalMedia().apply {
                    setPath(path)
                    if (path.contains(".gif")) {
                        mimeType = PictureMimeType.ofGIF()
                    }
                }.run { selectList.add(this) }
            }
            // Returns without opening anything when the provider's context is not an Activity.
            val context = context as? Activity ?: return
            PictureSelector.create(context)
                .themeStyle(R.style.picture_preview_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideSelectorEngine.createGlideEngine())
            val intent = Intent(context, PicPreviewActivity::class.java)
            // The wrapped list and the starting index are sent as the extras "previewSelectList"
            // and "position".
            intent.putParcelableArrayListExtra("previewSelectList", selectList)
            intent.putExtra("position", index)
            context.startActivity(intent)
        }
    }

    class AiTypeStyleHead(
        val clickItem: (String?) -> Unit,
        val clickRefresh: (RecyclerView) -> Unit
    ) : BaseItemProvider<AiAssistantModel>() {

        override val layoutId: Int
            get() = R.layout.item_ai_assistant_type_style_head
        override val itemViewType: Int
            get() = ViewTypeHeader

        /**
         * When no suggestions exist, both the suggestion block and the refresh control are hidden
         * and nothing else is bound.
         */
        override fun convert(helper: BaseViewHolder, item: AiAssistantModel) {
            // 没有数据时直接隐藏
            if (item.strList.isNullOrEmpty()) {
                helper.setGone(R.id.llContent, true)
                helper.setGone(R.id.tvRefresh, true)
                return
            }
            helper.setGone(R.id.llContent, false)
            helper.setGone(R.id.tvRefresh, false)
            val strList = arrayListOf<String>().apply {
                addAll(item.strList ?: listOf())
            }
            helper.getView<RecyclerView>(R.id.rvTryList).apply {
                layoutManager = LinearLayoutManager(this@AiTypeStyleHead.context, RecyclerView.VERTICAL, false)
                adapter = getAdapter<String>(
                    layoutResId = R.layout.item_ai_head_try_type,
                    convert = { headHelper, headItem ->
                        headHelper.setText(R.id.tvHeadContent, headItem)
                    },
                    data = strList
                ).apply {
                    addChildClickViewIds(R.id.tvHeadTry)
                    // A tap forwards the suggestion at that position; an index out of range gives
                    // null, which the init wiring turns into an empty string.
                    setOnItemClickListener { _, _, p: Int ->
                        clickItem(item.strList?.tryGet(p))
                    }
                }
                // Adds 8 dp of spacing between suggestion rows.
                divider(0, 8.getDp())
            }

            // A debounced tap spins the refresh icon one full turn over 500 ms and passes the
            // suggestion list view to the host.
            helper.getView<View>(R.id.tvRefresh).onDebouncedClick {
                helper.getView<View>(R.id.tvRefreshIcon).run {
                    // Resetting the rotation to 0 first means every tap animates a full turn,
                    // instead of running from 360 to 360 and showing no movement.
                    rotation = 0f
                    animate().rotation(360f).setDuration(500).start()
                }
                clickRefresh.invoke(helper.getView<RecyclerView>(R.id.rvTryList))
            }
        }
    }

    /**
     * Callbacks the host implements; the adapter calls them only through the lambdas built in
     * init.
     */
    interface OnAiTypeActionListener {

        fun onHeadClickItem(content : String)

        fun onHeadRefresh(rv : RecyclerView)

        /**
         * Called with a text row's position once that row is fully shown: immediately for plain or
         * linked answers, and after the reveal plus 500 ms for an animated one.
         */
        fun onTextAnimalEnd(position: Int)

    }

    /**
     * The model's type is used as the view type unchanged, so it must match one of the
     * itemViewType values of the registered providers.
     */
    override fun getItemType(data: List<AiAssistantModel>, position: Int): Int
            = data[position].type

}
