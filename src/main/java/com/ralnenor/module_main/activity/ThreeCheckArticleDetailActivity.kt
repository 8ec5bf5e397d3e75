/*
 * Edits an image-set or video article before it is saved or published. The ThreeCheckNewsModel
 * comes from saved state, from the intent, or is created empty. Its title, content, creator,
 * channel and original flag fill the form. Its cover and resource lists are handed to two list
 * adapters, and those lists are changed in place by the bottom-sheet media selector and by
 * onActivityResult. Hot topics are kept in tagsList, shown in a flow layout, and sent as topicId.
 * On save or publish, submit validates the form, uploads covers and then resources, swaps local
 * paths for the returned URLs, and only then calls the view model.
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
import com.ralnenor.module_main.adapter.PicsVideoWithCoverOnlyShowAdapter
import com.ralnenor.module_main.adapter.TYPE_ADD_RESOURCE
import com.ralnenor.module_main.adapter.TYPE_COVER
import com.ralnenor.module_main.adapter.TYPE_RESOURCE
import com.ralnenor.module_main.databinding.ActivityThreeCheckArticleDetailBinding
import com.ralnenor.module_main.dialog.ThreeCheckCategoryDialog
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.MediaType
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.cutPaths
import com.ralnenor.module_main.utils.gifPaths
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.utils.stringPaths
import com.ralnenor.module_main.vm.ThreeCheckPublishViewModel
import com.ralnenor.module_main.widget.DividerItem
import com.ralnenor.module_main.widget.publish_floating.PublishRequest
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
import me.drarebex.utils.app.ResUtils
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.visible
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

/**
 * BaseActivity is parameterised with the view model and binding types, which is what gives this
 * class the mViewModel and mBinding used throughout.
 */
