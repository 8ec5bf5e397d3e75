/*
 * Lets the user set an address either from the device location or from a region tree, and saves it
 * through ProvinceViewModel. initView starts a location request, and its callback keeps the fix
 * and shows the place names; tapping that text turns the location's city code into three codes and
 * saves them. initData loads regions, nests them three levels deep for regionView, and either
 * saves a pick directly or opens RegionActivity, whose result returns in onActivityResult and is
 * saved with the chosen codes. Save outcomes arrive on resultLiveData: success returns the address
 * with RESULT_OK and finishes, failure shows a toast.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.R
import com.ralnenor.module_main.body.EditUserInfoVo
import com.ralnenor.module_main.databinding.ActivityProvinceBinding
import com.ralnenor.module_main.model.RegionModel
import com.ralnenor.module_main.utils.location.LocationActivityUtil
import com.ralnenor.module_main.vm.EDIT_TYPE_ADDRESS
import com.ralnenor.module_main.vm.ProvinceViewModel
import com.tencent.map.geolocation.TencentLocation
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class ProvinceActivity : BaseActivity<ProvinceViewModel, ActivityProvinceBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_province)

    /**
     * Set by either regionView callback, and read again in onActivityResult for the first part of
     * the address and the first code.
     */
    var selectRegion: RegionModel? = null
    /**
     * Sent with each save, and put on the result intent once a save succeeds.
     */
    var address = ""

    private var location: TencentLocation? = null
    /**
     * The province, city and district are joined with spaces, and a null part becomes empty; when
     * all three are null the text trims to empty and the placeholder stays.
     */
    private val locationActivityUtil = LocationActivityUtil(this) {
        location = it
        val city = "${it.province ?: ""} ${it.city ?: ""} ${it.district ?: ""}"
        if (city.trim().isNotEmpty()) {
            mBinding.tvLocation.text = city
        }

    }

    override fun initView() {
        mBinding.tvLocation.text = "正在获取定位..."
        locationActivityUtil.requestLocation()
    }


    /**
     * The location helper is destroyed on every finish, including the one after a successful save.
     */
    override fun finish() {
        locationActivityUtil.destroy()
        super.finish()
    }

    override fun initData() {
        // Keeps only level-1 regions as roots and gives each one children whose re_parent equals
        // its re_id, then the same for their children. Each lookup scans the whole list, and
        // regions not reachable from a level-1 root are dropped. The children lists are assigned
        // on the loaded objects themselves.
        mViewModel.loadRegions(100000, {
            val editRegions = mutableListOf<RegionModel>()
            for (region in it) {
                if (region.re_level != 1) continue
                val subRegions = mutableListOf<RegionModel>()
                for (subRegion in it) {
                    if (subRegion.re_parent != region.re_id) continue
                    val subsubRegions = mutableListOf<RegionModel>()
                    for (subsubRegion in it) {
                        if (subsubRegion.re_parent != subRegion.re_id) continue
                        subsubRegions.add(subsubRegion)
                    }
                    subRegion.children = subsubRegions
                    subRegions.add(subRegion)
                }
                region.children = subRegions
                editRegions.add(region)
            }

            // The first callback opens RegionActivity with the picked region's level, id and
            // model, and the reply comes back under CODE_SELECT_REGION.
            mBinding.regionView.setData(editRegions, {
                selectRegion = it
                val intent = Intent(this, RegionActivity::class.java)
                intent.putExtras(
                    arrayOf(
                        "parentLevel" to it.re_level,
                        "parentId" to it.re_id,
                        "model" to it
                    ).toBundle()!!
                )
                startActivityForResult(intent, CODE_SELECT_REGION)
            }, {
                // The second callback saves the picked region's name and id straight away, and a
                // null re_id is sent as "0".
                selectRegion = it
                address = selectRegion?.re_name?:""
                showLoading()
                mViewModel.saveUserInfo(
                    EDIT_TYPE_ADDRESS,
                    EditUserInfoVo(
                        address,
                        (selectRegion?.re_id?:0).toString(),
                    )
                )
                if (it?.children.isNullOrEmpty()) {
                    mViewModel.saveUserInfo(
                        EDIT_TYPE_ADDRESS,
                        EditUserInfoVo(
                            address,
                            (selectRegion?.re_id?:0).toString(),
                        )
                    )
                }
            })
        }, {
            // Load failures are shown as a toast.
            it.toast()
        })
    }

    override fun initViewObservable() {

        mBinding.tvLocation.onDebouncedClick {
            // For example, cityCode 110105 gives cityLevelCode 110100 and provinceCode 110000:
            // integer division drops the low digits. With no location, a null code or one that
            // fails toInt, all three codes stay 0.
            var cityCode = 0
            var provinceCode = 0
            var cityLevelCode = 0
            try {
                cityCode = location?.cityCode?.toInt() ?: 0
                cityLevelCode = (cityCode / 100) * 100
                provinceCode = (cityLevelCode / 10000) * 10000
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Zero means no usable city code, so nothing is saved.
            if (cityLevelCode != 0) {
                address = mBinding.tvLocation.text.toString()
                mViewModel.saveUserInfo(
                    EDIT_TYPE_ADDRESS,
                    EditUserInfoVo(
                        this.address,
                        provinceCode.toString(),
                        cityLevelCode.toString(),
                        cityCode.toString(),
                    )
                )
            } else {
                "请先获取到定位信息".toast()
            }
        }



        // Each save result ends the loading state.
        mViewModel.resultLiveData.observe(this) {
            hideLoading()
            if (it.first) {
                // The incoming intent is reused as the result data.
                intent.putExtra("address", address)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                it.second.toast()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results are ignored, and a result without a "data" bundle also
        // returns without saving.
        if (Activity.RESULT_OK != resultCode) return
        if (data == null) return

        when (requestCode) {
            CODE_SELECT_REGION -> {
                val bundle = data.getBundleExtra("data") ?: return
                address =
                    "${selectRegion?.re_name} ${bundle.getString("city")} ${
                        bundle.getString("district")
                    }"
                showLoading()


                // Codes missing from the bundle are sent as "0".
                mViewModel.saveUserInfo(
                    EDIT_TYPE_ADDRESS,
                    EditUserInfoVo(
                        address,
                        (selectRegion?.re_id?:0).toString(),
                        bundle.getInt("cityCode", 0).toString(),
                        bundle.getInt("districtCode", 0).toString(),
                    )
                )
            }
        }
    }

    override fun pageTitle(): String = "地区"
}

/**
 * Request code that onActivityResult matches for the RegionActivity reply.
 */
const val CODE_SELECT_REGION = 1
