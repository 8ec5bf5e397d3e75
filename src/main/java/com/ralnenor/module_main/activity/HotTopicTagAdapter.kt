/*
 * Renders each hot topic as a tag view for a flow layout by inflating a text item and showing the
 * model's topic title.
 */
package com.ralnenor.module_main.activity

import android.view.View
import android.widget.TextView

import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HotTopicModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class HotTopicTagAdapter(private val activity: ThreeCheckArticleDetailActivity, list: ArrayList<HotTopicModel?>) : TagAdapter<HotTopicModel?>(list) {
    override fun getView(parent: FlowLayout?, position: Int, t: HotTopicModel?): View {
        // The view is inflated against the flow layout without being attached, so the returned
        // view is not added to a parent here.
        val tv = activity.layoutInflater.inflate(R.layout.item_hot_topic_photo_edit, activity.mBinding.idFlowlayout, false) as TextView
        // A null model or null title shows the text "null", because toString is called on a
        // nullable value.
        tv.text = t?.topicTitle.toString()
        return tv
    }
}
