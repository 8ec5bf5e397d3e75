@file:JvmName("CurrencySelectImageViewKt")

package com.ralnenor.module_main.view

/**
 * 默认最多可选数量
 * */
const val defaultMaxCount = 5
