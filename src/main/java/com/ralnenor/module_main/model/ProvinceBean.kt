/*
 * Province, city and area names nested as lists; a picker lists each province by its name.
 */
package com.ralnenor.module_main.model

import com.contrarywind.interfaces.IPickerViewData

class ProvinceBean : IPickerViewData {
    var name = ""

    var city: List<CityBean> = listOf()

    class CityBean {
        var name = ""

        var area: List<String> = listOf()
    }

    override fun getPickerViewText(): String {
        return name
    }
}
