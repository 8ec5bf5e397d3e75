@file:JvmName("OADisplayStyleModelKt")

package com.ralnenor.module_main.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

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
    // Null and empty strings both yield null without calling Gson, so callers cannot tell a
    // missing value from an empty one.
    return if(value.isNullOrEmpty()){
        null
    } else {
        // Parses with the TypeToken's full generic type, so element types survive erasure;
        // malformed JSON throws a JsonSyntaxException instead of returning null.
        Gson().fromJson(value.toString(), typeToken.type)
    }
}

inline fun <reified T> OADisplayStyleModel.getJsonList(): T? = getJsonList(object : TypeToken<T>() {})
