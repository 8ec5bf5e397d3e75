/*
 * Shows a two-tab draft screen: a ViewPager of two DraftLibFragment pages, built with "my" and
 * "dep", tied to a TabLayout, with back, search and write buttons. initView builds the tabs and
 * the bar setup. initViewObservable wires the clicks and registers the login launcher that the
 * write button hands to checkLogin; that launcher's callback later opens the same add-news dialog.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityDraftLibBinding
import com.ralnenor.module_main.fragment.DraftLibFragment
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.vm.AtMessageListVM
import com.ralnenor.module_main.widget.showAddNewsDialog
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ui.BarUtils

//写稿页-草稿箱
class DraftLibActivity : BaseActivity<AtMessageListVM, ActivityDraftLibBinding>() {
    /**
     * Assigned in initViewObservable before the write click is wired, so the click handler never
     * reads it unset.
     */
    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>
    override fun initView() {
        super.initView()
        setTabView()
        //状态栏高度

                ImmersionBar.with(this)
                        .statusBarView(R.id.viewStatus)
                        .init()
        //隐藏底部导航栏
        BarUtils.setNavBarVisibility(this, false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.ivBack.onDebouncedClick {
            finish()
        }
        // Registered during setup rather than inside the click, since the Activity Result API
        // refuses registration once the activity is started.
        loginActivityResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    // When the returned Intent is null, the safe call skips parsing, so no dialog
                    // opens.
                    it.data?.parseLoginResult(it.resultCode) {
                        showAddNewsDialog(this)
                    }
                }

        mBinding.ivWriteArticle.onDebouncedClick {
            // On false the click ends here; the dialog can then only come from the launcher
            // callback above.
            if (!(checkLogin(activityResult = loginActivityResult))) {
                return@onDebouncedClick
            }
            showAddNewsDialog(this)
        }

        mBinding.ivSearch.onDebouncedClick {
            val intent = Intent(this@DraftLibActivity, ThreeCheckSearchActivity::class.java)
            intent.putExtras(arrayOf("type" to "normal").toBundle()!!)
            startActivity(intent)
        }
    }

    private fun setTabView() {
        //判断viewpager是否有缓存的fragment
        val adapter = mBinding.viewPager.adapter as NormalFragmentAdapter?
        adapter?.apply {
            clear(mBinding.viewPager)
        }

        // Titles pair with fragments by index, so both lists must keep the same order and length.
        val titleData = arrayListOf(
            "我的稿件",
            "部门稿件"
        )
        val fragments = ArrayList<DraftLibFragment>()
        fragments.add(DraftLibFragment("my"))
        fragments.add(DraftLibFragment("dep"))


        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragments, titleData)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, true)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_draft_lib)
    }

}

//草稿箱
fun Activity?.startDraftLibActivity() {
    if (this == null) {
        return
    }
    startActivity(Intent(this, DraftLibActivity::class.java))
}

/**
 * Gives Java callers a distinct static name for the same launch, which does nothing when the
 * activity is null.
 */
@JvmName("startDraftLibActivityOf")
fun startDraftLibActivity(activity: Activity?): Unit = activity.startDraftLibActivity()
