/*
 * Puts a MyCommunityFragment, made with its default constructor, into the content frame and wires
 * the toolbar's right button. A tap opens the public-circle window only when checkLogin returns
 * true and createCircleCheckIDIdentify then also returns true. The second check never runs when
 * the first one fails.
 */
package com.ralnenor.module_community.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.fragment.MyCommunityFragment
import com.ralnenor.module_community.manager.createCircleCheckIDIdentify
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityMyCreateCircleBinding
import com.ralnenor.module_main.manager.checkLogin
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 我的创建界面
 *
 */
class MyCreateCircleActivity : BaseActivity<EmptyViewModel, ActivityMyCreateCircleBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_my_create_circle)

    override fun pageTitle(): String = "我的创建"

    /**
     * The fragment is added only when the container holds none, so a recreated activity keeps the
     * restored copy.
     */
    override fun initView() {
        super.initView()
        if (supportFragmentManager.findFragmentById(R.id.flContentView) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flContentView, MyCommunityFragment())
                .commit()
        }
        mBinding.toolbarRight onDebouncedClick {
            if (checkLogin()) {
                if (createCircleCheckIDIdentify(this)) {
                    // Reached only after both checks pass. The activity itself is passed to the
                    // identity check.
                    ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_CIRCLE_ATY)
                }
            }
        }
    }
}
