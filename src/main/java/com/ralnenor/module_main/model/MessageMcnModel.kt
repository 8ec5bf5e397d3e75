/*
 * Models an MCN or identity notification and derives a display status from two raw fields. status
 * is worked out from auth_type and processing_results each time it is read, giving one of the six
 * STATUS_IDENTIFY_ constants. The getter never reads the stored field.
 */
package com.ralnenor.module_main.model

class MessageMcnModel {
    /**
     * 审核状态 1.邀请认证。2.已同意 3.未同意 4. 通知mcn 5.审核失败 6.审核成功
     */
    var status: Int? = null
        get() {
            // With auth_type 2, processing_results 1 gives 2, 2 gives 3 and 0 gives 1. Null or any
            // other result gives 6.
            return if (auth_type != null && auth_type == 2) {
                if (processing_results != null && processing_results == 1) {
                    STATUS_IDENTIFY_INVITE_AGREE
                } else if (processing_results != null && processing_results == 2) {
                    STATUS_IDENTIFY_INVITE_DISAGREE
                } else if (processing_results != null && processing_results == 0) {
                    STATUS_IDENTIFY_INVITE_
                } else {
                    STATUS_IDENTIFY_NOTICE_SUCCESS
                }
            } else if (auth_type != null && auth_type == 1) {
                // auth_type 1 gives 4 and auth_type 3 gives 5, whatever processing_results holds.
                // A null or other type gives 6.
                STATUS_IDENTIFY_NOTICE_MCN_INVITE
            } else if (auth_type != null && auth_type == 3) {
                STATUS_IDENTIFY_NOTICE_FAIL
            } else {
                STATUS_IDENTIFY_NOTICE_SUCCESS
            }
        }

    var processing_results: Int? = null
    var n_title: String? = null
        private set
    var n_create_time: String? = null
        private set
    var news_id: Int? = null
        private set
    var auth_type: Int? = null
        private set

    var n_id: Int? = null
        private set

    var format_time: String? = null

    var n_content: Any? = null
        private set
}

const val STATUS_IDENTIFY_INVITE_ = 1
const val STATUS_IDENTIFY_INVITE_AGREE = 2
const val STATUS_IDENTIFY_INVITE_DISAGREE = 3
const val STATUS_IDENTIFY_NOTICE_MCN_INVITE = 4
const val STATUS_IDENTIFY_NOTICE_FAIL = 5
const val STATUS_IDENTIFY_NOTICE_SUCCESS = 6
