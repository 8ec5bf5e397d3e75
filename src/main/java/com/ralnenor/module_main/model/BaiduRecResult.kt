/*
 * Holds recommendation entries g and string q; only readable from outside.
 */
package com.ralnenor.module_main.model

class BaiduRecResult {
    var g : List<BaiduRecommendModel>? = null
        private set
    var q : String? = null
        private set
}
