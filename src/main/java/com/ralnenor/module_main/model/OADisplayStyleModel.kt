/*
 * Describes one OA form row and restores typed collections from its value text. The Int constants
 * repeat the first seven OADisplayStyleType values. Both getJsonList overloads parse value with
 * Gson; the reified one wraps T in an anonymous TypeToken and delegates.
 */
package com.ralnenor.module_main.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class OADisplayStyleModel(
    val name: String? = null,
    val type: String,
    val validate: String? = null,  // 验证
    /*--------需要自己定义的部分---------*/
    var app_oa_type: OADisplayStyleType? = null,
    var value: String? = null,
    val stream: List<OAStreamModel>? = null,
    val carbonCopy: List<OAStreamModel>? = null,
    // 文件数组
    var fileList: ArrayList<OAFileModel>? = null,
    // 多选数组
    var multChoiceList: ArrayList<String>? = null,
    // 时间间隔模型
    var timeInterval: OATimeIntervalModel? = null,
    val showString: Boolean = false,
    val needWithDraw: Boolean = false
)

// 标题
const val N_TYPE_HEADER = 1
// 常用数据
const val N_TYPE_NORMAL = 2
// 时间选择
const val N_TYPE_DATE = 3
// 多选
const val N_TYPE_MULTIPLE_CHOICE = 4
// 提示
const val N_TYPE_HINT = 5
// 明显审批流
const val N_TYPE_APPROVE = 6
// 文件
const val N_TYPE_FILE = 7

//通过json还原集合
fun <T> OADisplayStyleModel.getJsonList(typeToken: TypeToken<T>): T?{
    // A null or empty value returns null without calling Gson.
    return if(value.isNullOrEmpty()){
        null
    } else {
        Gson().fromJson(value.toString(), typeToken.type)
    }
}

/**
 * For example, getJsonList<List<String>>() keeps the List<String> type for Gson, so it is not
 * erased at runtime.
 */
inline fun <reified T> OADisplayStyleModel.getJsonList(): T? = getJsonList(object : TypeToken<T>() {})
