/*
 * Runs a feedback screen with a text field, a live character counter and an optional background
 * image. initView sets the toolbar title and caps the text at 2000 characters. Tapping the image
 * view checks permissions and opens the picture picker. onActivityResult drops any GIFs from the
 * selection, stores the first remaining path in serviceModel.backgroundUrl and loads it with
 * Glide, and shows the close button. The close button reloads the placeholder drawable and hides
 * itself.
 */
package com.ralnenor.module_community.fragment

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_community.activity.CommunityActivity
import com.ralnenor.module_community.adapter.AddImgAdapter
import com.ralnenor.module_community.model.ServiceModel
import com.ralnenor.module_community.util.getStringPaths
import com.ralnenor.module_community.util.goCommunitySelectPics
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentServiceCenterBinding
import com.ralnenor.module_main.utils.getGifPaths
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import me.drarebex.utils.ktx.checkCameraPermission
import me.drarebex.utils.ktx.checkStoragePermission
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.stability.L

@Deprecated("此功能与晨光资讯现有功能重叠，停用此功能")
class ServiceFragment : BaseFragment<EmptyViewModel, FragmentServiceCenterBinding>() {
    /**
     * Request code shared by showBackgroundPhoto, which passes it to the picker, and
     * onActivityResult, which handles only this value.
     */
    val REQUESTCODE_ADDIMG_BACKGROUND = 1
    lateinit var adapter: AddImgAdapter
    var serviceModel: ServiceModel = ServiceModel()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_service_center)
    }

    override fun initView(view: View) {
        super.initView(view)
        setTitle("意见反馈", displayBack = true)
        // A fresh list is assigned before the adapter is built, because the adapter receives this
        // list together with maxImageNum.
        serviceModel.asImages = ArrayList()
        adapter = AddImgAdapter(
            serviceModel.asImages,
            serviceModel.maxImageNum,
            true,
            true,
            true
        )
        // The 2000 limit matches the denominator of the counter, so the counter can never pass
        // "2000/2000".
        mBinding.contentEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2000))
        mBinding.contentEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                L.d("beforeTextChanged:$s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                L.d("onTextChanged:$s")
            }

            override fun afterTextChanged(s: Editable?) {
                L.d("afterTextChanged:$s")
                // Typing 15 characters, for example, shows "15/2000".
                mBinding.contentNumTv.text = "${s?.length}/2000"
            }
        })
        mBinding.ivBackgroundView.onDebouncedClick {
            showBackgroundPhoto()
        }
        mBinding.ivBackgroundClose.onDebouncedClick {
            context?.also {
                Glide.with(it).load(R.drawable.pingzheng).into(mBinding.ivBackgroundView)
                mBinding.ivBackgroundClose.visibility = View.GONE
            }
        }

        mBinding.submit.onDebouncedClick {

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Casts the host to CommunityActivity, so it throws if the fragment sits in another activity.
     * setHasOptionsMenu(true) routes the back arrow to onOptionsItemSelected, which finishes the
     * activity. A resIcon of 0 keeps the default up indicator.
     */
    fun setTitle(titleStr: String, displayBack: Boolean = false, resIcon: Int = com.ralnenor.lib_base.R.drawable.base_nav_back) {
        setHasOptionsMenu(true)
        val toolbar = mBinding.toolbar
        activity?.title = ""
        (activity as CommunityActivity).setSupportActionBar(toolbar)
        (activity as CommunityActivity).supportActionBar?.setDisplayHomeAsUpEnabled(displayBack)
        if (resIcon != 0)
            (activity as CommunityActivity).supportActionBar?.setHomeAsUpIndicator(resIcon)
        toolbar.visibility = View.VISIBLE
        val titleView = toolbar.getChildAt(0)  //获得toolbar中控件，如果你只放了一个title在中间，那么获得的就是titleView
        if (titleView is TextView) {
            titleView.text = titleStr
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUESTCODE_ADDIMG_BACKGROUND -> {
                // Reads the picker's selected media out of the returned intent.
                val selects = PictureSelector.obtainMultipleResult(data)
                val allpics = selects.getStringPaths()
                val gifs = selects.getGifPaths()
                L.e("allpics =$allpics")
                L.e("gifs =$gifs")
                // Removes every path that also appears in the GIF list. For example, [a.jpg,
                // b.gif, c.png] becomes [a.jpg, c.png], so a.jpg becomes the background.
                allpics.removeAll(gifs)
                L.e("jpgs =$allpics")
                // A selection made only of GIFs leaves allpics empty and sets no background.
                if (allpics.isNotEmpty()) {
                    serviceModel.backgroundUrl = allpics[0]
                    context?.also {
                        // Glide falls back to the placeholder drawable if backgroundUrl is null.
                        Glide.with(it).load(serviceModel.backgroundUrl ?: R.drawable.pingzheng).into(mBinding.ivBackgroundView)
                        mBinding.ivBackgroundClose.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
    /**
     * 显示图片选择
     */
    fun showBackgroundPhoto() {
        // The camera check runs only inside the storage check's callback, and the picker opens
        // only after both pass. It allows images only, up to 9 of them.
        checkStoragePermission(requireActivity() as CommunityActivity) {
                checkCameraPermission(requireActivity() as CommunityActivity) {
                    (requireActivity() as CommunityActivity).goCommunitySelectPics(
                        REQUESTCODE_ADDIMG_BACKGROUND,
                        PictureMimeType.ofImage(),
                        9
                    )
                }
            }
    }
}
