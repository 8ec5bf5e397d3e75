/*
 * Picks a region by drilling down one level per activity. Each level lists the children of the
 * RegionModel passed as the "model" extra. Choosing a region that goes deeper starts another
 * RegionActivity for result, and choosing a final region writes its name and code into a "data"
 * bundle and finishes. As the stack unwinds, each level adds its own choice to the bundle it gets
 * back, so province, city and district keys build up in one bundle. Which keys a level writes
 * depends on the "parentLevel" extra it was started with, which defaults to 0, the province.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityRegionBinding
import com.ralnenor.module_main.model.RegionModel
import com.ralnenor.module_main.vm.ProvinceViewModel

//地区选择器
class RegionActivity : BaseActivity<ProvinceViewModel, ActivityRegionBinding>() {
    /**
     * Holds the region last chosen at this level; onActivityResult reads it to add this level's
     * entry.
     */
    private var model: RegionModel? = null

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.activity_region)

    override fun pageTitle() = "地区"

    override fun initData() {
        // Without a "model" extra, for example at the top level, the view is given an empty list.
        val parentRegion = intent.getSerializableExtra("model") as RegionModel?
        mBinding.regionView.setData(
                parentRegion?.children ?: mutableListOf(),
                { model: RegionModel ->
                    this.model = model
                    // 进入下一级地区选择
                    val regionIntent = Intent(this, RegionActivity::class.java)
                    // The child level gets the chosen region's re_level as its parentLevel. For
                    // example, a province with re_level 1 makes the child write city keys.
                    regionIntent.putExtras(arrayOf<Pair<String, Any?>>(
                            "parentLevel" to model.re_level,
                            "parentId" to model.re_id,
                            "model" to model,
                    ).toBundle()!!)
                    // Request code 1 is the only code handled in onActivityResult.
                    startActivityForResult(regionIntent, 1)
                },
                { model: RegionModel? ->
                    this.model = model
                    if (model != null) {
                        val resultIntent = Intent()
                        // Starts from the "data" bundle this activity was launched with, if there
                        // is one.
                        resultIntent.putData(intent.getBundleExtra("data"), model)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child leaves this level open so another region can be picked.
        if (Activity.RESULT_OK != resultCode) return
        when (requestCode) {
            1 -> {
                val resultIntent = Intent()
                // If no region was chosen here, the result carries no "data" extra.
                model?.let {
                    resultIntent.putData(data?.getBundleExtra("data"), it)
                }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
            else -> {}
        }
    }

    /**
     * Inside this extension, intent resolves to the activity's own launch intent, not the
     * receiver, since Intent has no such property. A parentLevel outside 0 to 2 adds no keys, but
     * the bundle is still attached.
     */
    private fun Intent.putData(data: Bundle?, model: RegionModel) {
        val bundle = data ?: Bundle()
        when (intent.getIntExtra("parentLevel", 0)) {
            0 -> {
                bundle.putString("province", model.re_name)
                bundle.putInt("provinceCode", model.re_id)
            }
            1 -> {
                bundle.putString("city", model.re_name)
                bundle.putInt("cityCode", model.re_id)
            }
            2 -> {
                bundle.putString("district", model.re_name)
                bundle.putInt("districtCode", model.re_id)
            }
        }
        putExtra("data", bundle)
    }
}
