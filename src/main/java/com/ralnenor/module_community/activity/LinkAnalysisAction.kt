/*
 * Handles a parsed link by inserting its card into the publish screen, then hiding the link input
 * view.
 */
package com.ralnenor.module_community.activity

import com.ralnenor.module_community.model.CommunityPostLinkAnalysis

class LinkAnalysisAction(private val activity: CommunityPostPublicActivity): (CommunityPostLinkAnalysis)->Unit{
    override fun invoke(analyze: CommunityPostLinkAnalysis) {
        activity.insertLinkCard(analyze)
        activity.hideLinkView()
    }
}