class ThreeCheckArticleDetailActivity :
    BaseActivity<ThreeCheckPublishViewModel, ActivityThreeCheckArticleDetailBinding>() {
    /**
     * Set either from the saved-state bundle in onCreate or in initBean; reading it before one of
     * those runs throws UninitializedPropertyAccessException.
     */
    lateinit var articleBean: ThreeCheckNewsModel
    /**
     * Built over the bean's own cover and resource lists, so adding to or removing from those
     * lists shows up here after notifyDataSetChanged.
     */
    lateinit var adapter: PicsVideoWithCoverAdapter
    /**
     * Attached to the RecyclerView instead of adapter when isEdit is true; it takes no maxCount
     * and passes false where adapter passes the video flag.
     */
    lateinit var adapterOnlyShow: PicsVideoWithCoverOnlyShowAdapter

    //是否是编辑模式
    private var isEdit = false

    /**
     * Created on the first showMediaSelect call and reused afterwards, so later calls only show it
     * and expand the bottom sheet again.
     */
    private var selectMediaFragment: PictureBottomSelectorFragment? = null
    /**
     * Null until initView builds it; the topic branch of onActivityResult dereferences it with !!,
     * so that branch relies on initView having run.
     */
    private var tagAdapter: TagAdapter<HotTopicModel>? = null
    /**
     * Read from the "type" extra in initView; goArtDetailWithPics always passes
     * MediaType.ONLY_IMAGE.
     */
    lateinit var type: MediaType


    /**
     * Result code for the channel picker; onActivityResult compares it alongside the file-level
     * request codes, so it must differ from all of them.
     */
    private val requestCodeSelectChannel: Int = 216

    /**
     * Upper bound on resources: 1 for ONLY_VIDEO and 20 otherwise, set in initView. It is passed
     * to the selector fragment and to adapter, and checked when the add item is tapped.
     */
    var maxCount = 1

    /**
     * Cleared and refilled each time an image pick contains at least one still image; it is not
     * cleared after the edited images are merged back.
     */
    private var gifList: MutableList<String> = arrayListOf()

    companion object {
        // A null artBean starts a new article with isEdit false and the selector opened at once; a
        // non-null bean opens it for editing.
        fun goArtDetailWithPics(ctx: Context, artBean: ThreeCheckNewsModel? = null) {
            val intent = Intent(ctx, ThreeCheckArticleDetailActivity::class.java).putExtra(
                "type",
                MediaType.ONLY_IMAGE
            ).putExtra("artBean", artBean)
            ctx.startActivity(intent)
        }
    }

    /**
     * Only the layout id is given; the binding type comes from the class's generic parameters.
     */
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_three_check_article_detail)

    /**
     * Saved state is restored before super.onCreate, and initBean reads the intent only when
     * articleBean is still uninitialised, so after recreation the restored bean and topics win
     * over the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            articleBean = savedInstanceState.getSerializable("articleBean") as ThreeCheckNewsModel
            (savedInstanceState.getSerializable("tagsList") as? ArrayList<HotTopicModel>)?.let {
                // Replaces the empty list from the property initializer. Both property
                // initializers run at construction, before onCreate.
                tagsList = it
            }
        }
        super.onCreate(savedInstanceState)
        // Requests channels early because selectCategoryChannel does nothing while
        // mViewModel.categoryList is still null.
        mViewModel.getChannelList()
    }

    /**
     * Prepares articleBean and pushes its text fields into the inputs. It must run before the
     * adapters are built, because they capture the list instances it guarantees.
     */
    private fun initBean() {
        // Set from the intent even when articleBean was restored, so edit mode survives
        // recreation.
        isEdit = intent.getSerializableExtra("artBean") != null
        if (!this::articleBean.isInitialized) {
            val artBean =
                intent.getSerializableExtra("artBean")
            isEdit = artBean != null
            articleBean = if (artBean != null) {
                artBean as ThreeCheckNewsModel
            } else {
                ThreeCheckNewsModel()
            }
        }
        articleBean.nmContent = articleBean.nmContent
        // Both lists must be non-null instances: the adapters capture them, and every later add
        // uses ?., so a null list would silently drop additions.
        if (articleBean.nmResourceUrls == null) {
            articleBean.nmResourceUrls = arrayListOf()
        }
        if (articleBean.nmCoverUrls == null) {
            articleBean.nmCoverUrls = arrayListOf()
        }
        if (articleBean.nmTitle != null) {
            mBinding.editName.setText(
                Editable.Factory.getInstance().newEditable(articleBean.nmTitle)
            )
        }

        // The type is forced to 3 on every run, whatever value the bean arrived with.
        articleBean.nmType = 3
        if (articleBean.nmContent != null) {
            mBinding.editContent.setText(Editable.Factory.getInstance().newEditable(articleBean.nmContent))
            // The counter reads the text back from the view, so it shows the length actually set.
            // For example, a 37-character body shows "37/400".
            mBinding.countTv.text = "${mBinding.editContent.text?.length}/400"
        }


        // From here on tagsList is the single holder of topics; the bean's topics field is nulled,
        // and submit sends the ids as topicId.
        if (!articleBean.topics.isNullOrEmpty()) {
            tagsList = articleBean.topics!!
            articleBean.topics = null
        }
    }

    /**
     * TagAdapter is built over this exact instance, so topics must be added and removed in place
     * and followed by notifyDataChanged.
     */
    private var tagsList = arrayListOf<HotTopicModel>()


    /**
     * Builds the whole form. initBean must run first, because type, the adapters and the
     * permission prompt all depend on articleBean and isEdit.
     */
    override fun initView() {
        super.initView()

        //初始化参数数据
        initBean()
        // 获取启动类型
        type = intent.getSerializableExtra("type") as MediaType

        // For an image set that has resources but no cover, the first resource becomes the cover.
        // For example, resources [a, b] with no covers give covers [a].
        if (type == MediaType.ONLY_IMAGE) {
            if (!articleBean.nmResourceUrls.isNullOrEmpty() && articleBean.nmCoverUrls.isNullOrEmpty()) {
                articleBean.nmCoverUrls = arrayListOf()
                articleBean.nmCoverUrls?.add(articleBean.nmResourceUrls!![0])
            }
        }

        // An existing choice is shown in common_333, the same colour used when the user picks a
        // channel or creator later.
        if (!articleBean.channelName.isNullOrEmpty()) {
            mBinding.tvChooseChannel.setTextColor(ResUtils.getColor(R.color.common_333))
            mBinding.tvChooseChannel.text = articleBean.channelName
        }
        if (!articleBean.publisherName.isNullOrEmpty()) {
            mBinding.tvChooseCreator.setTextColor(ResUtils.getColor(R.color.common_333))
            mBinding.tvChooseCreator.text = articleBean.publisherName
        }
        // Reflects the stored flag; submit reads the switch back into nmOriginal.
        mBinding.swOriginal.isChecked = articleBean.nmOriginal

        //编辑器提示文字
        mBinding.editContent.hint =
            if (type == MediaType.ONLY_IMAGE) "请输入图集介绍(非必填)" else "请输入视频介绍(非必填)"

        mBinding.llChooseCreator.onDebouncedClick {
            selectThreeCheckCreator()
        }
        mBinding.llChooseChannel.onDebouncedClick {
            selectCategoryChannel()
        }

        // Must be set before adapter is built and before showMediaSelect, since both take the
        // value at creation.
        maxCount = if (type == MediaType.ONLY_VIDEO) 1 else 20


        // The click callback branches on the item's view type: a cover opens the selector, a
        // resource opens a preview, and the add item opens the selector unless the count is
        // reached.
        adapter = PicsVideoWithCoverAdapter(articleBean.nmCoverUrls,
            articleBean.nmResourceUrls,
            { position ->
                val viewType = adapter.getItemViewType(position)
                when (viewType) {
                    TYPE_COVER -> {
                        // showMediaSelect runs only from the granted callback of
                        // checkPermissionsWithDenied.
                        checkPermissionsWithDenied({
                            showMediaSelect()
                        }, 65288, 65281)
                    }
                    TYPE_RESOURCE -> {
                        // The preview list holds only resources; a path containing ".gif" is given
                        // the GIF mime type so the previewer treats it as a GIF.
                        val previewSelectList = arrayListOf<LocalMedia>()
                        articleBean.nmResourceUrls?.forEach {
                            val localMedia = LocalMedia()
                            localMedia.path = it
                            if (it.contains(".gif")) {
                                localMedia.mimeType = PictureMimeType.ofGIF()
                            }
                            previewSelectList.add(localMedia)
                        }
                        val intent =
                            Intent(this, PicPreviewActivity::class.java).putParcelableArrayListExtra(
                                "previewSelectList",
                                previewSelectList
                            ).putExtra("position", position - 1)
                        startActivity(intent)
                    }
                    TYPE_ADD_RESOURCE -> {
                        // For video, maxCount is 1, so once one resource exists, tapping add only
                        // shows the "maximum reached" toast.
                        val currentSize = articleBean.nmResourceUrls?.size ?: 0
                        if (currentSize >= maxCount) {
                            toast("已达最大数量")
                        } else {
                            checkPermissionsWithDenied({
                                showMediaSelect()
                            }, 65288, 65281)
                        }
                    }
                }
            },
            { position ->
                showConfirmDialog("确定要删除该资源吗？", {
                    // After the confirm dialog, removes the resource at the position the adapter
                    // reports.
                    articleBean.nmResourceUrls?.removeAt(position)
                    // When the last resource goes, the cover is cleared too. The next addImage
                    // then takes the first new pick as the cover, and submit rejects the empty
                    // cover.
                    if (articleBean.nmResourceUrls.isNullOrEmpty()) {
                        articleBean.nmCoverUrls?.clear()
                    }
                    adapter.notifyDataSetChanged()
                })
            },
            maxCount,
            COVER_NUM,
            type == MediaType.ONLY_VIDEO
        )

        // Used in edit mode. Its preview list puts the first cover ahead of all resources, so the
        // adapter position is used unshifted.
        adapterOnlyShow = PicsVideoWithCoverOnlyShowAdapter(articleBean.nmCoverUrls,
            articleBean.nmResourceUrls,
            { position ->
                val viewType = adapter.getItemViewType(position)
                when (viewType) {
                    TYPE_COVER, TYPE_RESOURCE -> {
                        val previewSelectList = arrayListOf<LocalMedia>()
                        // For example, cover c and resources [r1, r2] give [c, r1, r2], and
                        // tapping position 2 previews r2.
                        val imgCoverAndResources=ArrayList<String>()
                        articleBean.nmCoverUrls?.apply{
                            imgCoverAndResources.add(this[0])
                        }
                        articleBean.nmResourceUrls?.apply{
                            imgCoverAndResources.addAll(this)
                        }
                        imgCoverAndResources.forEach {
                            val localMedia = LocalMedia()
                            localMedia.path = it
                            if (it.contains(".gif")) {
                                localMedia.mimeType = PictureMimeType.ofGIF()
                            }
                            previewSelectList.add(localMedia)
                        }
                        val intent =
                            Intent(this, PicPreviewActivity::class.java).putParcelableArrayListExtra(
                                "previewSelectList",
                                previewSelectList
                            ).putExtra("position", position)
                        startActivity(intent)
                    }
                }
            },
            { position ->
                showConfirmDialog("确定要删除该资源吗？", {
                    articleBean.nmResourceUrls?.removeAt(position)
                    if (articleBean.nmResourceUrls.isNullOrEmpty()) {
                        articleBean.nmCoverUrls?.clear()
                    }
                    adapterOnlyShow.notifyDataSetChanged()
                })
            },
            COVER_NUM, false
        )
        // A horizontal strip, with divider_trans_wh10 spacing between items.
        mBinding.rcv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rcv.addItemDecoration(
            DividerItem(
                this,
                RecyclerView.HORIZONTAL,
                R.drawable.divider_trans_wh10
            )
        )
        // The read-only adapter is attached in edit mode. addImage and the media results still
        // notify only adapter.
        mBinding.rcv.adapter = if (isEdit) adapterOnlyShow else adapter


        // Each tag is a plain TextView showing HotTopicModel.toString().
        tagAdapter = object : TagAdapter<HotTopicModel>(tagsList) {
            override fun getView(parent: FlowLayout?, position: Int, t: HotTopicModel?): View {
                val textView = TextView(this@ThreeCheckArticleDetailActivity)
                textView.text = t?.toString()
                return textView
            }
        }
        mBinding.idFlowlayout.adapter = tagAdapter
        // Tapping a tag removes that topic from tagsList and refreshes the flow layout.
        mBinding.idFlowlayout.setOnTagClickListener { view, position, parent ->
            tagsList.removeAt(position)
            tagAdapter!!.notifyDataChanged()
            true
        }

        // A new article opens the media selector straight away, after the permission check.
        if (!isEdit) {
            checkPermissionsWithDenied({
                showMediaSelect()
            }, 65288, 65281)
        }
    }

    /**
     * Does nothing until getChannelList has filled categoryList. The dialog callback stores ids
     * and names on the bean and updates the label the same way the channel branch of
     * onActivityResult does.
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

    /**
     * 媒体选择
     */
    private fun showMediaSelect() {
        // On the first call, the fragment is created and added to R.id.content; on later calls,
        // the existing one is shown and the bottom sheet is expanded. Listeners are reattached on
        // every call.
        supportFragmentManager.beginTransaction().apply {
            if (selectMediaFragment == null) {
                val mediaSelectFragment = PictureBottomSelectorFragment(
                    GlideSelectorEngine.createGlideEngine(), maxCount, 1, false, false
                )
                selectMediaFragment = mediaSelectFragment
                add(R.id.content, mediaSelectFragment)
                commit()
                show(mediaSelectFragment)
            } else {
                selectMediaFragment?.let { show(it) }
                commit()
                mBinding.content.visible()
                BottomSheetBehavior.from(mBinding.nsvBehavior).state = BottomSheetBehavior.STATE_EXPANDED
            }
            selectMediaFragment?.apply {
                isShowTitle(true)
                isShowTitleLine(true)
                // Taking a photo, tapping a picture, or a non-empty selection change all make the
                // fragment's bottom layout visible. A non-empty change also shows selectBar and
                // copies the confirm button's text.
                setOnPhotoSelectChangedListener(object : OnPhotoSelectChangedListener<LocalMedia> {
                    override fun onTakePhoto() {
                        selectMediaFragment?.setBottomLayoutVisiable()
                    }

                    override fun onPictureClick(data: LocalMedia?, position: Int) {
                        selectMediaFragment?.setBottomLayoutVisiable()
                    }

                    override fun onChange(data: MutableList<LocalMedia>?) {
                        if (!data.isNullOrEmpty()) {
                            mBinding.selectBar.visible()
                            selectMediaFragment?.setBottomLayoutVisiable()
                            mBinding.pictureTvOk.text = selectMediaFragment?.getpictureTvOkText()
                        }
                    }
                })
                // Closing the selector from inside the fragment goes through dismissMediaSelect,
                // like every other exit.
                setOnPhotoSelectCloseListener {
                    dismissMediaSelect()
                }
            }
            // A class-level listener shared by the selector library. It is replaced here and
            // nulled in dismissMediaSelect, so results reach addImage only while the sheet is
            // open.
            PictureSelectionConfig.listener =
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        dismissMediaSelect()
                        val paths = result?.stringPaths
                        addImage(paths)
                    }

                    override fun onCancel() {
                        dismissMediaSelect()
                    }
                }
            // The checkbox state is forwarded to the fragment.
            mBinding.cbOriginal.setOnCheckedChangeListener { buttonView, isChecked ->
                selectMediaFragment?.setCbOriginalCheck(isChecked)
            }
            // The confirm button has the same effect as a library result: hide the sheet, then add
            // the fragment's completed selection.
            mBinding.pictureTvOk.onDebouncedClick {
                dismissMediaSelect()
                val completeData = selectMediaFragment?.getCompleteData()
                val paths = completeData?.stringPaths
                addImage(paths)
            }
        }
    }

    /**
     * 选择媒体资源关闭
     */
    fun dismissMediaSelect() {
        //设置隐藏
        BottomSheetBehavior.from(mBinding.nsvBehavior).apply {
            // The return leaves dismissMediaSelect itself, because apply is inline. When the sheet
            // is already hidden, the delayed gone, the listener reset and the colour reset are all
            // skipped. This matters because text changes, focus and both buttons call this method.
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                return
            }
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        // The container is made gone after 500 ms, so the sheet can finish hiding first.
        mBinding.content.postDelayed({
            mBinding.content.gone()
        }, 500) //延迟隐藏

        // Once dismissed, a late library result no longer reaches addImage.
        PictureSelectionConfig.listener =
            null
        mBinding.selectBar.gone()
        mBinding.viewStatus.setBackgroundColor(Color.parseColor("#ffffff"))
    }

    /**
     * A null list changes nothing but still refreshes. When there is no cover, the first path
     * becomes it. For example, empty covers and [p1, p2] give covers [p1] and resources [..., p1,
     * p2].
     */
    private fun addImage(allpics: ArrayList<String>?) {
        allpics?.apply {
            if (articleBean.nmCoverUrls.isNullOrEmpty() && isNotEmpty()) {
                articleBean.nmCoverUrls?.add(this[0])
            }
            articleBean.nmResourceUrls?.addAll(this)
        }
        adapter.notifyDataSetChanged()
    }


    /**
     * 初始化输入框与按钮的监听
     */
    override fun initViewObservable() {
        super.initViewObservable()

        // Makes the content field scroll inside itself.
        mBinding.editContent.movementMethod = ScrollingMovementMethod.getInstance()

        mBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Fires only for a one-character insertion with no deletion. For example, typing "#"
            // at index 5 gives start 5 and s[5] == '#', which opens AddHotTopicActivity with
            // REQUESTCODE_ADDHOTTOPIC. Pasting "#abc" has count 4 and is ignored.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //输入# 跳转话题页面
                if (before == 0 && count == 1 && "${s?.get(start)}" == "#") {
                    this@ThreeCheckArticleDetailActivity.start(AddHotTopicActivity::class.java, REQUESTCODE_ADDHOTTOPIC)
                }
                // Any edit to the body hides the media sheet.
                dismissMediaSelect()

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs for every change, so the counter also tracks setText in initBean.
                mBinding.countTv.text = "${s?.length}/400"
            }
        })

        //editName
        mBinding.editName.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) dismissMediaSelect()
            }

        //editContent
        mBinding.editContent.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) dismissMediaSelect()
            }

        // Code 1 saves: on success it toasts and posts PublishSuccessEvent. The sheet is hidden
        // while the upload is still running.
        mBinding.btnSave.onDebouncedClick {
            this.submit(1)
            dismissMediaSelect()
        }

        // Code 2 publishes: on success it stores the returned id and opens ThreeCheckFirstActivity
        // with the bean.
        mBinding.btnPublish.onDebouncedClick {
            this.submit(2)
            dismissMediaSelect()
        }

    }

    /**
     * Writes both under the keys onCreate reads, so the bean, including paths picked but not
     * uploaded, survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("articleBean", articleBean)
        outState.putSerializable("tagsList", tagsList)
    }

    /**
     * 删除指定规则字符
     */
    private fun deleteInputRule(objectRule: String) {
        // Removes the character just before the cursor when it equals objectRule. After a topic is
        // chosen, this strips the "#" that opened the topic screen. For example, text "ab#" with
        // the cursor at 3 deletes the range 2 to 3.
        val start = mBinding.editContent.selectionStart
        val editable: Editable = mBinding.editContent.text!!
        if (start >= 0) {
            val ruleChar = "" + editable[start - 1]
            if (objectRule == ruleChar) {
                editable.delete(start - 1, start)
                mBinding.editContent.setSelection(mBinding.editContent.getSelectionStart())
            }
        }
    }

    /**
     * Form values are copied into the bean before any check, so a failed check still leaves the
     * typed text in the bean. Checks run in order, and the first failure toasts and returns before
     * any upload.
     */
    private fun submit(savePublishPreview: Int) {
        articleBean.nmOriginal = mBinding.swOriginal.isChecked
        articleBean.nmTitle = mBinding.editName.text.toString()
        articleBean.nmContent = mBinding.editContent.text.toString()
        if (tagsList.isNotEmpty()) {
            // More than five topics are rejected; five or fewer pass.
            if (tagsList.size > 5) {
                toast("添加的话题数量不能多于5个")
                return
            }
        }
        if (articleBean.nmTitle.isNullOrEmpty()) {
            toast("请填写标题")
            return
        }
        // The title length must be 2 to 200. For example, "A" fails and "AB" passes.
        if ((articleBean.nmTitle?.length ?: 0) < 2 || (articleBean.nmTitle?.length ?: 0) > 200) {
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
        if (articleBean.publisherId.isNullOrEmpty()) {
            toast("请选择创作者")
            return
        }
        if (articleBean.channelId.isNullOrEmpty()) {
            toast("请选择频道")
            return
        }
        // Only image sets get nmCoverType 1; for other types the bean's value is kept.
        if (type == MediaType.ONLY_IMAGE) {
            articleBean.nmCoverType = 1
        }
        val topicId = arrayListOf<String?>()
        tagsList.forEach {
            topicId.add(it.id)
        }
        // Ids are joined with commas. For example, topics with ids x and y give "x,y", and no
        // topics give an empty string.
        articleBean.topicId = topicId.joinToString(",")

        //查询封面本地
        val coverFileBeans = arrayListOf<String>()
        // Maps an index in nmCoverUrls to an index in the upload list, so only local paths are
        // uploaded and written back. For example, covers [remote, local.jpg] give coverFileBeans
        // [local.jpg] and a mapping {1=0}.
        val coverIndexMapping = hashMapOf<Int, Int>()
        articleBean.nmCoverUrls?.forEachIndexed { index, s ->
            if (!s.startsWith("http")) {
                coverIndexMapping[index] = coverFileBeans.size
                coverFileBeans.add(s)
            }
        }
        // Uploads start only after every check has passed.
        val coverSize = coverFileBeans.size
        val newsFileBeans = arrayListOf<String>()
        val newsIndexMapping = hashMapOf<Int, Int>()
        articleBean.nmResourceUrls?.forEachIndexed { index, s ->
            if (!s.startsWith("http")) {
                newsIndexMapping[index] = newsFileBeans.size
                newsFileBeans.add(s)
            }
        }
        val newsSize = newsFileBeans.size

        // The floor of 1 keeps the division valid when nothing is local. For example, 1 cover plus
        // 3 resources gives 100 / 4 = 25.
        val totalFiles = maxOf(coverSize + newsSize, 1)
        val uploadPiece: Int = 100 / totalFiles
        showLoading()
        // Uploads run in sequence: covers, then resources, then publishArticle. The first
        // component of each returned pair replaces the local path at the mapped index. Each
        // failure path logs, hides the loading view and toasts, and the third callback is left
        // empty.
        PublishRequest.uploadFileList(
            coverFileBeans,
            { coverUrls ->
                coverIndexMapping.forEach { (index, fileIndex) ->
                    articleBean.nmCoverUrls?.set(index, coverUrls[fileIndex].first)
                }
                PublishRequest.uploadFileList(
                    newsFileBeans,
                    { newsUrls ->
                        newsIndexMapping.forEach { (index, fileIndex) ->
                            articleBean.nmResourceUrls?.set(index, newsUrls[fileIndex].first)
                        }
                        // The success value is taken as the article id when publishing. Either
                        // outcome hides the loading view.
                        mViewModel.publishArticle(articleBean, {
                            hideLoading()
                            if (savePublishPreview == 2) {
                                articleBean.id = it
                                ThreeCheckFirstActivity.goThreeCheckFirst(this, articleBean)
                            } else {
                                toast("操作成功")
                                // onGetMessage finishes this screen when it receives this event.
                                EventBus.getDefault().post(PublishSuccessEvent())
                            }
                        }, {
                            hideLoading()
                            // Only a non-null error is shown, as its errorMsg.
                            it?.let { toast(it.errorMsg) }
                        })
                    },
                    {
                        logError("upload resource fail: $it")
                        hideLoading()
                        toast("上传资源失败")
                    },
                    { _, _ -> }
                )
            },
            {
                logError("upload cover fail: $it")
                hideLoading()
                toast("上传封面失败")
            },
            { _, _ -> }
        )
    }


    /**
     * 发布成功的事件回调
     */
    @Subscribe
    fun onGetMessage(simpleEvent: PublishSuccessEvent) {
        // Runs for any PublishSuccessEvent this subscriber receives, so the screen closes after a
        // successful save.
        finish()
    }

    /**
     * Results without data are ignored, even with RESULT_OK. Code 200 is handled whatever the
     * request code was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        when (resultCode) {
            Activity.RESULT_OK -> {
                //选择话题
                if (requestCode == REQUESTCODE_ADDHOTTOPIC) {
                    val selectHotTopicModel =
                        data.getSerializableExtra("result_hot_topic") as HotTopicModel?
                    if (selectHotTopicModel != null) {
                        // Duplicates are detected with HotTopicModel equality, and a duplicate is
                        // refused before the "#" is stripped.
                        if (tagsList.contains(selectHotTopicModel)) {
                            toast("已插入过该话题")
                            return
                        }
                        deleteInputRule("#")
                        tagsList.add(selectHotTopicModel)
                        tagAdapter!!.notifyDataChanged()
                    }
                } else if (requestCode == REQUESTCODE_COVER) {
                    // The cover is replaced, not appended: covers are cleared and only the first
                    // cropped path is kept.
                    var localAllSelectImgs = PictureSelector.obtainMultipleResult(data)
                    val cutPaths = localAllSelectImgs.cutPaths
                    articleBean.nmCoverUrls?.clear()
                    articleBean.nmCoverUrls?.add(cutPaths[0])
                    adapter.notifyDataSetChanged()
                } else if (requestCode == REQUESTCODE_ADDMEDIA) {
                    var localAllSelectVideos = PictureSelector.obtainMultipleResult(data)

                    val videoPath = localAllSelectVideos.stringPaths
                    // The video path is added first; the cover frame is added later, from the
                    // coroutine.
                    articleBean.nmResourceUrls?.add(videoPath[0])

                    //视频封面截取
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Glide loads frame 0 as a centre-cropped bitmap, blocking inside the IO
                        // coroutine.
                        var bmp = Glide.with(this@ThreeCheckArticleDetailActivity)
                            .setDefaultRequestOptions(RequestOptions().frame(0).centerCrop())
                            .asBitmap().load(videoPath[0]).submit().get()
                        withContext(Dispatchers.Main) {
                            // The frame is shown in ivCoverVideoCut. The saved cover is taken from
                            // that view's bitmap, so this must happen before saveBitmap.
                            mBinding.ivCoverVideoCut.setImageBitmap(bmp)
                        }
                        //保存路径
                        saveBitmap(
                            this@ThreeCheckArticleDetailActivity,
                            this@ThreeCheckArticleDetailActivity.mBinding.ivCoverVideoCut.toBitmap()
                        )?.let { articleBean.nmCoverUrls?.add(it) }
                        //刷新封面
                        withContext(Dispatchers.Main) {
                            // Refreshes once saveBitmap returns; a null result leaves the covers
                            // unchanged.
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else if (requestCode == REQUESTCODE_ADDIMG) {

                    // GIFs are split off because only still images go to the editor; the GIFs are
                    // kept in gifList and merged back when the editor returns with REQUESTCODE_EDIT_IMG.
                    var localAllSelectImgs = PictureSelector.obtainMultipleResult(data)
                    // For example, a pick of [a.jpg, b.gif] leaves [a.jpg] for the editor and
                    // holds [b.gif]. A pick of [b.gif] alone skips the editor, and b.gif becomes
                    // the cover if none exists.
                    var allPics = localAllSelectImgs.stringPaths

                    val gifPaths = localAllSelectImgs.gifPaths

                    logError("allpics =" + allPics + ",gifs =" + gifPaths)
                    allPics.removeAll(gifPaths)
                    logError("jpgs =" + allPics)
                    if (allPics.isNotEmpty()) {
                        gifList.clear()
                        gifList.addAll(gifPaths)
                        ImagesEditViewPageActivity.startIMGEditActivity(this, allPics)
                    } else {

                        if (articleBean.nmCoverUrls.isNullOrEmpty()) {
                            articleBean.nmCoverUrls?.add(gifPaths[0])
                        }

                        articleBean.nmResourceUrls?.addAll(gifPaths)

                        adapter.notifyDataSetChanged()
                    }

                } else if (requestCode == REQUESTCODE_EDIT_IMG) {
                    // For example, edited [a2] with gifList [b.gif] becomes [b.gif, a2], so a held
                    // GIF becomes the cover when none is set.
                    data.getStringArrayListExtra("edit_imgs")?.let {
                        if (gifList.isNotEmpty()) {
                            it.addAll(0, gifList)
                        }
                        if (articleBean.nmCoverUrls.isNullOrEmpty()) {
                            articleBean.nmCoverUrls?.add(it[0])
                        }
                        articleBean.nmResourceUrls?.addAll(it)
                    }

                    adapter.notifyDataSetChanged()

                } else if (requestCode == requestCodeSelectChannel) {
                    // An empty id leaves the current channel unchanged.
                    val selectedItemIds = data.getStringExtra("selectItemIds")
                    val selectedItemNames = data.getStringExtra("selectItemNames")
                    if (!selectedItemIds.isNullOrEmpty()) {
                        articleBean.channelId = selectedItemIds
                        articleBean.channelName = selectedItemNames
                        mBinding.tvChooseChannel.setTextColor(ResUtils.getColor(R.color.common_333))
                        mBinding.tvChooseChannel.text = selectedItemNames
                    }

                }

            }

            // The creator picker is recognised by this result code, not by a request code; the
            // user's id and nickname become the publisher.
            200 -> {
                val selectedItem =
                    data.getSerializableExtra("user") as ThreeCheckCreatorModel?
                if (selectedItem != null) {
                    articleBean.publisherId = selectedItem.userId
                    articleBean.publisherName = selectedItem.nickname
                    mBinding.tvChooseCreator.setTextColor(ResUtils.getColor(R.color.common_333))
                    mBinding.tvChooseCreator.text = selectedItem.nickname
                }
            }
        }

    }
}

/**
 * 一键三检详情
 */
private const val REQUESTCODE_COVER = 5 //封面选择
/**
 * Request codes are compared only in onActivityResult and must stay distinct from each other and
 * from requestCodeSelectChannel.
 */
private const val REQUESTCODE_ADDIMG = 1 //添加图片
private const val REQUESTCODE_EDIT_IMG = 16 //编辑图片
private const val REQUESTCODE_ADDMEDIA = 8 //添加图片或视频
/**
 * Passed to both adapters.
 */
private const val COVER_NUM = 1 //封面图片的最大数量
/**
 * Used both when the topic screen is started on typing "#" and when its result is matched.
 */
private const val REQUESTCODE_ADDHOTTOPIC = 9 //添加热点
