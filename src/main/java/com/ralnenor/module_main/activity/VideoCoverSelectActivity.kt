/*
 * Lets the user pick a video cover either from a frame of the video or from the gallery, each in
 * its own tab backed by a lazily created fragment inside R.id.content. Selecting a tab calls show,
 * which hides both fragments and then adds or reveals the chosen one, so each fragment keeps its
 * state across tab switches. A gallery pick comes back through the static
 * PictureSelectionConfig.listener, which returns the first path as the "thumbnail" result and
 * closes the screen.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.os.Build
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityVideoCoverSelectBinding
import com.ralnenor.module_main.utils.getStringPaths
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * 封面选择页面
 */
class VideoCoverSelectActivity :
    BaseActivity<EmptyViewModel, ActivityVideoCoverSelectBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_video_cover_select)
    }

    override fun initView() {
        super.initView()

        //结果回调
        PictureSelectionConfig.listener = object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                val intent = Intent()
                // Turns the result into paths and takes index 0 through tryGet; the extra is null
                // when result is null.
                intent.putExtra("thumbnail", result?.getStringPaths()?.tryGet(0))
                setResult(RESULT_OK,intent)
                finish()
            }

            override fun onCancel() {
                // Finishes without calling setResult, so the caller receives no thumbnail.
                finish()
            }
        }

        val path = intent.getStringExtra("vidseo_path")?:""
        // An "http" path on API 29 or lower gets only the gallery tab; a local path, or an "http"
        // path on API 30, gets both tabs, with the frame tab first.
        val list = if(path.startsWith("http") && Build.VERSION.SDK_INT<=Build.VERSION_CODES.Q){
            arrayListOf("相册导入")
        } else arrayListOf("视频截选","相册导入")

        for (i in list) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(i))
        }

        // tab切换的监听
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                show(tab?.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        show(list[0])
    }

    private var coverSelectFragment: PictureSelectorFragment? = null
    private var coverEditFragment: CoverEditFragment? = null

    private fun show(tab: String) {
        supportFragmentManager.beginTransaction().let {
            // 隐藏
            coverSelectFragment?.let { f -> it.hide(f) }
            coverEditFragment?.let { f -> it.hide(f) }

            // 显示
            when (tab) {
                "视频截选" -> {
                    if (coverEditFragment == null) {
                        // Passes the raw extra, which may be null, rather than the defaulted path
                        // above.
                        coverEditFragment = CoverEditFragment(intent.getStringExtra("vidseo_path"))
                        it.add(R.id.content, coverEditFragment!!)
                    } else coverEditFragment?.let { f -> it.show(f) }
                }

                "相册导入" -> {
                    if (coverSelectFragment == null) {
                        coverSelectFragment =
                            PictureSelectorFragment(
                                GlideSelectorEngine.createGlideEngine(),
                                1,
                                1,
                                false
                            )

                        it.add(R.id.content, coverSelectFragment!!)
                    } else coverSelectFragment?.let { f -> it.show(f) }
                }
            }
            // Returning the transaction from let lets commit apply the hide, add and show steps
            // together.
            it
        }.commit()
    }

}
