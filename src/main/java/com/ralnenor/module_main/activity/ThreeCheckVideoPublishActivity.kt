/*
 * Builds a video article from the launching intent, or edits one passed in, then validates it,
 * uploads its local files and publishes it. initView calls initBean, which fills articleBean and
 * the form. If the article has no video yet, the user picks one, and a background Glide frame grab
 * gives the cover preview and its orientation. initViewObservable wires the cover, topic, save,
 * publish and preview actions. Results from child screens come back through onActivityResult and
 * write into the same articleBean and tagsList that submit later reads. submit uploads covers
 * first, then videos, puts the returned remote URLs back at their original indexes, and only then
 * calls publishArticle.
 */
package com.ralnenor.module_main.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityThreeCheckVideoPublishBinding
import com.ralnenor.module_main.dialog.ThreeCheckCategoryDialog
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.vm.ThreeCheckPublishViewModel
import com.ralnenor.module_main.widget.publish_floating.PublishRequest
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.drarebex.utils.app.ResUtils
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ktx.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ThreeCheckVideoPublishActivity : BaseActivity<ThreeCheckPublishViewModel, ActivityThreeCheckVideoPublishBinding>() {

    companion object {
        /**
         * Passing a model opens the screen in edit mode, and passing null starts a new article.
         * The model travels as a Serializable extra under "artBean", which initBean reads back.
         */
        fun goArtDetailWithVideo(ctx: Context, artBean: ThreeCheckNewsModel? = null) {
            Intent(ctx, ThreeCheckVideoPublishActivity::class.java).run {
                putExtra("artBean", artBean)
                ctx.startActivity(this)
            }
        }
    }

    /**
     * Assigned only in initBean, so any read before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var articleBean: ThreeCheckNewsModel

    /**
     * True only when the intent carried a model. In that case the cover box does nothing when
     * clicked, and the cover label is hidden.
     */
    private var isEdit = false //上次保存还是草稿
    private var tagAdapter: TagAdapter<HotTopicModel>? = null
    /**
     * Matched in onActivityResult, which then reads channel ids and names from the result extras.
     */
    private val requestCodeSelectChannel = 0xd8
    //放在所选图片之前的 gif 列表
    private val gifList = mutableListOf<String>()

    //底部标签
    private var tagsList: java.util.ArrayList<HotTopicModel> = java.util.ArrayList()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.activity_three_check_video_publish
        )
    }

    /**
     * Null URL lists become empty lists so that later add, clear and set calls act on a real list.
     * Title and content are copied into the inputs. Type is forced to 2 and cover type to 1
     * whether or not the article is being edited.
     */
    private fun initBean() {
        (intent.getSerializableExtra("artBean") as ThreeCheckNewsModel?).apply {
            isEdit = this != null
            articleBean = this ?: ThreeCheckNewsModel()
        }
        if (articleBean.nmResourceUrls == null) {
            articleBean.nmResourceUrls = arrayListOf()
        }
        if (articleBean.nmCoverUrls == null) {
            articleBean.nmCoverUrls = arrayListOf()
        }
        if (articleBean.nmTitle != null) {
            mBinding.editName.text = Editable.Factory.getInstance().newEditable(articleBean.nmTitle)
        }
        articleBean.nmType = 2
        if (articleBean.nmContent != null) {
            mBinding.editContent.text = Editable.Factory.getInstance().newEditable(articleBean.nmContent)
            // Uses the same counter format as the TextWatcher, so 37 characters show as "37/400".
            mBinding.countTv.text = "${mBinding.editContent.text?.length}/400"
        }

        if (articleBean.topics?.isNotEmpty() == true) {
            // tagsList takes the model's own list instance, and the model's topics are cleared.
            // From here on, topics live only in tagsList until submit writes topicId.
            tagsList = articleBean.topics!!
            articleBean.topics = null
        }
        articleBean.nmCoverType = 1 //正上封面

    }

    override fun initView() {
        super.initView()
        initBean()
        mViewModel.getChannelList()
        // Without a video, the screen asks for permissions and opens the video picker. A null
        // result or a cancel finishes the activity instead of leaving an empty form.
        if (articleBean.nmResourceUrls.isNullOrEmpty()) {
            checkPermissionsWithDenied({
                goSelectPics(PictureMimeType.ofVideo(), listener = object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        if (result == null) {
                            finish()
                            return
                        }
                        val stringPaths = result.getStringPaths()
                        // Only the first picked path is kept, even if the picker returned several.
                        articleBean.nmResourceUrls?.add(stringPaths[0])//本地地址先不管，封面要生成
                        //获取当前视频封面图
                        lifecycleScope.launch(Dispatchers.IO) {
                            // submit().get() blocks until Glide decodes the bitmap, which is why
                            // this runs on Dispatchers.IO. frame(0) requests the frame at time
                            // zero, center-cropped.
                            val bitmap = Glide.with(this@ThreeCheckVideoPublishActivity)
                                .setDefaultRequestOptions(RequestOptions().frame(0).centerCrop())
                                .asBitmap()
                                .load(stringPaths[0])
                                .submit().get()
                            // View updates must run on the main thread, so the block switches back
                            // to it before touching mBinding.
                            withContext(Dispatchers.Main) {
                                // A 720x1280 frame counts as vertical and gets a 120x180 dp box. A
                                // 1920x1080 frame counts as horizontal and gets a 186x105 dp box.
                                // The flag is saved on the model and reused when the article is
                                // edited later.
                                if ((bitmap.width < bitmap.height)) {
                                    articleBean.vertical = true
                                    //竖封面
                                    mBinding.ivCover.layoutParams = ConstraintLayout.LayoutParams(120.dp, 180.dp)
                                } else {
                                    articleBean.vertical = false
                                    //横封面
                                    mBinding.ivCover.layoutParams = ConstraintLayout.LayoutParams(186.dp, 105.dp)
                                }
                                mBinding.ivCover.setImageBitmap(bitmap)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // View.foreground exists only from API 23, hence the version
                                    // check. The semi-transparent overlay marks the frame as a
                                    // preview, and it is cleared once a chosen cover loads.
                                    mBinding.ivCover.foreground = (ColorDrawable(Color.parseColor("#99ffffff")))
                                }
                                // No cover URL is added here, so nmCoverUrls stays empty and
                                // submit refuses to proceed until a cover comes back from
                                // VideoCoverSelectActivity.
                                mBinding.tvAddCover.text = "添加封面"
                            }
                        }
                    }
                    override fun onCancel() {
                        finish()
                    }
                })

            }, 65281)
        } else {

            // An existing article sizes the box from the stored vertical flag, and a null flag
            // falls through to the horizontal size.
            if (articleBean.vertical == true) {
                //竖封面
                mBinding.ivCover.layoutParams = ConstraintLayout.LayoutParams(120.dp, 180.dp)
            } else {
                //横封面
                mBinding.ivCover.layoutParams = ConstraintLayout.LayoutParams(186.dp, 105.dp)
            }
            mBinding.ivCover.load(articleBean.nmCoverUrls.tryGet(0), placeholder = R.drawable.ic_loading_big_16_9)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mBinding.ivCover.foreground = null
            }
            // The label only shows when not editing, which matches the click guard in
            // initViewObservable that ignores cover clicks in edit mode.
            if (!isEdit) {
                mBinding.tvAddCover.text = "修改封面"
                mBinding.tvAddCover.visible()
            } else {
                mBinding.tvAddCover.gone()
            }
        }
        mBinding.editContent.hint = "请输入视频介绍(非必填)"


        //底部标签
        tagAdapter = object : TagAdapter<HotTopicModel>(tagsList) {
            override fun getView(parent: FlowLayout?, position: Int, t: HotTopicModel?): View {
                val tv = layoutInflater.inflate(R.layout.item_hot_topic_photo_edit, mBinding.idFlowlayout, false) as TextView
                tv.text = t?.topicTitle.toString()
                return tv
            }
        }
        mBinding.idFlowlayout.adapter = tagAdapter
        // Tapping a tag removes it at that position, and returning true marks the click as
        // handled.
        mBinding.idFlowlayout.setOnTagClickListener { view, position, parent ->
            tagsList.removeAt(position)
            tagAdapter!!.notifyDataChanged()
            true
        }

        //频道
        if (articleBean.channelName != null && articleBean.channelName!!.isNotEmpty()) {
            mBinding.tvChooseChannel.setTextColor(ResUtils.getColor(R.color.common_333))
            mBinding.tvChooseChannel.text = articleBean.channelName
        }
        if (articleBean.publisherName != null && articleBean.publisherName!!.isNotEmpty()) {
            mBinding.tvChooseCreator.setTextColor(ResUtils.getColor(R.color.common_333))
            mBinding.tvChooseCreator.text = articleBean.publisherName
        }
        mBinding.swOriginal.isChecked = articleBean.nmOriginal

        mBinding.llChooseCreator.onDebouncedClick {
            selectThreeCheckCreator(this)
        }
        mBinding.llChooseChannel.onDebouncedClick {
            selectCategoryChannel()
        }

    }

    /**
     * Does nothing while categoryList is still null, for example before the getChannelList request
     * started in initView has filled it. The dialog callback stores the ids string and names on
     * the model and updates the label.
     */
    private fun selectCategoryChannel() {
        mViewModel.categoryList?.let {
            ThreeCheckCategoryDialog(this, it) { ids, names ->
                articleBean.channelId = ids
                articleBean.channelName = names
                mBinding.tvChooseChannel.setTextColor(ResUtils.getColor(R.color.common_333))
                mBinding.tvChooseChannel.text = names
            }.show()
        }


    }


    override fun initViewObservable() {
        super.initViewObservable()

        mBinding.llCover.onDebouncedClick {
            if (isEdit) return@onDebouncedClick //编辑状态不可修改
            val intent = Intent(this, VideoCoverSelectActivity::class.java)
            // Hands the first resource path to the cover picker under the key "vidseo_path". The
            // picked frame returns as "thumbnail" under REQUESTCODE_COVER.
            intent.putExtras(arrayOf("vidseo_path" to articleBean.nmResourceUrls.tryGet(0)).toBundle()!!)
            startActivityForResult(intent, REQUESTCODE_COVER)
        }
        // Lets the content box scroll its own text when it grows past its height.
        mBinding.editContent.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mBinding.countTv.text = "${s?.length}/400"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Here before == 0 and count == 1 means exactly one character was inserted without
            // replacing anything. Pasting text that contains "#" or overwriting a selection
            // therefore does not open the picker.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing a single "#" opens the topic picker (REQUESTCODE_ADDHOTTOPIC). deleteInputRule later
                // removes that "#" if a topic comes back.
                if (before == 0 && count == 1 && "#" == s?.get(start).toString()) {
                    start(this@ThreeCheckVideoPublishActivity, AddHotTopicActivity::class.java, REQUESTCODE_ADDHOTTOPIC)
                }
            }
        })

        // Save passes 1 and publish passes 2. The value only changes what happens after
        // publishArticle succeeds.
        mBinding.btnSave.onDebouncedClick {
            submit(1)
        }
        mBinding.btnPublish.onDebouncedClick {
            submit(2)
        }

        mBinding.tvPreview.onDebouncedClick {
            // Preview runs only when a resource exists, and it passes the first cover as well if
            // there is one.
            articleBean.nmResourceUrls.tryGet(0)?.apply {
                previewMediaActivity(this@ThreeCheckVideoPublishActivity,this,articleBean.nmCoverUrls.tryGet(0))
            }
        }

    }


    /**
     *删除规则中输入的字符
     */
    private fun deleteInputRule(objectRule: String) {
        // Deletes the character just before the cursor if it equals objectRule. For "abc#" with
        // the cursor at 4, the "#" at index 3 is removed and the cursor ends at 3.
        val index = mBinding.editContent.selectionStart
        val editable = mBinding.editContent.text!!
        if (index >= 0 && objectRule == "" + editable[index - 1]) {
            editable.delete(index - 1, index)
            // Puts the cursor back at its post-delete position.
            mBinding.editContent.setSelection(mBinding.editContent.selectionStart)
        }
    }

    /**
     * Copies the form into articleBean, then checks topics, title, cover, video, creator and
     * channel in that order. The first failure shows a toast and stops with nothing uploaded.
     */
    private fun submit(savePublishPreview: Int) {
        articleBean.nmOriginal = mBinding.swOriginal.isChecked
        articleBean.nmTitle = mBinding.editName.text.toString()
        articleBean.nmContent = mBinding.editContent.text.toString()
        // Allows up to five topics, so six are rejected.
        if (tagsList.isNotEmpty() && tagsList.size > 5) {
            "添加的话题数量不能多于5个".toast()
            return
        }

        if (articleBean.nmTitle.isNullOrEmpty()) {
            "请填写标题".toast()
            return
        }
        // A one-letter title is rejected, while a title of 200 characters passes.
        if ((articleBean.nmTitle?.length
                ?: 0) !in 2..200
        ) {
            "标题长度在2-200个范围".toast()
            return
        }

        if (articleBean.nmCoverUrls.isNullOrEmpty()) {
            "请设置封面".toast()
            return
        }
        if (articleBean.nmResourceUrls.isNullOrEmpty()) {
            "请添加多媒体资源".toast()
            return
        }

        if (articleBean.publisherId.isNullOrEmpty()) {
            "请选择创作者".toast()
            return
        }
        if (articleBean.channelId.isNullOrEmpty()) {
            "请选择频道".toast()
            return
        }

        // Topic ids 3 and 8 become "3,8", and an empty tag list gives an empty string.
        articleBean.topicId = tagsList.map { it.id }.joinToString(",")
        //遍历封面，只上传本地文件
        val coversList = ArrayList<String>()
        //建立映射关系
        val coversPosition = HashMap<Int, Int>()
        // Entries starting with "http" are already remote and are skipped. For covers of one
        // remote URL followed by one local path, coversList holds the local path and
        // coversPosition is {1→0}, so upload result 0 later replaces entry 1.
        articleBean.nmCoverUrls?.forEachIndexed { index, s ->
            //http开头不上传封面
            if (!s.startsWith("http")) {
                coversPosition[index] = coversList.size
                coversList.add(s)
            }
        }
        val totalCoverSize = coversList.size
        //遍历视频资源，只上传本地视频
        val resourcesList = ArrayList<String>()
        val resourcesPosition = HashMap<Int, Int>()
        articleBean.nmResourceUrls?.forEachIndexed { index, s ->
            //http开头不上传资源
            if (!s.startsWith("http")) {
                resourcesPosition[index] = resourcesList.size
                resourcesList.add(s)
            }
        }
        val totalResourceSize = resourcesList.size

        // Each local file gets an equal share of 100. One cover and one video give 50 each, and
        // three files give 33 through integer division. max(...,1) avoids dividing by zero when
        // nothing is local.
        val unitP = 100 / max((totalCoverSize + totalResourceSize), 1)

        showLoading()
        //上传封面
        PublishRequest.uploadFileList(coversList,
            {
                // Each result pair's first value is the remote URL. It is written back at the
                // original index so remote entries keep their places.
                for ((key, value) in coversPosition) {
                    articleBean.nmCoverUrls?.set(key, it[value].first)
                }

                //上传资源
                PublishRequest.uploadFileList(resourcesList,
                    {
                        for ((key, value) in resourcesPosition) {
                            articleBean.nmResourceUrls?.set(key, it[value].first)
                            // The second value of each resource pair is stored as videoId.
                            articleBean.videoId = it[value].second
                        }
                        //发表请求
                        mViewModel.publishArticle(articleBean, {
                            hideLoading()
                            // Publish stores the returned id and opens ThreeCheckFirstActivity
                            // without finishing this screen. Save posts PublishSuccessEvent and
                            // finishes.
                            if (savePublishPreview == 2) {
                                articleBean.id = it
                                ThreeCheckFirstActivity.goThreeCheckFirst(this, articleBean)
                            } else {
                                "操作成功".toast()
                                EventBus.getDefault().post(PublishSuccessEvent())
                                finish()
                            }
                        }, {
                            hideLoading()
                            it?.errorMsg?.toast()
                        })
                    },
                    {
                        logError("upload resource fail: $it")
                        hideLoading()
                        "上传资源失败".toast()
                    },
                    { index, progress ->
                        var progressAll = unitP * (totalCoverSize + index)
                        // Reports progress overall rather than per file. With unitP 50, one cover,
                        // resource index 0 and a file at 40 percent, the total is 50 + 20 = 70.
                        // The value is only logged.
                        progressAll += (progress.toDouble() * unitP / 100).toInt()
                        logError("upload resource onProgress 第${index}个，" + "共${totalResourceSize}个，进度：$progressAll" + " thread: ${Thread.currentThread()}")
                    })
            },
            {
                logError("upload cover fail: $it")
                hideLoading()
                "上传封面失败".toast()
            },
            { index, progress ->
                var progressAll = unitP * index
                // With unitP 50, cover index 0 and a file at 60 percent, the total is 0 + 30 = 30.
                progressAll += (progress.toDouble() * unitP / 100).toInt()
                logError("upload cover onProgress 第${index}个，" + "共${totalCoverSize}个, 进度：$progressAll" + ", thread: ${Thread.currentThread()}")
            })
    }

    /**
     * Finishes this screen whenever the event bus delivers a PublishSuccessEvent to it, including
     * the one submit posts on save.
     */
    @Subscribe
    fun onGetMessage(simpleEvent: PublishSuccessEvent) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored for every request code, including cancelled pickers.
        if (data == null) return

        // The result code is checked first. RESULT_OK results are then routed by request code,
        // while result code 200 reads a creator from "user" whatever the request code was.
        when (resultCode) {
            RESULT_OK -> {
                if (requestCode==REQUESTCODE_ADDHOTTOPIC){
                    (data.getSerializableExtra("result_hot_topic") as HotTopicModel?)?.also {
                        // Duplicates are detected with HotTopicModel.equals. A repeat is refused,
                        // and the "#" stays in the text.
                        if (tagsList.contains(it) ){
                            "已插入过该话题".toast()
                            return
                        }
                        // Removes the "#" whose typing opened the topic picker, but only if it
                        // still sits just before the cursor.
                        deleteInputRule("#")
                        tagsList.add(it)
                        tagAdapter!!.notifyDataChanged()
                    }
                }else if (requestCode == REQUESTCODE_COVER) {
                    // The chosen thumbnail replaces any earlier cover, so the list ends with
                    // exactly one entry. submit uploads it unless it starts with "http".
                    val thumbnail = data.getStringExtra("thumbnail") ?: ""

                    articleBean.nmCoverUrls?.clear()
                    articleBean.nmCoverUrls?.add(thumbnail)
                    mBinding.ivCover.load(articleBean.nmCoverUrls.tryGet(0))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mBinding.ivCover.foreground = null
                    }
                    mBinding.tvAddCover.text = "修改封面"
                }
                else if (requestCode == REQUESTCODE_EDIT_IMG) {
                    // GIFs kept in gifList go in front of the edited images. The first image
                    // becomes the cover only if no cover exists yet.
                    val listSelect = data.getStringArrayListExtra("edit_imgs") ?: arrayListOf()
                    if (gifList.isNotEmpty()){
                        //gif 放在最前面
                        listSelect.addAll(0,gifList)
                    }
                    if (articleBean.nmCoverUrls.isNullOrEmpty()) {
                        //没有主动选择过封面，默认第一张
                        articleBean.nmCoverUrls?.add(listSelect[0])
                    }
                    mBinding.ivCover.load(articleBean.nmCoverUrls.tryGet(0))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mBinding.ivCover.foreground = null
                    }
                    mBinding.tvAddCover.text = "修改封面"
                } else if (requestCode == requestCodeSelectChannel) {
                    val selectItemIds = data.getStringExtra("selectItemIds")
                    val selectItemNames = data.getStringExtra("selectItemNames")
                    // Applied only when ids come back non-empty, so an empty result keeps the
                    // current channel.
                    if (!selectItemIds.isNullOrEmpty()) {
                        articleBean.channelId = selectItemIds
                        articleBean.channelName = selectItemNames
                        mBinding.tvChooseChannel.setTextColor(ResUtils.getColor(R.color.common_333))
                        mBinding.tvChooseChannel.text = selectItemNames
                    }
                }
            }
            200 -> {
                (data.getSerializableExtra("user") as ThreeCheckCreatorModel?)?.let {
                    // Stores the creator's id, which submit requires, and shows the nickname in
                    // the darker chosen-value color.
                    articleBean.publisherId = it.userId
                    articleBean.publisherName = it.nickname
                    mBinding.tvChooseCreator.setTextColor(ResUtils.getColor(R.color.common_333))
                    mBinding.tvChooseCreator.text = it.nickname
                }

            }
        }


    }
}

/**
 * These request codes are private to this file and matched in onActivityResult. They must stay
 * distinct from each other and from requestCodeSelectChannel, or results would reach the wrong
 * branch.
 */
private const val REQUESTCODE_EDIT_IMG = 16

private const val REQUESTCODE_COVER = 5

private const val REQUESTCODE_ADDHOTTOPIC = 9
