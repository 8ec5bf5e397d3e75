/*
 * Lets a user review and publish a video item. The item arrives as a serializable intent extra and
 * fills the title, abstract and cover fields. A creator comes back through onActivityResult with
 * request code 200, and a channel is picked from a dialog. Both are written into postModel, whose
 * newsVerify points at the same articleBean object. Publishing checks that an author and a channel
 * are set, then sends the data through the view model. It then posts an event, saves the creator
 * at the front of a recent list of at most five, and closes the screen.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.module_main.R
import com.ralnenor.module_main.body.ThreeCheckPublishVo
import com.ralnenor.module_main.databinding.ActivityAuditPublishVideoBinding
import com.ralnenor.module_main.dialog.WriteCategoryDialog
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.utils.InputUtils
import com.ralnenor.module_main.vm.AuditDetailVM
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

import org.greenrobot.eventbus.EventBus

// 发布视频
class AuditPublishVideoActivity : BaseActivity<AuditDetailVM, ActivityAuditPublishVideoBinding>() {

    lateinit var articleBean: ThreeCheckNewsModel
    private var selectModel: ThreeCheckCreatorModel? = null

    var postModel = ThreeCheckPublishVo()

    private var mCoverUrl = ""

    override fun initParams() {
        super.initParams()

        val artBean = intent.getSerializableExtra("artBean")
        // A missing extra gives an empty model, so later reads of the lateinit field do not throw.
        articleBean = if (artBean == null) ThreeCheckNewsModel() else artBean as ThreeCheckNewsModel
        // newsVerify holds the same instance, so any change through postModel.newsVerify also
        // changes articleBean.
        postModel.newsVerify = articleBean
    }


    override fun initView() {

        mBinding.llPublishAuthor.onDebouncedClick { selectThreeCheckCreator(this) }
        mBinding.llPublishChannel.onDebouncedClick { showCategoryDialog() }
        mBinding.llPublishPlay.onDebouncedClick {
            // The preview starts only when the first resource URL comes back non-null, while the
            // cover argument may be null.
            articleBean.nmResourceUrls?.tryGet(0)?.let {
                previewMediaActivity(this, it, articleBean.nmCoverUrls?.tryGet(0))
            }
        }

        mBinding.btPublish.onDebouncedClick {
            publish()
        }

        mBinding.btCancel.onDebouncedClick {
            finish()
        }
        // The 400 cap matches the counter text below, so the counter cannot pass 400/400.
        mBinding.etPublishTitle.filters = arrayOf(InputUtils.getLengthFilter(50))
        mBinding.etPublishAbstract.filters = arrayOf(InputUtils.getLengthFilter(400))
        mBinding.etPublishAbstract.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This is the length of the whole field, so 12 characters show as "12/400字".
                mBinding.tvPublishAbstractLen.text =
                    mBinding.etPublishAbstract.text.toString().length.toString() + "/400字"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        val vvp = mBinding.ivPublishCover.layoutParams
        // A null flag counts as horizontal, which gives a 150x100 dp cover; only true gives the
        // portrait 100x150 size.
        if (articleBean.vertical == true){
            vvp.width = getDp(100)
            vvp.height = getDp(150)
        }else{
            vvp.width = getDp(150)
            vvp.height = getDp(100)
        }

        mBinding.ivPublishCover.layoutParams = vvp

        mBinding.ivPublishCover.load(
            postModel.newsVerify?.nmCoverUrls?.tryGet(0),
            R.drawable.ic_loading_big_16_9,
            R.drawable.ic_loading_big_16_9,
            corner = getDp(4)
        )



        // setText fires the TextWatcher, so the abstract counter already shows the length of the
        // prefilled text.
        mBinding.etPublishTitle.setText(articleBean.nmTitle?:"")
        mBinding.etPublishAbstract.setText(articleBean.nmContent?:"")


    }

    private fun showCategoryDialog() {
        mViewModel.getCategory {
            // 删除 id 为 -3 的分类
            val removeList = ArrayList<CategoryModel>()
            // Matches are gathered first and removed afterwards, because removing inside forEach
            // would change the list while it is being iterated.
            it.forEach { category ->
                if (category.id == "-3") {
                    removeList.add(category)
                }
            }
            it.removeAll(removeList)
            if (it.isEmpty()) {
                toast("获取分类失败")
                return@getCategory
            }
            // The position in the callback indexes the filtered list, so the removed entries can
            // never be chosen.
            WriteCategoryDialog(this,
                it,
                mBinding.tvChannelName.text.toString()) { position ->
                val channelModel = it[position]
                mBinding.tvChannelName.setText(channelModel.name)
                postModel.channelId = channelModel.id
                postModel.channelName = channelModel.name
            }.show()
        }
    }

    private fun publish() {
        // The form is copied into the model before validation, so edits stay in the model even
        // when a check fails and returns.
        postModel.nmOriginal = mBinding.switchOrigin.isChecked

        postModel.newsVerify?.nmAbstract = mBinding.etPublishAbstract.text.toString()
        // The abstract text fills both nmAbstract and nmContent; the title field fills only
        // nmTitle.
        postModel.newsVerify?.nmContent = mBinding.etPublishAbstract.text.toString()
        postModel.newsVerify?.nmTitle = mBinding.etPublishTitle.text.toString()
        // This reassigns the instance that newsVerify already refers to.
        postModel.newsVerify = articleBean

        if (postModel.authorId.isNullOrEmpty()) {
            toast("请选择创作者")
            return
        }
        if (postModel.channelId.isNullOrEmpty()) {
            toast("请选择频道")
            return
        }

        // The success steps run only when operatePublish calls this callback.
        mViewModel.operatePublish(postModel) {
            toast("发布成功")
            EventBus.getDefault().post(PublishSuccessEvent())
            saveRecent()
            finish()
        }
    }


    private fun saveRecent() {
        // Gson returns null for the empty default string, and the null check then starts a fresh
        // list.
        var templateArrList =
            Gson().fromJson<ArrayList<ThreeCheckCreatorModel>?>(getPreferencesString("three_check_recent_creator",
                ""),
                object : TypeToken<ArrayList<ThreeCheckCreatorModel>>() {}.type)
        if (templateArrList == null) {
            templateArrList = ArrayList()
        }
        // When no creator was selected, nothing is stored.
        selectModel?.let { template ->
            if (templateArrList.contains(template)) {
                templateArrList.remove(template)
            }
            templateArrList.add(0, template)
            val json = if (templateArrList.size > 5) {
                templateArrList.subList(0, 5).toJsonStr()
            } else {
                templateArrList.toJsonStr()
            }

            putPreferencesString("three_check_recent_creator", json)

        }
    }


    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.activity_audit_publish_video)


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With a null data intent, user is null, which clears authorId and authorName, so publish
        // blocks until a creator is chosen again.
        if (requestCode == 200) {
            val user = data?.getSerializableExtra("user") as ThreeCheckCreatorModel?
            selectModel = data?.getSerializableExtra("user") as ThreeCheckCreatorModel?
            mBinding.tvPublishAuthor.setText(user?.nickname)
            postModel.authorId = user?.userId
            postModel.authorName = user?.nickname
        }
    }


    companion object {
        private const val REQUEST_CODE_COVER = 5
    }
}
