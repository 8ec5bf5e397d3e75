package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * 行业类型名解析
 */

data class ProfessionName(val id: Int, val name: String, val parent_id: Int): Serializable
