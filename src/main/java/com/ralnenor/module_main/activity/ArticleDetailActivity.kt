/*
 * Lets the user compose an image-set or video post. It restores or builds an ArticleBean, shows
 * the bean's cover and resource paths in a horizontal list, and keeps the topic tags in a flow
 * layout. Media arrive in two ways: through an embedded bottom-sheet selector whose callbacks call
 * addImage, or through picker, editor and topic activities whose results onActivityResult merges
 * into the bean by request code. The adapter is built over the bean's own cover and resource
 * lists, so each change to those lists is followed by notifyDataSetChanged. submit checks the
 * form, hands the bean to PublishFloatingManager and closes the screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBitmap
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_base.utils.saveBitmap
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.PicsVideoWithCoverAdapter
import com.ralnenor.module_main.adapter.TYPE_ADD_RESOURCE
import com.ralnenor.module_main.adapter.TYPE_COVER
import com.ralnenor.module_main.adapter.TYPE_RESOURCE
import com.ralnenor.module_main.databinding.ActivityArticleDetailBinding
import com.ralnenor.module_main.dialog.WriteCategoryDialog
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.MediaType
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getCutPaths
import com.ralnenor.module_main.utils.getGifPaths
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.vm.ArtDetailViewModel
import com.ralnenor.module_main.widget.DividerItem
import com.ralnenor.module_main.widget.publish_floating.PublishFloatingManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.luck.picture.lib.PictureBottomSelectorFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnPhotoSelectChangedListener
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ktx.visible

import org.greenrobot.eventbus.EventBus

class ArticleDetailActivity : BaseActivity<ArtDetailViewModel, ActivityArticleDetailBinding>() {

    /**
     * Supplies the layout resource used for this screen's data binding.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_article_detail)
    }

    /**
     * Categories from the view model, without any whose id is "-3". It stays null until a load
     * succeeds, and the llType click checks that to decide whether to load again.
     */
    private var categoryList: MutableList<CategoryModel>? = null

    /**
     * The post being edited. It is set from saved state in onCreate or from the intent in
     * initBean, then changed in place by every picker result and by submit.
     */
    private lateinit var articleBean: ArticleBean

    /**
     * State is restored before super.onCreate, so initBean finds articleBean already initialized
     * and keeps it instead of reading the intent extra. If no tag list was saved, the empty
     * default stays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            articleBean = savedInstanceState.getSerializable("articleBean") as ArticleBean
            @Suppress("UNCHECKED_CAST")
            (savedInstanceState.getSerializable("tagsList") as ArrayList<HotTopicModel>?)?.let {
                tagsList = it
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Takes the bean from the intent when none was restored and falls back to a new ArticleBean.
     * Null resource and cover lists are replaced by empty ones, because later code uses them
     * through safe calls that would silently skip a null list.
     */
    private fun initBean() {
        if (!::articleBean.isInitialized) {
            articleBean = intent.getSerializableExtra("artBean") as ArticleBean? ?: ArticleBean()
        }
        articleBean.let {
            if (it.nmResourceUrls == null) {
                it.nmResourceUrls = ArrayList()
            }
            if (it.nmCoverUrls == null) {
                it.nmCoverUrls = ArrayList()
            }
            it.title?.let { title ->
                mBinding.editName.text = Editable.Factory.getInstance().newEditable(title)
            }
            // nmType is set to 3 whatever value the incoming bean held.
            it.nmType = 3
            it.content?.let { content ->
                mBinding.editContent.text = Editable.Factory.getInstance().newEditable(content)
                // The counter shows the length against 400; for example, 37 characters of content
                // give "37/400". afterTextChanged keeps it current after this.
                mBinding.countTv.text = "${mBinding.editContent.text?.length}/400"
            }
            it.categaryContent?.let { categaryContent ->
                if (categaryContent.isNotEmpty()) setCategoryValue(categaryContent)
            }
            // When isEditGaojian is set, the save button is hidden and only publishing remains.
            if (it.isEditGaojian) {
                mBinding.btnSave.visibility = View.GONE
            }
            // Topics move from the bean into tagsList, and the bean's copy is cleared, so they
            // live only in tagsList until submit writes their ids to topicId. An empty list leaves
            // any restored tags untouched.
            it.talkLists?.let { talkLists ->
                if (talkLists.isNotEmpty()) {
                    tagsList = talkLists
                    it.talkLists = null
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        initBean()
        // The media type chooses the hint, the resource limit, the picker MIME type and the cover
        // aspect ratio below.
        type = intent.getSerializableExtra("type") as MediaType
        // For an image set that has resources but no cover, the first resource becomes the cover;
        // for example, resources [a, b] with no cover give cover [a].
        if (type == MediaType.ONLY_IMAGE) {
            articleBean.nmResourceUrls?.let {
                if (it.isNotEmpty()) {
                    if (articleBean.nmCoverUrls.isNullOrEmpty()) {
                        articleBean.nmCoverUrls = ArrayList()
                        articleBean.nmCoverUrls?.add(it[0])
                    }
                }
            }
        }


        mBinding.editContent.hint =
            if (type == MediaType.ONLY_IMAGE) "请输入图集介绍(非必填)" else "请输入视频介绍(非必填)"
        // A video post allows one resource and any other type allows twenty. Both the add item and
        // the bottom selector use this limit.
        maxCount = when (type) {
            MediaType.ONLY_VIDEO -> 1
            else -> 20
        }
        // The adapter receives the bean's cover and resource lists, a click handler that
        // dispatches on the item view type, a delete handler, the limit, COVER_NUM and whether the
        // post is a video.
        adapter = PicsVideoWithCoverAdapter(articleBean.nmCoverUrls, articleBean.nmResourceUrls, { position ->
            when (adapter.getItemViewType(position)) {
                // cover item: pick and crop a cover image
                TYPE_COVER -> {
                    // The cover picker uses REQUESTCODE_COVER with one image and cropping; the aspect
                    // ratio is 4:3 for image sets and 16:9 for video.
                    checkPermissionsWithDenied(
                        {
                            goSelectPics(
                                REQUESTCODE_COVER, PictureMimeType.ofImage(),
                                1, true, if (type == MediaType.ONLY_IMAGE) 4 else 16,
                                if (type == MediaType.ONLY_IMAGE) 3 else 9
                            )
                            // The selector sheet is hidden right after the picker is launched.
                            dismissMediaSelect()
                        },
                        65288,
                        65281
                    )
                }
                // resource item: preview all resources
                TYPE_RESOURCE -> {
                    // Each resource path becomes a LocalMedia, and any path containing ".gif" is
                    // given the GIF MIME type for the preview.
                    val selectList = ArrayList<LocalMedia>()
                    articleBean.nmResourceUrls?.forEach {
                        val media = LocalMedia()
                        media.path = it
                        if (it.contains(".gif")) {
                            media.mimeType = PictureMimeType.ofGIF()
                        }
                        selectList.add(media)
                    }
                    val intent = Intent(this, PicPreviewActivity::class.java)
                    intent.putParcelableArrayListExtra("previewSelectList", selectList)
                    // position - 1 turns an adapter position into a resource index, with one cover
                    // item in front; for example, tapping adapter position 3 previews resource 2.
                    intent.putExtra("position", position - 1)
                    startActivity(intent)
                }
                // add item: pick more resources
                TYPE_ADD_RESOURCE -> {
                    // The picker is asked only for the room that is left; for example, with 20
                    // allowed and 18 present it may return 2.
                    val count = articleBean.nmResourceUrls?.size ?: 0
                    if (count >= maxCount) {
                        toast("已达最大数量")
                    } else {
                        checkPermissionsWithDenied({
                            goSelectPics(
                                if (type == MediaType.ONLY_VIDEO) REQUESTCODE_ADDMEDIA else REQUESTCODE_ADDIMG,
                                if (type == MediaType.ONLY_VIDEO) PictureMimeType.ofVideo() else PictureMimeType.ofImage(),
                                maxCount - count
                            )
                            dismissMediaSelect()
                        }, 65288, 65281)
                    }
                }
            }
        }, { position ->
            showConfirmDialog(this, "确定要删除该资源吗？", {
                // Removing a resource leaves the cover list unchanged, even when the cover came
                // from that resource.
                articleBean.nmResourceUrls?.removeAt(position)
                adapter.notifyDataSetChanged()
            })
        }, maxCount, COVER_NUM, type == MediaType.ONLY_VIDEO)

        mBinding.rcv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rcv.addItemDecoration(
            DividerItem(
                this,
                RecyclerView.HORIZONTAL,
                R.drawable.divider_trans_wh10
            )
        )
        mBinding.rcv.adapter = adapter

        // The tag adapter is built over tagsList itself, so changing tagsList and then calling
        // notifyDataChanged redraws the tags.
        tagAdapter = object : TagAdapter<HotTopicModel>(tagsList) {
            override fun getView(parent: FlowLayout, position: Int, t: HotTopicModel?): View {
                val tv = layoutInflater.inflate(
                    R.layout.item_hot_topic_photo_edit,
                    mBinding.idFlowlayout,
                    false
                ) as TextView
                // Calling toString on a null title shows the text "null".
                tv.text = t?.topicTitle.toString()
                return tv
            }
        }
        mBinding.idFlowlayout.adapter = tagAdapter
        // Tapping a tag removes it at once, with no confirmation, and returning true marks the
        // click as handled.
        mBinding.idFlowlayout.setOnTagClickListener { _, position, _ ->
            tagsList.removeAt(position)
            tagAdapter?.notifyDataChanged()
            true
        }
        // Categories are preloaded with no callbacks, so a failure here is silent and the llType
        // click tries again later.
        loadCategory()
        // The bottom media selector opens as soon as the permission check passes.
        checkPermissionsWithDenied({ showMediaSelect() }, 65288, 65281)
    }

    /**
     * Created on the first showMediaSelect call and shown again on later calls.
     */
    private var selectMediaFragment: PictureBottomSelectorFragment? = null

    /**
     * Shows the embedded picture selector in the content container and wires its callbacks. A
     * change in selection reveals selectBar with the fragment's confirm text. Both the static
     * result listener and pictureTvOk hide the sheet and then pass the chosen paths to addImage.
     */
    private fun showMediaSelect() {

        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (selectMediaFragment == null) {
            selectMediaFragment = PictureBottomSelectorFragment(
                GlideSelectorEngine.createGlideEngine(),
                maxCount, 1, false, false
            )
            ft.add(R.id.content, selectMediaFragment!!).commit()
            ft.show(selectMediaFragment!!)
        } else {
            ft.show(selectMediaFragment!!)
        }
        selectMediaFragment?.isShowTitle(true)
        selectMediaFragment?.isShowTitleLine(true)

        selectMediaFragment?.setOnPhotoSelectChangedListener(object :
            OnPhotoSelectChangedListener<LocalMedia> {
            override fun onTakePhoto() {
                selectMediaFragment?.setBottomLayoutVisiable()
            }

            override fun onPictureClick(bean: LocalMedia?, position: Int) {
                selectMediaFragment?.setBottomLayoutVisiable()
            }

            override fun onChange(selectData: MutableList<LocalMedia>?) {
                if (!selectData.isNullOrEmpty()) {
                    mBinding.selectBar.visible()
                    selectMediaFragment?.setBottomLayoutVisiable()
                    mBinding.pictureTvOk.text = selectMediaFragment?.getpictureTvOkText()
                }
            }
        })

        selectMediaFragment?.setOnPhotoSelectCloseListener {
            dismissMediaSelect()
        }

        // The listener is a static field reached through the class. dismissMediaSelect sets it
        // back to null, so results reach this activity only while the sheet is open.
        PictureSelectionConfig.listener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                dismissMediaSelect()
                val allpics = if (result != null) getStringPaths(result) else null
                addImage(allpics)
            }

            override fun onCancel() {
                dismissMediaSelect()
            }
        }

        mBinding.cbOriginal.setOnCheckedChangeListener { _, isChecked ->
            selectMediaFragment?.setCbOriginalCheck(isChecked)
        }
        // Confirming reads completeData from the fragment. With no fragment or no data, addImage
        // gets null and only refreshes the list.
        mBinding.pictureTvOk.onDebouncedClick {
            dismissMediaSelect()
            val allpics =
                if (selectMediaFragment != null && selectMediaFragment!!.completeData != null)
                    getStringPaths(selectMediaFragment!!.completeData) else null
            addImage(allpics)
        }
    }

    /**
     * Returns early when the sheet is already hidden, so focus changes, typing and buttons can all
     * call this freely. Otherwise it hides the sheet, sets the container gone 500 ms later rather
     * than at once, clears the static picker listener, hides selectBar and turns viewStatus white.
     */
    fun dismissMediaSelect() {
        val behavior = BottomSheetBehavior.from(mBinding.nsvBehavior)
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) return
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        mBinding.content.postDelayed({
            mBinding.content.gone()
        }, 500)
        PictureSelectionConfig.listener = null
        mBinding.selectBar.gone()
        mBinding.viewStatus.setBackgroundColor(Color.parseColor("#ffffff"))
    }

    /**
     * GIF paths from the latest image pick that also held other images. That pick clears this list
     * and then refills it.
     */
    private val gifList = mutableListOf<String>()

    /**
     * For example, with no cover, adding [x, y] gives cover [x], and the resources gain x and y.
     * The list is refreshed even when nothing was added.
     */
    private fun addImage(allpics: ArrayList<String>?) {
        allpics?.let {
            // The first added path becomes the cover only when none is set. An empty result list
            // adds nothing.
            if (articleBean.nmCoverUrls.isNullOrEmpty() && it.isNotEmpty()) {
                articleBean.nmCoverUrls?.add(it[0])
            }
            articleBean.nmResourceUrls?.addAll(it)
        }
        adapter.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        // The original switch is on only when isOriginal is exactly true, so null counts as off.
        mBinding.viewOriginal.isSwitchOn = articleBean.isOriginal == true
    }

    lateinit var type: MediaType
    private var maxCount = 1

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.editContent.movementMethod = ScrollingMovementMethod.getInstance()

        mBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing a single "#" opens the topic picker under REQUESTCODE_ADDHOTTOPIC; deleteInputRule
                // later removes that "#" from the text.
                if (before == 0 && count == 1 && "#" == s?.get(start).toString()) {
                    this@ArticleDetailActivity.start(AddHotTopicActivity::class.java, REQUESTCODE_ADDHOTTOPIC)
                }
                // Any change to the text also hides the media selector.
                dismissMediaSelect()
            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.countTv.text = "${s?.length}/400"
            }

        })

        mBinding.editName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dismissMediaSelect()
            }
        }
        mBinding.editContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dismissMediaSelect()
            }
        }
        // Categories are loaded on demand if the preload has not succeeded. The dialog opens only
        // after that load, and a failed load shows a toast instead.
        mBinding.llType.onDebouncedClick {
            if (categoryList == null) {
                loadCategory({
                    showCategoryDialog()
                }, {
                    toast("获取分类失败")
                })
            } else {
                showCategoryDialog()
            }
            dismissMediaSelect()
        }
        mBinding.btnSave.onDebouncedClick {
            // submit receives 1 from the save button and 2 from the publish button as
            // savePublishPreview.
            submit(1)
            dismissMediaSelect()
        }
        mBinding.btnPublish.onDebouncedClick {
            submit(2)
            dismissMediaSelect()
        }
    }

    /**
     * Saves the bean and the tag list that onCreate reads back, so both must stay Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("articleBean", articleBean)
        outState.putSerializable("tagsList", tagsList)
    }

    //选择分类
    fun showCategoryDialog() {
        // The local copy lets the null check cover the list used inside the callback, even if
        // categoryList changes later. An empty list is treated like a failed load.
        val list = categoryList
        if (list.isNullOrEmpty()) {
            toast("获取分类失败")
            return
        }
        // The dialog gets the current category label. A pick writes the name to the label and both
        // the name and the id into the bean.
        WriteCategoryDialog(this, list, mBinding.typeName.text.toString()) { position ->
            val item = list[position]
            setCategoryValue(item.name)
            articleBean.categaryContent = item.name
            articleBean.categaryValue = item.id
        }.show()
    }

    /**
     * Both callbacks are optional. On success, the categories are stored, without any whose id is
     * "-3", before onSuccess runs.
     */
    private fun loadCategory(onSuccess: (() -> Unit)? = null, fail: (() -> Unit)? = null) {
        mViewModel.getCategory({
            categoryList = it.filter { c -> c.id != "-3" }.toMutableList()
            onSuccess?.invoke()
        }) { fail?.invoke() }
    }

    private var tagAdapter: TagAdapter<HotTopicModel>? = null
    private var tagsList = arrayListOf<HotTopicModel>()

    /**
     * Removes objectRule only when it is the single character just before the cursor; for example,
     * "abc#" with the cursor at 4 becomes "abc". At cursor 0, or when another character precedes
     * the cursor, nothing changes.
     */
    private fun deleteInputRule(objectRule: String) {
        val selectionStart = mBinding.editContent.selectionStart
        val editable: Editable = mBinding.editContent.text!!
        if (selectionStart > 0) {
            if (objectRule == "" + editable[selectionStart - 1]) {
                editable.delete(selectionStart - 1, selectionStart)
                mBinding.editContent.setSelection(mBinding.editContent.selectionStart)
            }
        }
    }

    fun setCategoryValue(value: String) {
        mBinding.typeName.text = value
    }

    //提交
    private fun submit(savePublishPreview: Int) {
        // The checks run in order, and the first failure shows a toast and returns, leaving title
        // and content already written into the bean. The checks are: more than five topics, an
        // empty title, a title length outside 2 to 200, no cover, and no resources. On success,
        // both buttons are disabled before the hand-over.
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
        // 2 until 201 admits lengths 2 to 200, so titles of 1 or 201 characters fail. A null title
        // has already returned above.
        if (articleBean.title?.length in 2 until 201) {
        } else {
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
        if (type == MediaType.ONLY_IMAGE) {
            articleBean.nCoverShowType = 1
        }
        articleBean.original = mBinding.viewOriginal.isSwitchOn
        mBinding.btnSave.isEnabled = false
        mBinding.btnPublish.isEnabled = false
        val list = mutableListOf<String>()
        tagsList.forEach {
            list.add(it.id)
        }
        // Topic ids are joined as "id1,id2", and with no topics the joined string is empty.
        articleBean.topicId = list.joinToString(",")
        // The success event is posted right after the hand-over call returns, followed by
        // startMain and finish.
        PublishFloatingManager.publishContent(articleBean, type, savePublishPreview)
        EventBus.getDefault().post(PublishSuccessEvent())
        startMain()
        finish()
    }

    /**
     * A result without data is ignored whatever its code, and only RESULT_OK results are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // picked images
                REQUESTCODE_ADDIMG -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val allpics = getStringPaths(selectList)
                    val gifs = getGifPaths(selectList)
                    logError("allpics =$allpics,gifs =$gifs")
                    // GIFs skip the image editor: they are held in gifList and put back in front
                    // of the edited images under REQUESTCODE_EDIT_IMG.
                    allpics.removeAll(gifs)
                    logError("jpgs =$allpics")
                    // Images other than GIFs go to the editor, whose result comes back under
                    // REQUESTCODE_EDIT_IMG. A pick made only of GIFs is added directly.
                    if (allpics.isNotEmpty()) {
                        gifList.clear()
                        gifList.addAll(gifs)
                        ImagesEditViewPageActivity.startIMGEditActivity(this, allpics)
                    } else {
                        if (articleBean.nmCoverUrls.isNullOrEmpty()) {
                            articleBean.nmCoverUrls?.add(gifs[0])
                        }
                        articleBean.nmResourceUrls?.addAll(gifs)
                        adapter.notifyDataSetChanged()
                    }
                }
                // picked cover
                REQUESTCODE_COVER -> {
                    // The cropped path replaces any existing cover, so the cover list holds a
                    // single entry afterwards.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val cutPaths = getCutPaths(selectList)
                    articleBean.nmCoverUrls?.clear()
                    articleBean.nmCoverUrls?.add(cutPaths[0])
                    adapter.notifyDataSetChanged()
                }
                // edited images
                REQUESTCODE_EDIT_IMG -> {
                    // Edited paths arrive under "edit_imgs". With GIFs [g] and edits [e1, e2], the
                    // added list is [g, e1, e2], and g becomes the cover if none was set.
                    val allEdits = data.getStringArrayListExtra("edit_imgs")
                    allEdits?.let {
                        if (gifList.isNotEmpty()) {
                            it.addAll(0, gifList)
                        }
                        if (articleBean.nmCoverUrls.isNullOrEmpty()) {
                            articleBean.nmCoverUrls?.add(it[0])
                        }
                        articleBean.nmResourceUrls?.addAll(it)
                    }
                    adapter.notifyDataSetChanged()
                }
                // picked video; its first frame becomes the cover
                REQUESTCODE_ADDMEDIA -> {
                    // Only the first picked video is used. Its path is kept as video_local and
                    // added as a resource.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val allpics = getStringPaths(selectList)
                    articleBean.video_local = allpics[0]
                    articleBean.nmResourceUrls?.add(allpics[0])
                    // Glide's submit().get() blocks, so the frame at time 0 is fetched on the IO
                    // dispatcher. The bitmap is set on the image view on the main thread; the view
                    // is then read back and saved, and the saved path, if there is one, is added
                    // as the cover.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val bitmap =
                            Glide.with(this@ArticleDetailActivity).setDefaultRequestOptions(
                                RequestOptions().frame(0).centerCrop()
                            )
                                .asBitmap().load(allpics[0])
                                .submit().get()
                        withContext(Dispatchers.Main) {
                            mBinding.ivCoverVideoCut.setImageBitmap(bitmap)
                        }
                        saveBitmap(
                            this@ArticleDetailActivity,
                            mBinding.ivCoverVideoCut.toBitmap()
                        )?.let { articleBean.nmCoverUrls?.add(it) }
                        withContext(Dispatchers.Main) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // picked hot topic
                REQUESTCODE_ADDHOTTOPIC -> {
                    // A missing result ends handling. A topic already in tagsList, compared by
                    // equals, is rejected with a toast, and the typed "#" stays in the text.
                    val tagBean = data.getSerializableExtra("result_hot_topic") as HotTopicModel?
                        ?: return
                    if (tagsList.contains(tagBean)) {
                        toast("已插入过该话题")
                        return
                    }
                    deleteInputRule("#")
                    tagsList.add(tagBean)
                    tagAdapter?.notifyDataChanged()
                }
            }
        }
    }

    /**
     * Set in initView. The click callbacks passed into its own constructor refer to it, which
     * works because they run only after it is assigned.
     */
    lateinit var adapter: PicsVideoWithCoverAdapter

    companion object {
        /**
         * Shows a toast and returns while PublishFloatingManager reports an upload in progress.
         * Otherwise it starts this screen with ONLY_IMAGE and the optional bean; when the bean is
         * null, initBean replaces it with a new one.
         */
        fun goArtDetailWithPics(ctx: Context, artBean: ArticleBean? = null) {
            if (PublishFloatingManager.isPublishing()) {
                toast("当前有稿件在上传中")
                return
            }
            val intent = Intent(ctx, ArticleDetailActivity::class.java)
                .putExtra(
                    "type",
                    MediaType.ONLY_IMAGE
                ).putExtra("artBean", artBean)
            ctx.startActivity(intent)
        }
    }
}

/**
 * Request codes that route picker, editor and topic results through onActivityResult.
 */
private const val REQUESTCODE_ADDIMG = 1
private const val REQUESTCODE_COVER = 5
private const val REQUESTCODE_EDIT_IMG = 16
private const val REQUESTCODE_ADDMEDIA = 8
private const val REQUESTCODE_ADDHOTTOPIC = 9
private const val COVER_NUM = 1
