/*
 * Extensions on nullable strings: one keeps the last four characters, the others append tracking
 * parameters to a URL. Both URL helpers return "" for a null receiver and return the URL unchanged
 * when the category id is null or empty.
 */
package com.ralnenor.lib_base.ext

val String?.getLastFour: String
    get() {
        var s = this
        // A null length counts as 0; longer than four keeps the tail, e.g. "1234567" gives "4567";
        // four or fewer stays as is.
        if (s?.length?:0 > 4) {
            s = s!!.substring(s!!.length-4, s!!.length)
        }else if (s == null){
            s = ""
        }

        return s!!
    }
fun String?.appendLogShareUrl(c_id: String?, is_from_recommend: Int? = null, p_type: String? = null, p_type_id: String? = null): String {
    if (this == null) {
        return ""
    }

    if (c_id.isNullOrEmpty()) {
        return this
    }

    // projectId is added only for the two literal p_type values and a non-empty p_type_id.
    val params = StringBuilder().let {
        it.append("categoryId=$c_id")
            .append(if (is_from_recommend == 1) "&isRecommend=1" else "")
            .append(if ((p_type == "专题主页" || p_type == "外链") && !p_type_id.isNullOrEmpty()) "&projectId=$p_type_id" else "")
    }

    // An existing "#/" route takes "&"; otherwise "#/?" starts one, e.g. "a" with c_id "5" gives
    // "a#/?categoryId=5".
    return if (this.contains("#/")) {
        "$this&$params"
    } else {
        "$this#/?$params"
    }
}
fun String?.appendLogUrl(categoryId: String?, categoryName: String? = null): String {
    if (this == null) {
        return ""
    }

    if (categoryId.isNullOrEmpty()) {
        return this
    }

    // Always joins with "&", whatever the URL already contains.
    return StringBuilder().let {
        it.append(this)
            .append(if (categoryId.isNullOrEmpty()) "" else "&categoryId=$categoryId")
            .append(if (categoryName.isNullOrEmpty()) "" else "&categoryName=$categoryName")
    }.let {
        it.toString()
    }

}
