/*
 * Lets a user create a new circle, or edit one passed in the intent under "model", by collecting
 * name, category, icon, cover image, notice and description into one PublicCircleItemModel.
 * initParams adopts the optional model and loads length limits from Constant, initData fills the
 * widgets in edit mode, and initView sets titles, locks name and category for edits, and installs
 * length filters and counters. An image tap records the target slot in type before the picker
 * opens, and the upload callback reads it again to decide whether the URL becomes the avatar or
 * the cover. submit validates fields in a fixed order, then calls saveCircle for a new circle or
 * updateCircle for an edit, and opens MyCommunityActivity on success.
 */
package com.ralnenor.module_community.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.disable
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.model.CommonCircleTypeModel
import com.ralnenor.module_community.model.PublicCircleItemModel
import com.ralnenor.module_community.model.PublicCircleModel
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.util.goCommunitySelectPics
import com.ralnenor.module_community.vm.CommunitPublicViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCommunityCirclePublicBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.utils.getCutPaths
import com.ralnenor.module_main.utils.getGifPaths
import com.ralnenor.module_main.utils.uploadFileListSync
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import me.drarebex.utils.ktx.checkPermissions
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

class CommunityCirclePublicActivity :
    BaseActivity<CommunitPublicViewModel, ActivityCommunityCirclePublicBinding>() {

    /**
     * Circle being edited; null means create mode. This one null check picks the title and button
     * text, disables fields, locks the category and decides which view-model call submit makes.
     */
    var mPublicCircleModel: PublicCircleModel? = null
    /**
     * Screen Y of the scroll view, measured by scrollByDistance on first use; 0 means it has not
     * been measured yet.
     */
    var nestedScrollViewTop = 0
    /**
     * Request codes come back through onActivityResult; the head and background codes are also how
     * showSelectPhoto tells the two image slots apart.
     */
    private val REQUESTCODE_ADD_HEAD_IMG = 1
    private val REQUESTCODE_ADD_BACKGROUND_IMG = 2
    private val REQUESTCODE_CIRCLE_TYPE = 3

    /**
     * Image slot for the current pick and upload. onClick sets it before showSelectPhoto, and it
     * is read again only when the upload finishes, so it must not change while an upload runs.
     */
    private var type = MediaType.IMAGE_HEAD
    /**
     * Single form state that submit reads and sends; it starts empty and is replaced by the
     * incoming circle when editing.
     */
    var mCircleItemModel = PublicCircleItemModel()

    enum class MediaType { IMAGE_HEAD, IMAGE_BACKGROUND }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_circle_public)
    }

    override fun initParams() {
        super.initParams()
        // An extra of any other type is ignored and the screen stays in create mode. When editing,
        // the wrapper's top-level notice is copied into the item so one object carries every
        // editable field.
        if (intent.hasExtra("model")) {
            intent.getSerializableExtra("model")?.let {
                if (it !is PublicCircleModel) return@let
                mPublicCircleModel = it
                mPublicCircleModel?.circle?.let {
                    mCircleItemModel = it
                    mCircleItemModel.notice = mPublicCircleModel?.notice
                }
            }
        }
        // The range is read as two entries, minimum then maximum, and !! throws if either is
        // missing. These limits are set after the incoming model is adopted, so they overwrite any
        // limits the edited circle carried.
        val cirleNameWordNumRange = Constant.getCommonParamRange(Constant.CommonParamType.CIRCLE_NAME_WORD_NUM_RANGE)
        mCircleItemModel.titleMinSize = cirleNameWordNumRange.get(0)!!
        mCircleItemModel.titleMaxSize = cirleNameWordNumRange.get(1)!!
        mCircleItemModel.contextSize = Constant.getCommonParamInt(Constant.CommonParamType.CIRCLE_DESC_MAX_WORD_NUM)
        mCircleItemModel.noticeSize = Constant.getCommonParamInt(Constant.CommonParamType.CIRCLE_NOTICE_CONTENT_MAX_WORD_NUM)
    }

    override fun initData() {
        super.initData()
        // Only edit mode fills the form; a missing avatar or cover URL falls back to the same
        // placeholder drawables that the close buttons restore.
        if (mPublicCircleModel != null) {
            mBinding.editTitle.setText(mCircleItemModel.name)
            mBinding.catgoryTv.setText(mCircleItemModel.categoryName)
            Glide.with(mContext).load(mCircleItemModel.avatarUrl ?: R.drawable.icon_update_1t1)
                .into(mBinding.ivHeadView)
            Glide.with(mContext).load(mCircleItemModel.coverUrl ?: R.drawable.icon_update_16t9)
                .into(mBinding.ivBackgroundView)
            mBinding.noticeContent.setText(mCircleItemModel.notice)
            mBinding.editContent.setText(mCircleItemModel.description)
        }
    }

    override fun initView() {
        // In edit mode the button reads save, and name and category are disabled with their
        // counter, arrow and tag views hidden, so an existing circle keeps its name and category.
        if (mPublicCircleModel == null) {
            setTitle("创建圈子", true)
        } else {
            setTitle("编辑圈子", true)
            mBinding.createCircle.setText("保存")
            mBinding.editSize.gone()
            mBinding.editTitle.disable()
            mBinding.catgoryTv.disable()
            mBinding.typeOtherIv.gone()
            mBinding.titleTvTag.gone()
            mBinding.typeTvTag.gone()
        }

        // 标题
        mBinding.editTitle.hint = "请输入 (${mCircleItemModel.titleMinSize}至${mCircleItemModel.titleMaxSize}个字符的圈子名称)"
        // LengthFilter cuts input off at titleMaxSize, so the counter can never pass its maximum.
        mBinding.editTitle.filters = arrayOf<InputFilter>(LengthFilter(mCircleItemModel.titleMaxSize))
        mBinding.editSize.text = "0/${mCircleItemModel.titleMaxSize}"
        mBinding.editTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                L.d("beforeTextChanged:" + s)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                L.d("onTextChanged:" + s)
            }

            // Only afterTextChanged updates the counter; the other two callbacks only log.
            // Example: with a maximum of 20, five typed characters show "5/20".
            override fun afterTextChanged(s: Editable?) {
                L.d("afterTextChanged:" + s)
                val size = s?.length
                val maxSize = mCircleItemModel.titleMaxSize
                mBinding.editSize.text = "${s?.length}/${mCircleItemModel.titleMaxSize}"

            }

        })

        // 内容
        mBinding.editContent.filters = arrayOf<InputFilter>(LengthFilter(mCircleItemModel.contextSize))
        // The description counter follows the same pattern, capped at contextSize.
        mBinding.countTv.text = "0/${mCircleItemModel.contextSize}"
        mBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                L.d("beforeTextChanged:" + s)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                L.d("onTextChanged:" + s)
            }

            override fun afterTextChanged(s: Editable?) {
                L.d("afterTextChanged:" + s)
                val size = s?.length
                val maxSize = mCircleItemModel.contextSize
                mBinding.countTv.text = "${s?.length}/${mCircleItemModel.contextSize}"
            }

        })


        // 公告
        mBinding.noticeContent.filters = arrayOf<InputFilter>(LengthFilter(mCircleItemModel.noticeSize))
        // The notice counter follows the same pattern, capped at noticeSize.
        mBinding.noticeCountTv.text = "0/${mCircleItemModel.noticeSize}"
        mBinding.noticeContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                L.d("beforeTextChanged:" + s)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                L.d("onTextChanged:" + s)
            }

            override fun afterTextChanged(s: Editable?) {
                L.d("afterTextChanged:" + s)
                val size = s?.length
                val maxSize = mCircleItemModel.noticeSize
                mBinding.noticeCountTv.text = "${s?.length}/${mCircleItemModel.noticeSize}"
            }

        })

        // submit validates every field before any network call is made.
        mBinding.createCircle.onDebouncedClick { submit() }
    }

    /**
     * The picker opens only from the success callback of checkPermissions. The request code and
     * the last two arguments depend on type: the head slot passes 1 and 1, the background slot
     * passes 16 and 9.
     */
    fun showSelectPhoto() {
        // 权限组常量值
        checkPermissions({
            goCommunitySelectPics(
                if (type == MediaType.IMAGE_HEAD) REQUESTCODE_ADD_HEAD_IMG else REQUESTCODE_ADD_BACKGROUND_IMG,
                PictureMimeType.ofImage(),
                0,
                true,
                if (type == MediaType.IMAGE_HEAD) 1 else 16,
                if (type == MediaType.IMAGE_HEAD) 1 else 9
            )
        }, 65288, 65281)

    }

    /**
     * Both image request codes run the same steps: take the cropped paths, drop the GIF paths, and
     * upload what remains. Example: picking a single GIF leaves an empty list, so nothing is
     * uploaded and the previous image stays.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUESTCODE_ADD_HEAD_IMG) {
            val localMedias: MutableList<LocalMedia> =
                PictureSelector.obtainMultipleResult(data)
            val allpics = localMedias.getCutPaths()
            val gifs = localMedias.getGifPaths()
            L.e("allpics =" + allpics)
            L.e("gifs =" + gifs)
            // removeAll drops every path that also appears in the GIF list, leaving only non-GIF
            // images.
            allpics.removeAll(gifs)
            L.e("jpgs =" + allpics)
            if (allpics.isNotEmpty()) {
                onUploadEditImgs(allpics)
            }
        } else if (requestCode == REQUESTCODE_ADD_BACKGROUND_IMG) {
            val localMedias: MutableList<LocalMedia> =
                PictureSelector.obtainMultipleResult(data)
            val allpics = localMedias.getCutPaths()
            val gifs = localMedias.getGifPaths()
            L.e("allpics =" + allpics)
            L.e("gifs =" + gifs)
            allpics.removeAll(gifs)
            L.e("jpgs =" + allpics)
            if (allpics.isNotEmpty()) {
                onUploadEditImgs(allpics)
            }
        } else if (requestCode == REQUESTCODE_CIRCLE_TYPE) {
            // The category's uuid becomes categoryId, which submit requires; the displayed name is
            // for the user only.
            data?.apply {
                getSerializableExtra("model")?.let {
                    it as CommonCircleTypeModel
                    mBinding.catgoryTv.text = (it.name)
                    mCircleItemModel.categoryId = it.uuid
                }
            }
        }
    }


    /**
     * Clears the activity title so the toolbar shows no default title, then writes titleStr into
     * the toolbar's first child only if that child is a TextView. A resIcon of 0 keeps the default
     * up indicator.
     */
    fun setTitle(
        titleStr: String,
        displayBack: Boolean = false,
        @DrawableRes resIcon: Int = com.ralnenor.lib_base.R.drawable.base_nav_back
    ) {
        val toolbar = mBinding.toolbar
        title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(displayBack)
        if (resIcon != 0) supportActionBar?.setHomeAsUpIndicator(resIcon)
        toolbar.visibility = View.VISIBLE
        val child = toolbar.getChildAt(0)
        if (child is TextView) child.text = titleStr
    }

    /**
     * The toolbar's home arrow closes the screen without saving.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * The close buttons clear the stored URL, restore the placeholder and hide themselves, so
     * submit rejects the form until a new image is uploaded.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_head_view -> {
                type = MediaType.IMAGE_HEAD
                showSelectPhoto()
            }
            R.id.iv_head_close -> {
                mCircleItemModel.avatarUrl = null
                Glide.with(mContext).load(R.drawable.icon_update_1t1)
                    .into(mBinding.ivHeadView)
                view.visibility = View.GONE
            }
            R.id.iv_background_view -> {
                type = MediaType.IMAGE_BACKGROUND
                showSelectPhoto()
            }
            R.id.iv_background_close -> {
                mCircleItemModel.coverUrl = null
                Glide.with(mContext).load(R.drawable.icon_update_16t9)
                    .into(mBinding.ivBackgroundView)
                view.visibility = View.GONE
            }
            R.id.catgory_layout -> {
                if (mPublicCircleModel != null) {//编辑 不能更改类别
                    return
                }
                ShowWindowUtil.show(
                    this@CommunityCirclePublicActivity,
                    Constant.ShowFragment.CIRCLE_TYPE_LIST_FRAGMENT, REQUESTCODE_CIRCLE_TYPE
                )
            }
        }
    }

    /**
     * The three text fields are copied into the model first, so validation and the request use the
     * current text. If the user is not logged in, the screen closes.
     */
    private fun submit() {
        mCircleItemModel.name = mBinding.editTitle.text.toString()
        mCircleItemModel.description = mBinding.editContent.text.toString()
        mCircleItemModel.notice = mBinding.noticeContent.text.toString()
        val userInfo: UserInfoModel? = if (isLogin()) userInfo else null
        if (null == userInfo) {
            finish()
            "请先进行登录".toast()
            return
        }
        // Checks run in order: name present, trimmed name length within min and max, category,
        // avatar, cover, description. The first failure shows a toast and returns. Example: with
        // min 2 and max 20, "  a " trims to 1 character and is rejected even though its raw length
        // is 4.
        if (mCircleItemModel.name.isNullOrEmpty()) {
            "请输入圈子标题".toast()
            // The title layout's screen Y is passed to scrollByDistance, which turns it into an
            // offset inside the scroll view.
            val location = IntArray(2)
            mBinding.circleTitleLayout.getLocationOnScreen(location)
            //scrollView 滚动到Y
            scrollByDistance(location[1])
            mBinding.editTitle.requestFocus()
            return
        }
        if ((mCircleItemModel.name.toString().trim().length < mCircleItemModel.titleMinSize) || (mCircleItemModel.name.toString().trim().length > mCircleItemModel.titleMaxSize)) {
            ("圈子标题" + mCircleItemModel.titleMinSize + "至" + mCircleItemModel.titleMaxSize + "个字符").toast()
            val location = IntArray(2)
            mBinding.circleTitleLayout.getLocationOnScreen(location)
            //scrollView 滚动到Y
            scrollByDistance(location[1])
            mBinding.editTitle.requestFocus()
            return
        }
        // The category can only come from the category window result, so in create mode the user
        // must pick one.
        if (mCircleItemModel.categoryId.isNullOrEmpty()) {
            "请选择圈子分类".toast()
            mBinding.circleTitleLayout.requestFocus()
            return
        }
        if (mCircleItemModel.avatarUrl.isNullOrEmpty()) {
            "请选择圈子图标".toast()
            return
        }
        if (mCircleItemModel.coverUrl.isNullOrEmpty()) {
            "请选择圈子背景图".toast()
            return
        }
        if (mCircleItemModel.description.isNullOrEmpty()) {
            "请输入圈子描述".toast()
            mBinding.editContent.requestFocus()
            return
        }
        // Create path: the author fields come from the logged-in user, and a null nickname or
        // avatar becomes an empty string.
        if (mPublicCircleModel == null) {
            mCircleItemModel.nickname = userInfo.nickName ?: ""
            mCircleItemModel.avatar = userInfo.avatar ?: ""
            mCircleItemModel.authorId = userInfo.u_id.toString()
            mViewModel.saveCircle(
                mCircleItemModel,
                {
                    "提交成功".toast()
                    val intent = Intent(this@CommunityCirclePublicActivity, MyCommunityActivity::class.java)
                    // On success, MyCommunityActivity receives showTab "myCommunity", and this
                    // screen closes.
                    intent.putExtras(arrayOf<Pair<String, Any?>>("showTab" to "myCommunity").toBundle()!!)
                    startActivity(intent)
                    finish()
                },
                {
                    (it?.errorMsg ?: "创建失败").toast()
                })
            return
        }
        // Edit path: the author fields are cleared before the update. The item is then put back
        // into the wrapper and its notice copied to the wrapper's top level, which reverses what
        // initParams did. uuid!! requires the edited circle to have a uuid.
        mCircleItemModel.nickname = null
        mCircleItemModel.avatar = null
        mCircleItemModel.authorId = null
        mPublicCircleModel?.circle = mCircleItemModel
        mPublicCircleModel?.notice = mCircleItemModel.notice ?: ""
        mViewModel.updateCircle(
            mCircleItemModel.uuid!!,
            mPublicCircleModel!!,
            {
                "提交成功".toast()
                val intent = Intent(this@CommunityCirclePublicActivity, MyCommunityActivity::class.java)
                intent.putExtras(arrayOf<Pair<String, Any?>>("showTab" to "myCommunity").toBundle()!!)
                startActivity(intent)
                finish()
            },
            {
                (it?.errorMsg ?: "保存失败").toast()
            })
    }

    /**
     * dy is a screen Y; subtracting the scroll view's own screen top gives the distance to scroll.
     * Example: a target at 900 with the view top at 200 scrolls by 700. The same value is also
     * passed to fling as a velocity.
     */
    private fun scrollByDistance(dy: Int) {
        if (nestedScrollViewTop == 0) {
            val location = IntArray(2)
            mBinding.nestedScrollView.getLocationOnScreen(location)
            nestedScrollViewTop = location[1]
        }
        val rgb = dy - nestedScrollViewTop
        mBinding.nestedScrollView.fling(rgb)
        mBinding.nestedScrollView.smoothScrollBy(0, rgb)
    }

    /**
     * Shows loading for the whole upload. Each callback posts its UI work with runOnUiThread, and
     * only a completed onNext stores the URL, into the slot that type names at that moment.
     */
    private fun onUploadEditImgs(paths: ArrayList<String>) {
        L.e("上传到服务器地址 =" + paths)
        showLoading()
        uploadFileListSync(this, paths, object : IUploadCallBack {
            // A failed upload hides loading and keeps the previous URL and image.
            override fun onFail(msg: String) {
                runOnUiThread {
                    hideLoading()
                    ("上传失败," + msg).toast()
                }
            }

            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                if (complete) {
                    runOnUiThread {
                        if (type == MediaType.IMAGE_HEAD) {
                            mCircleItemModel.avatarUrl = url
                            Glide.with(mContext)
                                .load(
                                    mCircleItemModel.avatarUrl
                                        ?: R.drawable.icon_update_1t1
                                )
                                .into(mBinding.ivHeadView)
                        } else if (type == MediaType.IMAGE_BACKGROUND) {
                            mCircleItemModel.coverUrl = url
                            Glide.with(mContext)
                                .load(
                                    mCircleItemModel.coverUrl
                                        ?: R.drawable.icon_update_16t9
                                )
                                .into(mBinding.ivBackgroundView)
                        }
                        hideLoading()
                    }
                }
            }

            override fun onProgress(
                index: Int,
                percentCurrent: Long
            ) {
                // index is zero-based and shown one-based. Example: index 0 of one path at 40
                // percent shows "1/1个  40%".
                runOnUiThread {
                    loadingTxt("${index + 1}/${paths.size}个" + "  ${percentCurrent}%")
                }
            }

        })
    }


}
