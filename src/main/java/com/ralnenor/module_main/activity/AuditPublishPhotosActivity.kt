/*
 * Shows an audited photo article so it can be published: initParams reads a ThreeCheckNewsModel
 * from the intent and assigns it to postModel.newsVerify. initView shows the article's cover and
 * resources in a horizontal list, fills in its title and abstract, and lists its topics as tags
 * that are removed when tapped. The author arrives through onActivityResult with request code 200,
 * and the channel comes from a category dialog. publish() copies the form into postModel, requires
 * an author and a channel, and then calls operatePublish, closing the screen on success.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.PicsVideoWithCoverOnlyShowAdapter
import com.ralnenor.module_main.adapter.TYPE_COVER
import com.ralnenor.module_main.adapter.TYPE_RESOURCE
import com.ralnenor.module_main.body.ThreeCheckPublishVo
import com.ralnenor.module_main.databinding.ActivityAuditPublishPhotosBinding
import com.ralnenor.module_main.dialog.WriteCategoryDialog
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.utils.InputUtils
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.AuditDetailVM
import com.ralnenor.module_main.widget.DividerItem
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class AuditPublishPhotosActivity : BaseActivity<AuditDetailVM, ActivityAuditPublishPhotosBinding>() {

    /**
     * Set in initParams, and an empty model when the extra is missing or null, so initView can
     * read its lists and fields without a null check.
     */
    lateinit var articleBean: ThreeCheckNewsModel
    lateinit var adapter: PicsVideoWithCoverOnlyShowAdapter

    /**
     * Path handed to uploadFile, then overwritten by each URL that the upload reports in onNext.
     */
    private var mCoverUrl: String = ""
    private val COVER_NUM = 1

    companion object {
        private const val REQUEST_CODE_COVER = 5
    }

    /**
     * Publish payload, filled in over time by the creator result, the channel dialog and
     * publish().
     */
    var postModel: ThreeCheckPublishVo = ThreeCheckPublishVo()

    override fun initParams() {
        super.initParams()

        // A null extra falls back to a new model through the elvis, while an extra of another type
        // throws at the cast.
        articleBean = (intent.getSerializableExtra("artBean") as ThreeCheckNewsModel?) ?: ThreeCheckNewsModel()
        postModel.newsVerify=articleBean

    }

    override fun initView() {

        // The adapter gets the article's own URL lists, so a removeAt on nmResourceUrls shows up
        // after notifyDataSetChanged.
        adapter = PicsVideoWithCoverOnlyShowAdapter(
        articleBean.nmCoverUrls,
            articleBean.nmResourceUrls,

        mOnItemClickListener = { position ->

            when (adapter.getItemViewType(position)) {
                TYPE_COVER, TYPE_RESOURCE -> {
                    val list = ArrayList<LocalMedia>()

                    val urlList = ArrayList<String>()
                    // Only the first cover is added, so preview index 0 is the cover and resource
                    // i sits at i + 1, matching adapter positions with one cover slot. An empty
                    // nmCoverUrls adds an empty cover, so the positions still match.
                    articleBean.nmCoverUrls?.let { urlList.add(it.firstOrNull() ?: "") }
                    articleBean.nmResourceUrls?.let { urlList.addAll(it) }
                    for (path in urlList) {
                        val media = LocalMedia()
                        media.path = path
                        // Matches ".gif" anywhere in the string, not only at the end, and marks
                        // only those entries as GIF for the preview.
                        if (path.contains(".gif")) {
                            media.mimeType = PictureMimeType.ofGIF()
                        }
                        list.add(media)
                    }
                    val intent = Intent(this@AuditPublishPhotosActivity, PicPreviewActivity::class.java)
                    intent.putParcelableArrayListExtra("previewSelectList", list)
                    // The adapter position is passed unchanged as the preview index, which relies
                    // on the cover-first order built above.
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }
        },
        mOnItemDeleteListener = { deletePosition ->
                showConfirmDialog(this, "确定要删除该资源吗？") {
                    // Runs only after the user confirms in the dialog, and removes from the same
                    // list that the adapter shows.
                    articleBean.nmResourceUrls?.removeAt(deletePosition)
                    adapter.notifyDataSetChanged()
                }
            }, maxCoverNum = COVER_NUM)

        mBinding.rcv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rcv.addItemDecoration(DividerItem(this, RecyclerView.HORIZONTAL, R.drawable.divider_trans_wh10))
        mBinding.rcv.adapter = adapter


        mBinding.etPublishTitle.setText(articleBean.nmTitle ?:"")
        mBinding.etPublishAbstract.setText(articleBean.nmContent ?: "")
        // Set by hand because the TextWatcher is attached only further down and so does not see
        // this setText.
        val length = mBinding.etPublishAbstract.text.toString().length
        mBinding.tvPublishAbstractLen.text = "$length/400字"

        // 热词

        val mTagAdapterTopic = object :
            TagAdapter<HotTopicModel>(postModel.newsVerify?.topics) {

            // A null topic or title gives the text "null" through toString().
            override fun getView(parent: FlowLayout?, position: Int, t: HotTopicModel?): View {
                val tv =
                    layoutInflater.inflate(
                        com.ralnenor.module_main.R.layout.item_hot_topic_photo_edit,
                        mBinding.idFlowlayout,
                        false
                    ) as TextView
                tv.text = t?.topicTitle.toString()
                return tv
            }
        }
        mBinding.idFlowlayout.adapter = mTagAdapterTopic

        // Tapping a tag removes that topic from the list the tag adapter was built on, then
        // redraws the tags. The lambda returns true.
        mBinding.idFlowlayout.setOnTagClickListener { td, position, flowLayout ->

            postModel.newsVerify?.topics?.removeAt(position)
            mTagAdapterTopic.notifyDataChanged()
            true
        }

        mBinding.llPublishAuthor.onDebouncedClick {
            selectThreeCheckCreator(this)
        }
        mBinding.llPublishChannel.onDebouncedClick {
            showCategoryDialog()
        }

        mBinding.btPublish.onDebouncedClick {
            publish()
        }
        mBinding.btCancel.onDebouncedClick {
            finish()
        }
        // The 400 limit on the abstract matches the "/400" counter shown beside it.
        mBinding.etPublishTitle.filters = arrayOf(InputUtils.getLengthFilter(50))
        mBinding.etPublishAbstract.filters = arrayOf(InputUtils.getLengthFilter(400))

        mBinding.etPublishAbstract.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = mBinding.etPublishAbstract.text.toString().length
                mBinding.tvPublishAbstractLen.text = "$length/400字"
            }

        })





    }

    /**
     * Drops categories whose id is "-3" before the dialog is shown. They are collected first and
     * removed afterwards, so the list is not changed while it is being walked. For example, ids
     * [-3, 1, 2] leave [1, 2], and picking index 1 sets channel 2 on both the label and postModel.
     * If nothing is left, a toast is shown and no dialog opens.
     */
    private fun showCategoryDialog() {

        mViewModel.getCategory {

            var list = ArrayList<CategoryModel>()
            it.map { model ->
                if (model.id == "-3") {
                    list.add(model)
                }
            }
            it.removeAll(list)
            if (it.isEmpty()) {

                toast("获取分类失败")
                return@getCategory
            }
            WriteCategoryDialog(
                this@AuditPublishPhotosActivity, it,
                mBinding.tvChannelName.text.toString(),
                { index ->
                    val model = it[index]
                    mBinding.tvChannelName.text = model.name
                    postModel.channelId = model.id
                    postModel.channelName = model.name
                }).show()
        }
    }

    /**
     * Topic ids are joined with commas, so topics with ids "7" and "9" give "7,9", and no topics
     * give an empty string. The form fields are written into postModel before the author and
     * channel checks, so they are kept even when a check stops the publish.
     */
    private fun publish() {
        postModel.newsVerify?.topicId=""

        val topicIds = arrayListOf<String?>()
        postModel.newsVerify?.topics?.map {
            topicIds.add(it.id)
        }
       postModel.newsVerify?.topicId = topicIds.joinToString(",")


        postModel.nmOriginal=mBinding.switchOrigin.isChecked
        postModel.newsVerify?.nmTitle=mBinding.etPublishTitle.text.toString()
        postModel.newsVerify?.nmContent=mBinding.etPublishAbstract.text.toString()

        // The author is checked before the channel, so when both are missing only the creator
        // toast is shown.
        if (postModel.authorId.isNullOrEmpty()) {
            toast("请选择创作者")
            return
        }
        if (postModel.channelId.isNullOrEmpty()) {
            toast("请选择频道")
            return
        }

        // On success a toast is shown and the activity finishes, which returns to the previous
        // screen.
        mViewModel.operatePublish(postModel) {
            toast("发布成功")
            finish()
        }

    }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_audit_publish_photos)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a return without data sets the author label and ids to
        // null, and the author check in publish() then stops the publish.
        if (requestCode == 200) {
            val creatorBean = data?.getSerializableExtra("user") as ThreeCheckCreatorModel?
            mBinding.tvPublishAuthor.text = creatorBean?.nickname
            postModel.authorId = creatorBean?.userId
            postModel.authorName = creatorBean?.nickname
        }
    }


    /**
     * Uploads the single path in mCoverUrl. Each callback moves its work onto the UI thread with
     * runOnUiThread. Progress changes the loading text, a failure hides the loader and shows the
     * message, and onNext stores the returned URL in mCoverUrl. Once complete is true, the loader
     * is hidden and finishCallback runs.
     */
    private fun uploadFile(finishCallback: () -> Unit) {
        val list = ArrayList<String>()
        list.add(mCoverUrl)
        showLoading()
        uploadFileListSync(this, list, object : IUploadCallBack {
            override fun onProgress(index: Int, percentCurrent: Long) {
                runOnUiThread {
                    loadingTxt("上传中 $percentCurrent%")
                }
            }

            override fun onFail(msg: String) {
                runOnUiThread {
                    hideLoading()
                    toast("上传失败,$msg")
                }
            }

            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                runOnUiThread {
                    mCoverUrl = url
                    if (complete) {
                        hideLoading()
                        finishCallback.invoke()
                    }
                }
            }
        })
    }

}
