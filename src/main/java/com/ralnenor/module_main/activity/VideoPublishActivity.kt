/*
 * Lets the user pick one video, shows its first frame as a preview, collects a title, a
 * description, a category, topics and an original flag into an ArticleBean, and hands that bean to
 * PublishFloatingManager. The companion launcher passes an optional bean as a Serializable extra,
 * and initView runs initBean first so that articleBean and tagsList are ready before anything
 * reads them. New posts go through a permission check and then the video picker, while draft edits
 * restore the saved cover. Cover and topic results come back through onActivityResult by request
 * code. submit validates the bean, queues it for upload and closes the screen.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityVideoPublishBinding
import com.ralnenor.module_main.dialog.WriteCategoryDialog
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.MediaType
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.vm.ArtDetailViewModel
import com.ralnenor.module_main.widget.publish_floating.PublishFloatingManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.widget.TextView

class VideoPublishActivity : BaseActivity<ArtDetailViewModel, ActivityVideoPublishBinding>() {

    /**
     * Assigned only in initBean; every other method reads it, so initBean must run before any of
     * them.
     */
    lateinit var articleBean: ArticleBean

    /**
     * Null until loadCategory succeeds. The category click handler treats null as "not loaded yet"
     * and refetches, while showCategoryDialog treats an empty list as a failure.
     */
    private var categoryList: List<CategoryModel>? = null

    /**
     * Created in initView and force-unwrapped in the tag-click and topic-result handlers.
     */
    private var tagAdapter: TagAdapter<HotTopicModel>? = null

    private var gifList: MutableList<String> = mutableListOf()
    /**
     * The adapter keeps this exact list, so after initView it is only changed in place.
     * Reassigning it would leave the flow layout showing a stale list.
     */
    private var tagsList: ArrayList<HotTopicModel> = ArrayList()


    companion object {
        // Refuses to open a second editor while PublishFloatingManager reports an upload in
        // progress. A null artBean starts a new post, because initBean then creates an empty
        // ArticleBean.
        fun goArtDetailWithVideo(
            ctx: Context,
            artBean: ArticleBean? = null
        ) {
            if (PublishFloatingManager.isPublishing()) {
                toast("当前有稿件在上传中")
                return
            }
            val intent = Intent(ctx, VideoPublishActivity::class.java)
            intent.putExtra("artBean", artBean)
            ctx.startActivity(intent)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.activity_video_publish
        )
    }

    private fun initBean() {
        // A missing or null extra falls back to a fresh bean. Both URL lists are then made
        // non-null so that later ?.add calls actually store values.
        articleBean = intent.getSerializableExtra("artBean") as ArticleBean? ?: ArticleBean()
        if (articleBean.nmResourceUrls == null) {
            articleBean.nmResourceUrls = arrayListOf()
        }
        if (articleBean.nmCoverUrls == null) {
            articleBean.nmCoverUrls = arrayListOf()
        }
        if (articleBean.title != null) {
            mBinding.editName.text =
                Editable.Factory.getInstance().newEditable(articleBean.title)
        }
        // Forced to 2 on every open, whatever value the incoming bean carried.
        articleBean.nmType = 2
        articleBean.content?.let {
            mBinding.editContent.text =
                Editable.Factory.getInstance().newEditable(articleBean.content)
            // Shows the loaded length against 400; a 12-character description displays "12/400".
            mBinding.countTv.text = "${mBinding.editContent.text?.length}/400"
        }

        val category = articleBean.categaryContent
        if (category.isNullOrEmpty().not()) {
            setCategoryValue(category!!)
        }
        // When an existing manuscript is being edited, the save-draft button is hidden, so only
        // publish remains.
        if (articleBean.isEditGaojian) {
            mBinding.btnSave.isVisible = false
        }
        // Topics move from the bean into tagsList and are cleared on the bean. From then on
        // tagsList is the only copy, and submit rebuilds topicId from it.
        articleBean.talkLists?.let {
            if (it.isNotEmpty()) {
                tagsList = it
                articleBean.talkLists = null
            }
        }
        articleBean.nCoverShowType = 1
    }

    override fun initView() {
        super.initView()
        initBean()

        val draftId = articleBean.draftId
        // An empty draftId means a new post, so a video must be picked; otherwise the saved cover
        // and orientation are restored.
        if (draftId.isNullOrEmpty()) {
            // 非稿件编辑
            checkPermissionsWithDenied(
                this, {
                    goSelectPics(
                        PictureMimeType.ofVideo(),
                        listener = object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: MutableList<LocalMedia>?) {
                                // A null result closes the screen, the same as cancelling.
                                if (result == null) {
                                    finish()
                                    return
                                }
                                val paths = result.getStringPaths()
                                // Only the first picked path is used, stored both as the local
                                // video and as the resource URL.
                                articleBean.video_local = paths[0]
                                articleBean.nmResourceUrls?.add(paths[0])

                                // Glide's submit().get() blocks until the bitmap is ready, so the
                                // frame grab runs on the IO dispatcher and the views are updated
                                // back on Main.
                                this@VideoPublishActivity.lifecycleScope.launch(Dispatchers.IO) {
                                    val bitmap =
                                        Glide.with(this@VideoPublishActivity).setDefaultRequestOptions(
                                            RequestOptions().frame(0).centerCrop()
                                        ).asBitmap().load(paths[0]).submit().get()

                                    withContext(Dispatchers.Main) {
                                        // Orientation comes from the extracted frame: a 1080x1920
                                        // frame is vertical and gets a 120x180 dp box. A square or
                                        // wider frame gets 186x105 dp.
                                        if (bitmap.width < bitmap.height) {
                                            articleBean.vertical = true
                                            mBinding.ivCover.layoutParams =
                                                ConstraintLayout.LayoutParams(getDp(120), getDp(180))
                                        } else {
                                            articleBean.vertical = false
                                            mBinding.ivCover.layoutParams =
                                                ConstraintLayout.LayoutParams(getDp(186), getDp(105))
                                        }
                                        // The frame is only displayed. nmCoverUrls stays empty, so
                                        // submit still rejects the post until a cover comes back
                                        // through onActivityResult.
                                        this@VideoPublishActivity.mBinding.ivCover.setImageBitmap(
                                            bitmap
                                        )
                                        // View.foreground needs API 23. The translucent overlay
                                        // stays until a cover result clears it.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            this@VideoPublishActivity.mBinding.ivCover.foreground =
                                                ColorDrawable(Color.parseColor("#99ffffff"))
                                        }
                                        mBinding.tvAddCover.text = "添加封面"
                                    }
                                }
                            }

                            override fun onCancel() {
                                finish()
                            }
                        }
                    )
                },
                65288,
                65281
            )

        } else {
            // 稿件编辑
            if (articleBean.vertical == true) {
                // A null vertical flag falls into the landscape size.
                mBinding.ivCover.layoutParams =
                    ConstraintLayout.LayoutParams(getDp(120), getDp(180))
            } else {
                mBinding.ivCover.layoutParams =
                    ConstraintLayout.LayoutParams(getDp(186), getDp(105))
            }
            mBinding.ivCover.load(articleBean.nmCoverUrls.tryGet(0), resId = R.drawable.ic_loading_big_16_9)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mBinding.ivCover.foreground = null
            }
            mBinding.tvAddCover.text = "修改封面"
        }
        // The hint marks the description as optional; submit saves whatever text is present,
        // including an empty string.
        mBinding.editContent.hint = "请输入视频介绍(非必填)"

        // 话题列表
        tagAdapter = object : TagAdapter<HotTopicModel>(tagsList) {
            // Each topic becomes one inflated TextView; a null topic shows the string "null".
            override fun getView(parent: FlowLayout?, position: Int, t: HotTopicModel?): View {
                val tvTag = layoutInflater.inflate(
                    R.layout.item_hot_topic_photo_edit,
                    mBinding.idFlowlayout, false
                ) as TextView
                tvTag.text = t?.topicTitle.toString()
                return tvTag
            }
        }

        mBinding.idFlowlayout.adapter = tagAdapter
        // Tapping a topic removes it; returning true marks the click as handled.
        mBinding.idFlowlayout.setOnTagClickListener { view, position, parent ->
            tagsList.removeAt(position)
            tagAdapter!!.notifyDataChanged()
            true
        }
        loadCategory()

    }


    override fun initViewObservable() {
        super.initViewObservable()

        // The cover picker receives the first resource URL under the key "vidseo_path". A missing
        // URL goes in as a null value rather than failing.
        mBinding.llCover.onDebouncedClick {
            val intent = Intent(this, VideoCoverSelectActivity::class.java)
            intent.putExtras(
                arrayOf<Pair<String, Any?>>(
                    "vidseo_path" to articleBean.nmResourceUrls.tryGet(0)
                ).toBundle()!!
            )
            // REQUESTCODE_COVER is read in onActivityResult as the result of cover selection.
            startActivityForResult(intent, REQUESTCODE_COVER)
        }

        // 设置EditText 可以上下滑
        mBinding.editContent.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A single inserted character with nothing replaced is a typed key; typing "#"
                // opens the topic picker with REQUESTCODE_ADDHOTTOPIC.
                if ((before == 0) && (count == 1)) {
                    if ("#" == s?.get(start).toString()) {
                        this@VideoPublishActivity.start(AddHotTopicActivity::class.java, REQUESTCODE_ADDHOTTOPIC)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Recomputed after every edit, so pasted text and the "#" removal also update the
                // count.
                mBinding.countTv.text = "${s?.length}/400"
            }
        })

        // If the first category load has not finished or failed, it is retried here and the dialog
        // opens only on success.
        mBinding.llType.onDebouncedClick {
            // 选择类目
            if (categoryList == null) {
                loadCategory(
                    onSuccess = {
                        showCategoryDialog()
                    },
                    fail = {
                        toast("获取分类失败")
                    }
                )
            } else {
                showCategoryDialog()
            }
        }

        // Value 1 is passed through to PublishFloatingManager.publishContent.
        mBinding.btnSave.onDebouncedClick {
            // 暂存
            submit(savePublishPreview = 1)
        }

        // Value 2 is passed through to PublishFloatingManager.publishContent.
        mBinding.btnPublish.onDebouncedClick {
            // 发布稿件
            submit(savePublishPreview = 2)
        }

        mBinding.tvPreview.onDebouncedClick {
            // Preview needs a resource URL; the cover may be null.
            if (articleBean.nmResourceUrls.tryGet(0) != null) {
                previewMediaActivity(
                    this,
                    articleBean.nmResourceUrls.tryGet(0)!!,
                    articleBean.nmCoverUrls.tryGet(0)
                )
            }
        }
    }

    /**
     * Fetches categories through the view model and drops the entry whose id is "-3". initView
     * calls it with no callbacks, so a failure there is silent and the category click retries.
     */
    private fun loadCategory(
        onSuccess: (() -> Unit)? = null,
        fail: (() -> Unit)? = null,
    ) {
        mViewModel.getCategory({
            categoryList = it.filter { c -> c.id != "-3" }
            onSuccess?.invoke()
        }) { fail?.invoke() }
    }

    private fun showCategoryDialog() {
        // Covers both a fetch that returned nothing and a list emptied by the "-3" filter.
        if (categoryList.isNullOrEmpty()) {
            toast("获取分类失败")
        } else {
            // The dialog gets the current label as its preselection and calls back with an index
            // into categoryList. That index sets the label, the bean's category name and its id.
            val dialog = WriteCategoryDialog(
                this,
                categoryList!!,
                mBinding.typeName.text.toString()
            ) {
                categoryList!![it].apply {
                    setCategoryValue(name)
                    articleBean.categaryContent = name
                    articleBean.categaryValue = id
                }
            }
            dialog.show()

        }
    }


    override fun initData() {
        super.initData()
        // A null isOriginal shows the switch as off. submit writes the switch back into the
        // original field.
        mBinding.viewOriginal.isSwitchOn = articleBean.isOriginal == true
    }


    // 删除输入的字符
    private fun deleteInputRule(objectRule: String) {
        // Removes the single character just before the cursor when it equals objectRule. The topic
        // result uses this to drop the "#" that opened the picker.
        val index = mBinding.editContent.selectionStart
        val editable = mBinding.editContent.text!!
        if (index >= 0 && objectRule == editable[index - 1].toString()
        ) {
            editable.delete(index - 1, index)
            // 重新获取光标的位置
            // 重新设置光标的位置
            mBinding.editContent.setSelection(mBinding.editContent.selectionStart)
        }
    }


    private fun setCategoryValue(value: String) {
        mBinding.typeName.text = value
    }

    /**
     * Checks run in this order and the first failure stops with a toast: at most 5 topics, a
     * non-empty title, a title of 2 to 200 characters, a cover, then a resource. A one-character
     * title passes the empty check but fails the range check.
     */
    private fun submit(savePublishPreview: Int) {

        articleBean.title = mBinding.editName.text.toString()
        articleBean.content = mBinding.editContent.text.toString()
        if (tagsList.isNotEmpty()) {
            if (tagsList.size > 5) {
                toast("添加的话题数量不能多于5个")
                return
            }
        }
        if (articleBean.title.isNullOrEmpty()) {
            toast("请填写标题")
            return
        }
        if ((articleBean.title?.length ?: 0) in 2..200 == false) {
            toast("标题长度在2-200个范围")
            return
        }

        if (articleBean.nmCoverUrls.isNullOrEmpty()) {
            toast("请设置封面")
            return
        }
        if (articleBean.nmResourceUrls.isNullOrEmpty()) {
            toast("请添加多媒体资源")
            return
        }
        articleBean.original = mBinding.viewOriginal.isSwitchOn

        // Both buttons are disabled before handing off, so a second tap cannot queue the same bean
        // twice. They are never re-enabled because the activity finishes.
        mBinding.btnSave.isEnabled = false
        mBinding.btnPublish.isEnabled = false

        val tagsIdList = mutableListOf<String>()
        tagsList.forEach {
            tagsIdList.add(it.id)
        }
        // Topic ids are joined with commas: ids 7 and 12 become "7,12", and no topics gives an
        // empty string.
        articleBean.topicId = tagsIdList.joinToString(separator = ",")

        // Upload happens in PublishFloatingManager after this screen closes. The success event is
        // posted as soon as the bean is queued.
        PublishFloatingManager.publishContent(articleBean, MediaType.ONLY_VIDEO, savePublishPreview)
        EventBus.getDefault().post(PublishSuccessEvent())
        startMain()
        finish()
    }

    // 返回接收 相册 选择回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored even when resultCode is RESULT_OK.
        if (data == null) {
            return
        }
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUESTCODE_COVER -> {
                    //封面裁切成功
                    val thumbnailUrl = data.getStringExtra("thumbnail") ?: ""
                    // Clearing first keeps exactly one cover, so a second selection replaces the
                    // first one.
                    articleBean.nmCoverUrls?.clear()
                    articleBean.nmCoverUrls?.add(thumbnailUrl)
                    mBinding.ivCover.load(articleBean.nmCoverUrls.tryGet(0))

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mBinding.ivCover.foreground = null
                    }
                    mBinding.tvAddCover.text = "修改封面"

                }
                REQUESTCODE_ADDHOTTOPIC -> {
                    // 话题
                    val hotTopicModel =
                        data.getSerializableExtra("result_hot_topic") as HotTopicModel?
                            ?: return
                    // Duplicates are detected with HotTopicModel equality; on a duplicate the
                    // typed "#" is left in the text.
                    if (tagsList.contains(hotTopicModel)) {
                        toast("已插入过该话题")
                        return
                    }
                    deleteInputRule("#")
                    tagsList.add(hotTopicModel)
                    tagAdapter!!.notifyDataChanged()
                }
                REQUESTCODE_EDIT_IMG -> {
                    // 制作封面
                    val list = data.getStringArrayListExtra("edit_imgs") ?: arrayListOf()
                    // Saved GIF paths are put before the edited images. The combined list's first
                    // entry becomes the cover only if no cover is set yet.
                    if (gifList.isNotEmpty()) {
                        list.addAll(0, gifList)
                    }
                    if (articleBean.nmCoverUrls.isNullOrEmpty()) {
                        articleBean.nmCoverUrls?.add(list[0])
                    }
                    mBinding.ivCover.load(articleBean.nmCoverUrls.tryGet(0))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mBinding.ivCover.foreground = null
                    }
                    mBinding.tvAddCover.text = "修改封面"
                }
            }
        }
    }

}

/**
 * Distinct codes let onActivityResult tell the cover, topic and image-edit results apart; they are
 * private to this file.
 */
private const val REQUESTCODE_COVER = 5
private const val REQUESTCODE_ADDHOTTOPIC = 9
private const val REQUESTCODE_EDIT_IMG = 16
