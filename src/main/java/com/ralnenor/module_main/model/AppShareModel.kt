/*
 * Serializable holder of a user share link, readable but set only privately.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class AppShareModel :Serializable{
    var user_share_link:String?=null
        private set
}
