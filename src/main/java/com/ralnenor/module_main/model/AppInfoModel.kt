/*
 * Read-only app id, start-up image URL and start-up image time, all null by default.
 */
package com.ralnenor.module_main.model

class AppInfoModel {
    var app_id: String? = null
        private set
    var acm_start_up_img_url: String? = null
        private set
    var acm_start_up_img_time: Int? = null
        private set
}
