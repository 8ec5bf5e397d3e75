package com.ralnenor.module_community.model

/**
 * Every field starts as an empty string, so none is ever null.
 */
class CommonParamModel {

    //参数key
    var paramKey = ""
    //参数名字
    var paramName = ""
    //参数类型
    var dataType = ""
    //绑定数据
    var paramValue = ""
}
