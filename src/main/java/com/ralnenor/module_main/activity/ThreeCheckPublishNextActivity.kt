/*
 * Second step of publishing an article. It takes an article model from the intent or from saved
 * state, and the user picks a creator, a channel, an original flag, a cover layout (none, one or
 * three) and cover images. The model is then sent through the view model, either to save or to
 * open a preview. Cover state lives in the three-slot coverList, which is shared with
 * ArticleCoverAdapter. coverNum decides how many slots are shown and required, and selectCoverPos
 * says which slot the next uploaded image fills. Picker, channel and creator results come back
 * through onActivityResult, and a PublishSuccessEvent closes the screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ArticleCoverAdapter
import com.ralnenor.module_main.databinding.ActivityThreeCheckPublishArticleNextBinding
import com.ralnenor.module_main.dialog.ThreeCheckCategoryDialog
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getCutPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.ThreeCheckPublishViewModel
import com.ralnenor.module_main.widget.DividerItem
import com.google.android.material.chip.Chip
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import me.drarebex.utils.app.ResUtils
import me.drarebex.utils.ktx.isEmpty
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ThreeCheckPublishNextActivity :
    AppActivity<ThreeCheckPublishViewModel, ActivityThreeCheckPublishArticleNextBinding>() {


    /**
     * Set either from saved state in doCreateView or from the intent in setEditConfig; reading it
     * before one of these runs throws.
     */
    lateinit var articleBean: ThreeCheckNewsModel
    /**
     * Slot index 0 to 2 set when a cover cell is tapped and read when the upload finishes; it is
     * saved in onSaveInstanceState so it survives recreation while the picker is open.
     */
    private var selectCoverPos = 0
    private val requestCodeSelectChannel = 216

    //封面数量
    private var coverNum = -1

    /**
     * An empty string marks an unset slot; submit requires the first coverNum slots to be filled.
     */
    private val coverList = arrayListOf("", "", "")

    /**
     * The adapter passes the tapped position, which is remembered before the permission check
     * opens the picker with a 4:3 crop.
     */
    private val adapter = ArticleCoverAdapter(coverList) {
        selectCoverPos = it
        checkPermissionsWithDenied(
            {
                goSelectPics(
                    requestCode = REQUESTCODE_COVER,
                    mode = PictureMimeType.ofImage(),
                    isEnableCrop = true,
                    aspectRatioX = 4,
                    aspectRatioY = 3
                )
            },
            65288,
            65281
        )
    }

    companion object {
        /**
         * With a null artBean, setEditConfig falls back to an empty ThreeCheckNewsModel.
         */
        fun goPublishNext(
            ctx: Context,
            artBean: ThreeCheckNewsModel? = null
        ) {
            val intent = Intent(ctx, ThreeCheckPublishNextActivity::class.java)
            intent.putExtra("artBean", artBean)

            ctx.startActivity(intent)
        }
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // Restoring before setEditConfig makes its isInitialized check skip the intent extra, and
        // a non -1 coverNum keeps the restored count instead of one derived from the URLs.
        if (savedInstanceState != null) {
            articleBean =
                savedInstanceState.getSerializable("articleBean") as ThreeCheckNewsModel
            coverNum = savedInstanceState.getInt("coverNum")
            selectCoverPos = savedInstanceState.getInt("selectCoverPos")
        }

        setTitle("", true)

        setEditConfig()

        init3View()

        // Fills categoryList for selectCategoryChannel; until it is set, tapping the channel row
        // does nothing.
        mViewModel.getChannelList()


        val coverTypeNames = arrayListOf("无图", "单图", "三图")
        // The chips are added in this order, and the check call below depends on it by mapping
        // coverNum to a child index.
        for (i in coverTypeNames) {
            (LayoutInflater.from(this)
                .inflate(
                    R.layout.item_article_cover_type,
                    binding.groupCoverNum,
                    false
                ) as Chip).apply {
                text = i
                setOnClickListener {
                    var num = coverNum
                    when(i){
                        "无图"->num = 0
                        "单图"->num =1
                        "三图"->num=3
                    }

                    if (num != coverNum) {
                        // Shrinking clears slots from coverNum-1 down to num, so 3 to 1 clears
                        // slots 2 and 1 and keeps slot 0, while 1 to 0 clears slot 0; growing
                        // keeps existing images.
                        if(num<coverNum){
                            for (j in coverNum -1 downTo num){
                                if(j in 0 until coverList.size){
                                    coverList[j] = ""
                                }
                            }
                        }
                        coverNum = num
                        adapter.setCoverNum(num)
                        adapter.notifyDataSetChanged()
                    }else{
                        // Tapping the chip already selected re-checks it so the current layout
                        // stays selected.
                        isChecked = true
                    }
                }
            }.also { binding.groupCoverNum.addView(it) }
        }
        // coverNum 0, 1 and 3 select chips 0, 1 and 2; any other value falls back to the first
        // chip.
        binding.groupCoverNum.check(binding.groupCoverNum.getChildAt(
            when(coverNum){
            0->0
            1->1
            3->2
                else->0
            }
        ).id)

        mBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only updates the counter text, e.g. "12/128" for twelve characters.
                mBinding.countTv.text = "${mBinding.editContent.text?.length}/128"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


    }

    private fun init3View() {
        mBinding.llChooseCreator.onDebouncedClick {
            selectThreeCheckCreator(this)
        }

        mBinding.llChooseChannel.onDebouncedClick {
            selectCategoryChannel()
        }

        binding.btnSave.onDebouncedClick {
            submit(1)
        }

        binding.btnPublish.onDebouncedClick {
            submit(2)
        }

        // Values from an existing article are shown in the filled-in text color.
        if (articleBean.channelName?.isNotEmpty() == true) {
            mBinding.tvChooseChannel.run {
                setTextColor(ResUtils.getColor(R.color.common_333))
                text = articleBean.channelName
            }
        }

        if (articleBean.publisherName?.isNotEmpty() == true) {
            mBinding.tvChooseCreator.run {
                setTextColor(ResUtils.getColor(R.color.common_333))
                text = articleBean.publisherName
            }
        }
        binding.swOriginal.isChecked = articleBean.nmOriginal
    }

    /**
     * The dialog callback writes the chosen id and name into the model and the label.
     */
    private fun selectCategoryChannel() {
        mViewModel.categoryList?.let {
            ThreeCheckCategoryDialog(
                this,
                it
            ) { id, name ->
                articleBean.channelId = id
                articleBean.channelName = name
                mBinding.tvChooseChannel.run {
                    setTextColor(ResUtils.getColor(R.color.common_333))
                    text = name
                }
            }.show()
        }
    }

    /**
     * @param savePublishPreview 1 保存 2 发布预览
     */
    private fun submit(
        savePublishPreview: Int
    ) {
        // Checks run in order creator, channel, covers; the first failure shows a toast and stops
        // the submit.
        if (articleBean.publisherId.isNullOrEmpty()) {
            toast("请选择创作者")
            return
        }
        if (articleBean.channelId.isNullOrEmpty()) {
            toast("请选择频道")
            return
        }

        articleBean.nmOriginal = binding.swOriginal.isChecked

        val validList = arrayListOf<String>()
        // With coverNum 0 the loop does not run and an empty list is sent; with 3, slots 0 to 2
        // must all be set.
        for (i in 0 until coverNum) {
            if (coverList[i].isEmpty()) {
                toast("请设置封面")
                return
            }
            validList.add(coverList[i])
        }

        articleBean.nmCoverUrls = validList
        // Maps the cover count to the sent type: 1 gives 1, 3 gives 4, and 0 gives 3.
        articleBean.nmCoverType = when (coverNum) {
            1 -> 1

            3 -> 4

            else -> 3
        }

        mViewModel.publishArticle(
            articleBean,
            onSuccess = {
                if (savePublishPreview == 2) {
                    articleBean.id = it
                    ThreeCheckFirstActivity.goThreeCheckFirst(this, articleBean)
                } else {
                    toast("操作成功")
                    EventBus.getDefault().post(PublishSuccessEvent())
                    finish()
                }
            },
            onFail = {
                it?.let { toast(it.errorMsg) }
            }
        )
    }

    @Subscribe
    fun onGetMessage(simpleEvent: PublishSuccessEvent) {
        finish()
    }

    private fun setEditConfig() {
        // The intent extra is read only when saved state did not already supply the model.
        if (!::articleBean.isInitialized) {
            articleBean =
                (intent.getSerializableExtra("artBean") as ThreeCheckNewsModel?) ?: ThreeCheckNewsModel()
        }
        articleBean.nmCoverUrls.takeIf {
            !it.isNullOrEmpty()
        }?.let { list ->
            when (list.size) {
                // One or two URLs become a single cover using the first; three or more replace the
                // list with the first three. coverNum is set here only when it is still -1.
                1, 2 -> {
                    coverList[0] = list[0]
                    if (coverNum == -1) {
                        coverNum = 1
                    }
                }

                else -> {
                    coverList.clear()
                    coverList.addAll(list.take(3))
                    if (coverNum == -1) {
                        coverNum = 3
                    }
                }
            }
        }

        // An article with no cover URLs starts in the no-image layout.
        if (coverNum == -1) {
            coverNum = 0
        }

        adapter.setCoverNum(coverNum)

        binding.rcv.layoutManager = GridLayoutManager(this, 3)
        binding.rcv.addItemDecoration(
            DividerItem(
                this,
                0, R.drawable.divider_trans_wh10
            )
        )
        binding.rcv.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null data intent ends handling, including for the resultCode 200 creator branch.
        if (data == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            // request code used when opening the image picker
            if (requestCode == REQUESTCODE_COVER) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                uploadFile(selectList.getCutPaths())
            } else if (requestCode == requestCodeSelectChannel) {
                // A channel result with empty ids leaves the current channel unchanged.
                val ids = data.getStringExtra("selectItemIds")
                val names = data.getStringExtra("selectItemNames")
                if (!ids.isNullOrEmpty()) {
                    articleBean.channelId = ids
                    articleBean.channelName = names
                    mBinding.tvChooseChannel.run {
                        setTextColor(ResUtils.getColor(R.color.common_333))
                        text = names
                    }
                }
            }
        } else if (resultCode == 200) {
            (data.getSerializableExtra("user") as ThreeCheckCreatorModel?)?.let {
                // Result code 200 is treated as a creator pick whatever the request code was.
                articleBean.publisherId = it.userId
                articleBean.publisherName = it.nickname
                mBinding.tvChooseCreator.run {
                    setTextColor(ResUtils.getColor(R.color.common_333))
                    text = it.nickname
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These three values are what doCreateView reads back on recreation.
        outState.putSerializable("articleBean", articleBean)
        outState.putInt("coverNum", coverNum)
        outState.putInt("selectCoverPos", selectCoverPos)
    }

    private fun uploadFile(
        list: ArrayList<String>
    ) {
        showLoading()
        // Callbacks switch to the UI thread with runOnUiThread before touching views or coverList.
        uploadFileListSync(
            this,
            list,
            object : IUploadCallBack {
                override fun onFail(msg: String) {
                    runOnUiThread {
                        hideLoading()
                        toast("上传失败,$msg")
                    }
                }

                // Only the completed call is used; its URL fills the slot remembered in
                // selectCoverPos. nmCoverUrls then holds all three slots, including empty ones,
                // until submit replaces it with the first coverNum entries.
                override fun onNext(complete: Boolean, url: String, pic: String?) {
                    if (complete) {
                        runOnUiThread {
                            hideLoading()
                            coverList[selectCoverPos] = url
                            adapter.notifyItemChanged(selectCoverPos)
                            articleBean.nmCoverUrls = coverList
                        }
                    }
                }

                override fun onProgress(endLen: Int, percent: Long) {
                    runOnUiThread {
                        // The loading text shows the reported percent, e.g. "上传中  40%".
                        loadingTxt("上传中  $percent%")
                    }
                }
            }
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_three_check_publish_article_next
    }

}

/**
 * Passed to goSelectPics and matched in onActivityResult to tell cover picks apart from channel
 * results.
 */
private const val REQUESTCODE_COVER = 5 //封面选择
