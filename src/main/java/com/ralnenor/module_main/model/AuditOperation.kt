package com.ralnenor.module_main.model

/**
 * 类的介绍:    审核操作
 */
data class AuditOperation(
    val type : Int, //操作的类型
    val operationStr : String //操作对应的显示字符
){
    /**
     * These codes are matched against type, so each value must stay distinct.
     */
    companion object{
        const val AUDIT_OPERATION_PUBLISH = 1 //发布
        const val AUDIT_OPERATION_MODIFY = 2 //修改稿件
        const val AUDIT_OPERATION_SUBMIT = 3 //提交下级
        const val AUDIT_OPERATION_LAST_AUDIT = 4 //提交上级
        const val AUDIT_OPERATION_RETURN = 5 //退回
        const val AUDIT_OPERATION_SELF_RETURN = 6 //撤回
        const val AUDIT_OPERATION_DELETE = 7//删除
    }
}
