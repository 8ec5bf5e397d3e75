/*
 * Serializable container for feed lists plus a scroll status; all four start null.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class HomeFeedModel : Serializable {

    var top: List<HomeNewsBean>? = null
        private set
    var banner: List<BannerOne>? = null
        private set
    var news: ArrayList<HomeNewsBean>? = null
        private set
    /**
     * Unlike the lists, publicly settable.
     */
    var scroll: HomeFeedStatusModel? = null

}
