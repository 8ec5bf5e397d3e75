/*
 * Holds an authorization status code and the text explaining a failed application.
 */
package com.ralnenor.module_main.little_report.model

data class ReportStatusModel(
    val authStatus: Int,//状态
    val authReason: String//申请失败原因
)
