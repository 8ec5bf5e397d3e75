/*
 * Data class for one audit history entry that derives a display label from its numeric status;
 * hideLine is a var, so it can be changed after construction.
 */
package com.ralnenor.module_main.model

data class AuditHistoryItem(
    val createTime: String,
    val username: String,
    val toUsername: String?,
    val reason: String?,
    val version: String,
    val status: Int,
    val detailUrl: String?,
    var hideLine: Boolean
) {
    /**
     * 定义status与操作文本的映射
     * 0:待处理  1:撤回   2:退回   3:提交审核    4:终审通过
     * 5:发布  -1:写稿  -2:修改
     */
    val operationStr: String
        get() {
            // The label is recomputed on each read rather than stored, so it always follows
            // status; any code outside the eight listed values yields an empty string.
            return when (status) {
                0 -> {
                    "待处理"
                }

                1 -> {
                    "撤回"
                }

                2 -> {
                    "退回"
                }

                3 -> {
                    "提交审核"
                }

                4 -> {
                    "终审通过"
                }

                // For example, status 5 returns "发布", while status 6 falls through to else.
                5 -> {
                    "发布"
                }

                -1 -> {
                    "写稿"
                }

                -2 -> {
                    "修改"
                }

                else -> {
                    ""
                }
            }



        }
}
