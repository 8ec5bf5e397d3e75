/*
 * Feed adapter that shows mixed community content in one list. Each model reports its own
 * itemType; getItemType returns that value, and the adapter draws the row with the provider
 * registered for the same value. All callbacks and the search flags are optional constructor
 * inputs. They are only handed on to the providers that use them and are not kept as fields.
 * LoadMoreModule adds paging support to the list.
 */
package com.ralnenor.module_community.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.CommunityBaseBannerModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.ImageModel
import com.ralnenor.module_community.model.NavModel

class CommunityAdapter(
    historyCallback: ((CommunityActivityModel?) -> Unit)? = null,
    topicCallBack: ((CommunityTopicModel) -> Unit)? = null,
    functionalCallBack: ((type: Int, first: CommunityBaseBannerModel?, second: CommunityBaseBannerModel?) -> Unit)? = null,
    navCallback: ((navModel: NavModel) -> Unit)? = null,
    imageCallBack: ((pos: Int, id: String, List<ImageModel>?) -> Unit)? = null,
    isFromHomeSearch: Boolean = false,
    keyword: String? = null,
    postMoreImgCallback: ((pos: Int, model: CommunityPostModel?) -> Unit)? = null,
    isShowCircle: Boolean = true,
) :
    BaseProviderMultiAdapter<BaseCommunityModel>(), LoadMoreModule {
    /**
     * The returned value must match some provider's itemViewType. For example, a model whose
     * itemType is CommunityType.ACT_HISTORY is drawn by CommunityActHistoryProvider, whose
     * itemViewType returns CommunityType.ACT_HISTORY.value.
     */
    override fun getItemType(data: List<BaseCommunityModel>, position: Int): Int {
        return data[position].itemType.value
    }

    init {
        // Providers are registered once, here, so the callbacks and flags are fixed for the
        // adapter's lifetime.
        addItemProvider(CommunityNavProvider(navCallback))
        addItemProvider(
            CommunityPostProvider(
                topicCallBack,
                imageCallBack,
                isFromHomeSearch,
                keyword,
                postMoreImgCallback = postMoreImgCallback,
                isShowCircle = isShowCircle
            )
        )
        addItemProvider(CommunityCircleProvider())
        // The activity provider gets the same isFromHomeSearch and keyword as the post provider,
        // so search highlighting applies to both posts and activities.
        addItemProvider(CommunityActProvider(isFromHomeSearch, keyword))
        // Providers built without arguments receive no callbacks from this adapter.
        addItemProvider(CommunityUserProvider())
        addItemProvider(CommunityTopicProvider())
        addItemProvider(CommunitySearchHotPostProvider())
        addItemProvider(CommunityActHistoryProvider(historyCallback))
        addItemProvider(CommunitySearchHotCircleProvider())
        addItemProvider(CommunityCircleTypeProvider())
        addItemProvider(CommunityPostNuPassProvider())
        addItemProvider(CommunityFunctionalActivityProvider(functionalCallBack))

    }
}
