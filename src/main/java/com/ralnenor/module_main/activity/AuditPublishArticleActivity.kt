/*
 * Lets a reviewer publish a submitted article: it picks 0, 1 or 3 cover images, a creator, a
 * channel, an abstract and an original flag, then sends them through the view model. The article
 * arrives as an intent extra and is wrapped in postModel, which every step fills in. Cover slots
 * live in coverList, which the grid adapter shares, and coverNum decides how many slots show.
 * Picked images are uploaded and written into the slot that was tapped. On success the chosen
 * creator is saved to a recent list in preferences, and a PublishSuccessEvent is posted.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.module_main.R
import com.ralnenor.module_main.body.ThreeCheckPublishVo
import com.ralnenor.module_main.databinding.ActivityAuditPublishArticleBinding
import com.ralnenor.module_main.dialog.WriteCategoryDialog
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.utils.InputUtils
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getCutPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.AuditDetailVM
import com.ralnenor.module_main.widget.DividerItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import me.drarebex.utils.ktx.isEmpty
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus

class AuditPublishArticleActivity : BaseActivity<AuditDetailVM, ActivityAuditPublishArticleBinding>() {

    companion object {
        /**
         * Request code for the cover picker; onActivityResult uses it to send the chosen images to
         * upload.
         */
        private const val REQUEST_CODE_COVER = 5
    }

    lateinit var articleBean: ThreeCheckNewsModel

    /**
     * How many cover slots are shown (0, 1 or 3); it is set by the chip group and by the stored
     * URL count. publish uses it to validate and trim the covers.
     */
    internal var coverNum = 0
    /**
     * Slot index remembered when a picker opens, so the finished upload lands in the slot that was
     * tapped.
     */
    private var selectCoverPos = 0
    /**
     * Creator returned from the request-200 result; saveRecent stores it after a successful
     * publish.
     */
    private var selectModel: ThreeCheckCreatorModel? = null
    internal var postModel: ThreeCheckPublishVo = ThreeCheckPublishVo()
    /**
     * Three slots where an empty string means no cover yet; the adapter binds this same list
     * object.
     */
    private val coverList = arrayListOf("", "", "")
    private val mCoverAdapter: Adapter<String> by lazy {
        // Each bind hides rows at or past coverNum, so changing coverNum only shows up after the
        // rows are rebound.
        getAdapter<String>(R.layout.item_audit_publish_cover, { helper: BaseViewHolder, item: String ->
            helper.itemView.visibility =
                if (helper.layoutPosition < coverNum)
                    View.VISIBLE
                else View.GONE
            if (item.isEmpty()) {
                helper.getView<ImageView>(R.id.ivCover).setImageResource(R.drawable.bg_article_cover_4_3)
                helper.setGone(R.id.viewMask, true)
                helper.setGone(R.id.ivClose, true)
            } else {
                helper.getView<ImageView>(R.id.ivCover).load(item)
                helper.setGone(R.id.viewMask, false)
                helper.setGone(R.id.ivClose, false)
            }
        }, coverList)
    }

    override fun initParams() {
        super.initParams()
        // With no extra, an empty model is used so later field writes never hit null.
        articleBean = intent.getSerializableExtra("artBean") as ThreeCheckNewsModel? ?: ThreeCheckNewsModel()
        postModel.newsVerify = articleBean
    }

    override fun initView() {
        //添加子项点击
        mCoverAdapter.addChildClickViewIds(R.id.ivClose)
        // Only empty slots open the picker, with 4:3 cropping; filled slots must be cleared with
        // the close button first.
        mCoverAdapter.setOnItemClickListener { _, _, position ->
            if (coverList[position].isEmpty()) {
                selectCoverPos = position
                checkPermissionsWithDenied({
                    goSelectPics(
                        REQUEST_CODE_COVER,
                        PictureMimeType.ofImage(),
                        isEnableCrop = true,
                        aspectRatioX = 4,
                        aspectRatioY = 3
                    )
                }, 65288, 65281)
            }
        }
        // Clearing a slot puts the placeholder back, and the rebind shows the default image with
        // mask and close hidden.
        mCoverAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivClose) {
                coverList[position] = ""
                mCoverAdapter.notifyItemChanged(position)
            }
        }
        mBinding.rcv.layoutManager = GridLayoutManager(this, 3)
        mBinding.rcv.addItemDecoration(DividerItem(this, 0, R.drawable.divider_trans_wh10))
        mBinding.rcv.adapter = mCoverAdapter
        mBinding.llPublishAuthor.onDebouncedClick {
            //选择创作者
            selectThreeCheckCreator()
        }
        mBinding.llPublishChannel.onDebouncedClick {
            showCategoryDialog()
        }
        mBinding.btPublish.onDebouncedClick {
            //发布
            publish()
        }
        mBinding.btCancel.onDebouncedClick {
            finish()
        }
        // The chip listener is set before the initial check below. The two visible cases rebind
        // all three rows so the coverNum visibility rule is applied again.
        mBinding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
            when {
                checkedId == R.id.chipNone -> {
                    coverNum = 0
                    mBinding.rcv.visibility = View.GONE
                }
                checkedId == R.id.chipOne -> {
                    coverNum = 1
                    mBinding.rcv.visibility = View.VISIBLE
                    mCoverAdapter.notifyItemRangeChanged(0, 3)
                }
                checkedId == R.id.chipThree -> {
                    coverNum = 3
                    mBinding.rcv.visibility = View.VISIBLE
                    mCoverAdapter.notifyItemRangeChanged(0, 3)
                }
            }
        }

        mBinding.etPublishAbstract.filters = arrayOf(InputUtils.getLengthFilter(128))
        mBinding.etPublishAbstract.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Shows the live length of the abstract; the input itself is capped by the length
                // filter above.
                val len = mBinding.etPublishAbstract.text.toString().length
                mBinding.tvPublishAbstractLen.text = "$len/400字"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Counts other than 0, 1 or 3 (for example 2) select the None chip.
        coverNum = if (articleBean.nmCoverUrls.isNullOrEmpty()) 0 else articleBean.nmCoverUrls?.size ?: 0
        mBinding.chipGroup.check(
            when (coverNum) {
                0 -> R.id.chipNone
                1 -> R.id.chipOne
                3 -> R.id.chipThree
                else -> R.id.chipNone
            }
        )
        // Stored URLs replace the three empty placeholders. If the article has no list at all, the
        // placeholders stay, and the padding below fills the list back up to three slots.
        articleBean.nmCoverUrls?.let {
            coverList.clear()
            coverList.addAll(it)
            mCoverAdapter.notifyDataSetChanged()
        }
        // Pads short lists, so one stored URL gives [url, "", ""]; longer lists are not cut, and
        // rows past coverNum stay hidden.
        while (coverList.size < 3) coverList.add("")
        mCoverAdapter.setNewInstance(coverList)
    }

    private fun showCategoryDialog() {
        // Entries with id "-3" are first collected and then removed in one step, so the list is
        // not changed while it is being looped over.
        mViewModel.getCategory { list: MutableList<CategoryModel> ->
            val removeList: MutableList<CategoryModel> = ArrayList<CategoryModel>()
            for (categoryModel: CategoryModel in list) {
                if ("-3" == categoryModel.id) {
                    removeList.add(categoryModel)
                }
            }
            list.removeAll(removeList)
            // If nothing is left after filtering, the user gets a toast and no dialog opens.
            if (list.isEmpty()) {
                toast("获取分类失败")
                return@getCategory
            }
            WriteCategoryDialog(
                this@AuditPublishArticleActivity,
                list,
                mBinding.tvChannelName.text.toString()
            ) {
                // The callback index points into the filtered list, and the choice sets both the
                // label and postModel's channel fields.
                val model = list[it]
                mBinding.tvChannelName.text = model.name
                postModel.channelId = model.id
                postModel.channelName = model.name
            }.show()
        }
    }

    private fun publish() {
        // Form values are copied into the models before validation, so they are set even when a
        // check below returns early.
        postModel.nmOriginal = mBinding.switchOrigin.isChecked

        articleBean.nmAbstract = mBinding.etPublishAbstract.text.toString()

        postModel.newsVerify = articleBean

        // Every slot that will be shown must be filled: index 0 for one cover, indexes 0 to 2 for
        // three.
        if (coverNum == 1 && coverList[0].isEmpty()) {
            toast("请设置封面")
            return
        }
        if (coverNum == 3) {
            if (coverList[0].isEmpty()) {
                toast("请设置封面")
                return
            }
            if (coverList[1].isEmpty()) {
                toast("请设置封面")
                return
            }
            if (coverList[2].isEmpty()) {
                toast("请设置封面")
                return
            }
        }

        // Keeps only the first coverNum entries, e.g. coverNum 1 with three URLs sends one, and
        // coverNum 0 sends an empty list.
        articleBean.nmCoverUrls = ArrayList(coverList.take(coverNum))

        if (postModel.authorId.isNullOrEmpty()) {
            toast("请选择创作者")
            return
        }

        if (postModel.channelId.isNullOrEmpty()) {
            toast("请选择频道")
            return
        }
        // The success path runs in this order: toast, store the creator in the recent list,
        // broadcast the event, then close.
        mViewModel.operatePublish(postModel) {
            toast("发布成功")
            saveRecent()
            EventBus.getDefault().post(PublishSuccessEvent())
            finish()
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_audit_publish_article)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 200 is handled whatever the result code, so a null data intent clears the
        // creator and author fields.
        if (requestCode == 200) {
            selectModel = data?.getSerializableExtra("user") as ThreeCheckCreatorModel?
            mBinding.tvPublishAuthor.text = selectModel?.nickname
            postModel.authorId = selectModel?.userId
            postModel.authorName = selectModel?.nickname
        } else if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_COVER -> {
                    // 图片选择
                    val localMedia: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    // Cropped paths are uploaded, and the result goes to the slot stored in
                    // selectCoverPos.
                    uploadFile(getCutPaths(localMedia))
                }
            }
        }
    }

    private fun uploadFile(path: ArrayList<String>) {
        showLoading()
        // Each callback touches views or loading state, so each one runs its work on the UI
        // thread.
        uploadFileListSync(this, path, object : IUploadCallBack {
            override fun onFail(msg: String) {
                runOnUiThread {
                    hideLoading()
                    toast("上传失败,$msg")
                }
            }

            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                // Only the final callback, with complete set to true, stores the URL; earlier
                // calls are ignored.
                if (complete) {
                    runOnUiThread {
                        hideLoading()
                        coverList[selectCoverPos] = url
                        mCoverAdapter.notifyItemChanged(selectCoverPos)
                        // Publishing trims the article's list to the chosen cover count.
                        articleBean.nmCoverUrls = coverList
                    }
                }
            }

            override fun onProgress(index: Int, percentCurrent: Long) {
                runOnUiThread {
                    // Progress callbacks update the loading text with the current percentage.
                    loadingTxt("上传中  $percentCurrent%")
                }
            }
        })

    }

    private fun saveRecent() {
        // The recent-creator list is kept as JSON in preferences; a null parse result becomes an
        // empty list.
        val gson = Gson()
        // 获取数据
        val recentList = gson.fromJson<ArrayList<ThreeCheckCreatorModel>?>(
            getPreferencesString("three_check_recent_creator", ""),
            object :
                TypeToken<ArrayList<ThreeCheckCreatorModel>?>() {}.type
        ) ?: ArrayList()

        selectModel?.let {
            //最近创作者保存，最多5个
            if (recentList.contains(it)) recentList.remove(it)
            recentList.add(0, it)
            putPreferencesString(
                "three_check_recent_creator",
                if (recentList.size > 5) recentList.subList(0, 5)
                    .toJsonStr() else recentList.toJsonStr()
            )
        }
    }
}
