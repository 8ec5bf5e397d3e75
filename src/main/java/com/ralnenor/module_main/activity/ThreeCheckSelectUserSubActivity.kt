/*
 * Lets the user drill down a department tree to pick one user, and hands that user back to the
 * caller as a result. Each department picked stacks a new full-size list view over the one below.
 * Three parallel lists (crumb titles, views and chosen indexes) grow with each new level, and
 * tapping a crumb pops the stack back to that level. The starting department comes from the
 * launching intent or, failing that, from the view model's department list. A user picked from the
 * tree, from the recent-users list or from a screen started from here is returned with the same
 * result code, and the screen then finishes.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ThreeCheckUserAdapter
import com.ralnenor.module_main.databinding.ActivityThreeCheckUserSubBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel
import com.ralnenor.module_main.vm.ThreeCheckSelectUserViewModel
import com.ralnenor.module_main.widget.ThreeCheckSelectUserView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.onDebouncedClick
import java.io.Serializable

class ThreeCheckSelectUserSubActivity :
    BaseActivity<ThreeCheckSelectUserViewModel, ActivityThreeCheckUserSubBinding>() {

    private var currentDepartmentModel: ThreeCheckSelectDepartmentModel? = null

    /**
     * Chosen child index per level, -1 while nothing is chosen there; it gains one slot per level
     * pushed and loses one per level popped.
     */
    private val selectIndex = arrayListOf(-1)

    /**
     * Index of the level now on top, matching a position in the crumb titles.
     */
    private var currentIndex: Int = 0

    //view列表
    private val viewList = ArrayList<ThreeCheckSelectUserView>()

    //标题列表
    private val titleList = ArrayList<String>()

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_three_check_user_sub)

    private fun setDepartmentList(item: ThreeCheckSelectDepartmentModel?) {
        titleList.add(item?.d_name ?: "")
        mBinding.crumbView.updateCrumb(titleList)
        setRecycleView(mBinding.selectView, item)
    }

    private fun setRecycleView(
        selectView: ThreeCheckSelectUserView,
        data: ThreeCheckSelectDepartmentModel?
    ) {
        // With no data the view gets no list and is not added to viewList, though a caller may
        // still have added its crumb.
        if (data == null) {
            return
        }
        // Picking a department pushes a new level: it records the choice, appends a -1 slot and a
        // crumb title, then stacks a new full-size view on layout. Picking a user returns it and
        // closes.
        selectView.setRecycleView(data, { index, model ->
            val lastSelectIndex = selectIndex[currentIndex]
            selectIndex[currentIndex] = index
            currentIndex += 1
            selectIndex.add(-1)
            titleList.add(data.children[index].d_name ?: "")
            mBinding.crumbView.updateCrumb(titleList)
            val view = ThreeCheckSelectUserView(this)
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            view.setBackgroundColor(resources.getColor(R.color.white))
            setRecycleView(view, model)
            mBinding.layout.addView(view)
        }, { index, model ->
            selectView.notifyUserList(index, model)
            // The request code constant is reused as the result code, and onActivityResult below
            // matches on that same value, so nested screens of this kind can pass the user upward.
            setResult(THREE_CHECK_SELECT_USE_REQUEST_CODE, Intent().apply {
                putExtra(
                    "user",
                    model as Serializable
                )
            })
            finish()
        })
        viewList.add(selectView)
    }

    override fun initData() {
        super.initData()
        // A department picked on the screen before is shown as it was passed.
        (intent.getSerializableExtra("department") as ThreeCheckSelectDepartmentModel?)?.let {
            currentDepartmentModel = it
            setDepartmentList(it)
            return
        }
        mViewModel.getNewDepartmentList {
            // Without one, only the first department is shown; an empty list passes null, which
            // adds a blank crumb but no list.
            currentDepartmentModel = it.tryGet(0)
            setDepartmentList(currentDepartmentModel)
        }
    }

    override fun initView() {
        super.initView()
        // Tapping crumb it pops every level above it: layout children are removed from the top
        // down, and each removal pops one entry from titleList, viewList and selectIndex. For
        // example, with three children and crumb 0 tapped, children 2 and 1 are removed and each
        // list loses two entries.
        mBinding.crumbView.setOnItemClickListener {
            // Tapping the crumb already on top does nothing.
            if (currentIndex != it) {
                currentIndex = it
                for (i in mBinding.layout.childCount - 1 downTo it + 1) {
                    mBinding.layout.removeViewAt(i)
                    titleList.removeLast()
                    viewList.removeLast()
                    selectIndex.removeLast()
                }
                mBinding.crumbView.updateCrumb(titleList)
            }
        }
        mBinding.etSearch.onDebouncedClick {
            searchThreeCheckUser()
        }
        loadRecentUse()
    }

    override fun pageTitle(): String = "选择用户"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Only a result with this code is forwarded, with its intent unchanged, and this
            // screen closes too, so a user picked in a screen started from here reaches this
            // screen's caller.
            if (resultCode == THREE_CHECK_SELECT_USE_REQUEST_CODE) {
                setResult(THREE_CHECK_SELECT_USE_REQUEST_CODE, it)
                finish()
            }
        }
    }

    private fun loadRecentUse() {
        // Recent users are stored as a JSON list under a key that holds the current user's u_id.
        // An unset key gives an empty string, which Gson parses to null, so the fallback yields an
        // empty list.
        val selectUserList = Gson().fromJson<ArrayList<ThreeCheckSelectUserModel>>(
            getPreferencesString("three_check_recent_user" + getUserInfo().u_id, ""),
            object : TypeToken<ArrayList<ThreeCheckSelectUserModel>>() {}.type
        ) ?: arrayListOf()
        // The recent section is made visible only when at least one saved user exists; otherwise
        // it keeps its layout visibility.
        if (selectUserList.isNotEmpty()) {
            mBinding.viewLineRecent.visible()
            mBinding.llRecentUse.visible()
            mBinding.recentRv.visible()
            mBinding.recentRv.adapter =
                ThreeCheckUserAdapter(selectUserList).apply {
                    setOnItemClick { index, item ->
                        setSelectId(item.u_id)
                        setResult(THREE_CHECK_SELECT_USE_REQUEST_CODE, Intent().apply {
                            putExtra(
                                "user",
                                item as Serializable
                            )
                        })
                        finish()

                    }
                }
            mBinding.recentRv.dividerInset(Color.parseColor("#f5f5f5"), height = 0.5.getDp(), hasLastLine = true,leftDp = 16.getDp())
            // The header toggles the list: the arrow turns to 90 degrees while the list is
            // expanded and back to 0 when it is collapsed.
            mBinding.llRecentUse.onDebouncedClick {
                if (mBinding.recentRv.visibility == View.VISIBLE) {
                    mBinding.recentRv.visibility = View.GONE
                    mBinding.ivSelect.rotation = 0f
                } else {
                    mBinding.recentRv.visibility = View.VISIBLE
                    mBinding.ivSelect.rotation = 90f
                }
            }
        }
    }
}

/**
 * Opens this screen for a result. With no item, initData falls back to the view model's first
 * department, and the picked user comes back under the "user" extra.
 */
fun Activity.selectThreeCheckUserSub(item: ThreeCheckSelectDepartmentModel? = null) {
    startActivityForResult(
        Intent(this, ThreeCheckSelectUserSubActivity::class.java).apply { putExtra("department", item as Serializable?) },
        THREE_CHECK_SELECT_USE_REQUEST_CODE
    )
}
