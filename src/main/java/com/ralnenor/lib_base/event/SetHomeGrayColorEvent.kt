package com.ralnenor.lib_base.event

/**
 * 设置开关灰色模式
 * @param isGray Boolean 开（是否显示灰色效果图标）还是关（是否显示灰色效果图标）
 */
class SetHomeGrayColorEvent(var isGray: Boolean = false)
