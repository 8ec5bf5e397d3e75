/*
 * Drives the home card feed with one provider per card kind. Each HomeNewsBean's app_news_type
 * value picks the provider, and a missing type falls back to HomeNewsType.EMPTY. The constructor's
 * callbacks are not stored as properties. init only uses them to decide which providers to
 * register and gives each provider the callback it needs, so a caller that leaves a callback null
 * gets no provider for those card kinds.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.adapter.provider.AdCardBigImageProvider
import com.ralnenor.module_main.adapter.provider.AdCardOneImageProvider
import com.ralnenor.module_main.adapter.provider.AdCardThreeImageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardBannerProvider
import com.ralnenor.module_main.adapter.provider.HomeCardBigImageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardBigImageVideoProvider
import com.ralnenor.module_main.adapter.provider.HomeCardConversationTopicProvider
import com.ralnenor.module_main.adapter.provider.HomeCardEmptyProvider
import com.ralnenor.module_main.adapter.provider.HomeCardFollowBigImageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardFollowNoImageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardFollowOneImageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardFollowThreeImageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardLeaderMessageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardNoImageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardOneImageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardPostProvider
import com.ralnenor.module_main.adapter.provider.HomeCardQuickNewsProvider
import com.ralnenor.module_main.adapter.provider.HomeCardSmallBannerProvider
import com.ralnenor.module_main.adapter.provider.HomeCardThreeImageProvider
import com.ralnenor.module_main.adapter.provider.HomeCardTopNumberProvider
import com.ralnenor.module_main.adapter.provider.HomeCardTopProvider
import com.ralnenor.module_main.adapter.provider.HomeCardTopicProvider
import com.ralnenor.module_main.adapter.provider.HomeCardVerticalVideoProvider
import com.ralnenor.module_main.adapter.provider.HomeCardVideoProvider
import com.ralnenor.module_main.adapter.provider.KingKongCardProvider
import com.ralnenor.module_main.adapter.provider.OnItemVideoClickListener
import com.ralnenor.module_main.adapter.provider.ShortVideoProvider
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class HomeCardNewsAdapter(
    bannerCallBack: ((data: BannerOne) -> Unit)? = null,
    bannerTopCallback: ((data: HomeNewsBean) -> Unit)? = null,
    onClickListener: ((data: OnMultiItemClick) -> Unit)? = null,
    clickToUser: ((data: Int) -> Unit)? = null,
    onVideoItemClickListener: OnItemVideoClickListener? = null,
    channelId: String? = null
) :
    BaseProviderMultiAdapter<HomeNewsBean>(), LoadMoreModule {


    /**
     * The empty, plain image, follow, ad and post providers are always registered. The top,
     * banner, short-video and click-driven providers are only registered when their callback is
     * non-null.
     */
    init {
        addItemProvider(HomeCardEmptyProvider())
        bannerTopCallback?.let {
            addItemProvider(HomeCardTopProvider(it))
        }

        // Both banner providers receive the same bannerCallBack instance.
        bannerCallBack?.let {
            addItemProvider(HomeCardBannerProvider(it))
            addItemProvider(HomeCardSmallBannerProvider(it))
        }
        addItemProvider(HomeCardOneImageProvider())
        addItemProvider(HomeCardThreeImageProvider())
        addItemProvider(HomeCardBigImageProvider())
        addItemProvider(HomeCardBigImageVideoProvider())
        addItemProvider(HomeCardNoImageProvider())
        // ShortVideoProvider also receives channelId, which is null unless the caller passes one.
        onVideoItemClickListener?.let {
            addItemProvider(ShortVideoProvider(it,channelId))
        }
        onClickListener?.let {
            addItemProvider(HomeCardTopicProvider(it))
            addItemProvider(HomeCardTopNumberProvider(it))
            addItemProvider(HomeCardVideoProvider(it))
            addItemProvider(KingKongCardProvider(it))
            addItemProvider(HomeCardQuickNewsProvider(it))
            addItemProvider(HomeCardConversationTopicProvider(it))
            addItemProvider(HomeCardVerticalVideoProvider(it))
            // HomeCardLeaderMessageProvider takes no listener, but because it sits inside this
            // block it is only registered when onClickListener is given.
            addItemProvider(HomeCardLeaderMessageProvider())
        }
        addItemProvider(HomeCardFollowNoImageProvider())
        addItemProvider(HomeCardFollowOneImageProvider())
        addItemProvider(HomeCardFollowBigImageProvider())
        addItemProvider(HomeCardFollowThreeImageProvider())

        addItemProvider(AdCardOneImageProvider())
        addItemProvider(AdCardThreeImageProvider())
        addItemProvider(AdCardBigImageProvider())

        addItemProvider(HomeCardPostProvider())

    }

    /**
     * An item whose app_news_type is null yields HomeNewsType.EMPTY.value. Otherwise the enum's
     * value is the view type, which has to equal a registered provider's itemViewType.
     */
    override fun getItemType(data: List<HomeNewsBean>, position: Int): Int {
        return data[position].app_news_type?.value ?: HomeNewsType.EMPTY.value
    }

    /**
     * Ignores RecyclerView.NO_POSITION, then subtracts headerLayoutCount so the index points into
     * the data list. For example, with one header, adapter position 3 becomes data index 2, which
     * is what setOnItemClick receives.
     */
    private fun performItemClick(v: View, pos: Int) {
        if (pos == RecyclerView.NO_POSITION) {
            return
        }
        val realPos = pos - headerLayoutCount
        setOnItemClick(v,realPos)

    }
}
