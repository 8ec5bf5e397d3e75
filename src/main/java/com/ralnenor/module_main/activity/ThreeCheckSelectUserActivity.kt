/*
 * Lets the user pick a person for the three-check flow. It shows recently used users, read as JSON
 * from preferences, above a department list fetched through the view model. Tapping a recent user
 * returns that user to the caller at once. A result that comes back to this screen with the
 * matching code is passed on unchanged to the caller, and the screen closes. The
 * selectThreeCheckUser extension opens the screen for a result.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ThreeCheckDepartmentAdapter
import com.ralnenor.module_main.adapter.ThreeCheckUserAdapter
import com.ralnenor.module_main.databinding.ActivityThreeCheckSelectUserBinding
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel
import com.ralnenor.module_main.vm.ThreeCheckSelectUserViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.onDebouncedClick

class ThreeCheckSelectUserActivity : BaseActivity<ThreeCheckSelectUserViewModel,ActivityThreeCheckSelectUserBinding>(){

    /**
     * Starts empty so the field is never null, and is replaced by the parsed list in
     * loadRecentUse.
     */
    private var recentUserList = ArrayList<ThreeCheckSelectUserModel>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_three_check_select_user)
    }

    override fun initParams() {
        super.initParams()
    }

    override fun initView() {
        super.initView()
        mBinding.etSearch.onDebouncedClick {
            searchThreeCheckUser()
        }
        mBinding.tvCancel.onDebouncedClick {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        loadRecentUse()
        mBinding.userLevelRv.dividerInset(inset = 16.dp)
        // The department adapter is attached only inside the view model callback, so the list
        // stays blank until that delivers data.
        mViewModel.getDepartmentList {
            mBinding.userLevelRv.adapter = ThreeCheckDepartmentAdapter(it).apply {
                setOnItemClick { _,item ->
                    selectThreeCheckUserSub(item)
                }
            }
        }
    }

    private fun loadRecentUse() {
        //数据类型
        val type = object : TypeToken<ArrayList<ThreeCheckSelectUserModel>>(){}.type
        // If parsing yields null, the elvis falls back to an empty list, so the isNotEmpty check
        // below can run safely.
        recentUserList = Gson().fromJson(getPreferencesString("three_check_recent_user",""),type)?: ArrayList()
        // With no stored users, the recent header, list and divider keep their layout defaults.
        if (recentUserList.isNotEmpty()){
            mBinding.llRecentUse.visible()
            mBinding.recentRv.visible()
            mBinding.line.visible()
            mBinding.recentRv.adapter = ThreeCheckUserAdapter(recentUserList).apply {
                setOnItemClick { _,model ->
                    setSelectId(model.u_id)
                    // The result code is the request-code constant, which is the same value
                    // onActivityResult and callers check; the user travels under the "user" extra.
                    Intent().run {
                        putExtra("user",model)
                        setResult(THREE_CHECK_SELECT_USE_REQUEST_CODE,this)
                        finish()
                    }
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // ivSelect's selected state tracks whether the recent list is expanded, and the header
        // click toggles both together.
        mBinding.ivSelect.isSelected = true
        mBinding.llRecentUse.onDebouncedClick {
            if (mBinding.recentRv.visibility == View.VISIBLE){
                mBinding.recentRv.gone()
                mBinding.ivSelect.isSelected = false
            }else{
                mBinding.recentRv.visible()
                mBinding.ivSelect.isSelected = true
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return with no Intent is ignored and leaves this screen open.
        data?:return
        // The same Intent is passed up to this screen's caller before the screen closes.
        if (resultCode == THREE_CHECK_SELECT_USE_REQUEST_CODE){
            setResult(THREE_CHECK_SELECT_USE_REQUEST_CODE,data)
            (data.getSerializableExtra("user") as ThreeCheckSelectUserModel?)
            finish()
        }
    }

    override fun pageTitle() = "选择用户"
}

/** 选择三检用户 requestCode*/
const val THREE_CHECK_SELECT_USE_REQUEST_CODE = 200

/**选择三检使用跳转用户*/
fun Activity.selectThreeCheckUser(){
    // The picked user reaches the caller's onActivityResult under "user", with resultCode equal to
    // this same constant.
    Intent(this,ThreeCheckSelectUserActivity::class.java).run {
        startActivityForResult(this, THREE_CHECK_SELECT_USE_REQUEST_CODE)
    }
}
