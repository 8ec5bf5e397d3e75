package com.ralnenor.module_main.model

/**
 * Values 1 to 7 equal the N_TYPE constants; the constants stop at FILE, so 8 to 10 exist only
 * here.
 */
enum class OADisplayStyleType(val value: Int) {
    // 标题
    HEADER(1),
    // 常用数据
    NORMAL(2),
    // 时间选择
    DATE(3),
    // 多选
    MULTIPLE_CHOICE(4),
    // 提示
    HINT(5),
    // 明显审批流
    APPROVE(6),
    // 文件
    FILE(7),
    // 审批流
    // 开始审批
    APPROVE_START(8),
    // 审批中
    APPROVE_IN(9),
    // 抄送
    APPROVE_COPY(10)

}
