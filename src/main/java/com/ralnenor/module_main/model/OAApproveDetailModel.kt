/*
 * Holds an approval's detail: basic info, carbon-copy recipients, form fields and the approval
 * stream.
 */
package com.ralnenor.module_main.model

import java.util.ArrayList

data class OAApproveDetailModel(
    val basic: OABasic,
    val carbonCopy: List<OAStreamModel>, //抄送人信息
    val form: List<OADisplayStyleModel>,
    val stream: ArrayList<OAStreamModel>
)
