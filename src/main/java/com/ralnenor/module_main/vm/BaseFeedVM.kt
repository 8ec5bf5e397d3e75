/*
 * Turns a fetched page of HomeNewsBean items into feed rows and hands it to the cacheable list
 * view model. handleData gives each item a display layout unless a subclass's checkMainType claims
 * it, runs the setData hook on it, then calls onLoadListSuccess. The top-level getModelImageType
 * functions pick the layout. Ads go by ad cover type, quality-4 items by follow-style cover types,
 * known card n_type values by fixed card layouts, and everything else by cover show type.
 */
package com.ralnenor.module_main.vm

import android.app.Application

import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_AD
import com.ralnenor.module_main.model.N_TYPE_CARD_CONVERCATION_TOPIC
import com.ralnenor.module_main.model.N_TYPE_CARD_KING_KONG
import com.ralnenor.module_main.model.N_TYPE_CARD_MORE_VIDEO
import com.ralnenor.module_main.model.N_TYPE_CARD_QUICK_NEWS
import com.ralnenor.module_main.model.N_TYPE_CARD_TOP_NUMBER
import com.ralnenor.module_main.model.N_TYPE_CARD_TOPIC

abstract class BaseFeedVM(application: Application) : BaseListCacheableViewModel<HomeNewsBean>(application) {
    fun handleData(data: List<HomeNewsBean>?, vararg params: Any?) {
        // A null page is still reported as a successful load, but with an empty list, so the list
        // model can decide between the empty and no-more-data states.
        data ?: run {
            onLoadListSuccess(ArrayList<HomeNewsBean>())
            return
        }
        val list = mutableListOf<String>()
        data.forEach {
            it.n_id?.let { id -> list.add(id) }
            // A true result means the subclass has already set app_news_type itself, so the image
            // layout is not overwritten.
            if (!checkMainType(it)) {
                checkImageType(it)
            }
            setData(it, * params)
        }
        onLoadListSuccess(data)
    }

    private fun checkImageType(model: HomeNewsBean) {
        model.app_news_type = getModelImageType(model)
    }

    /**
     * By default no item is claimed, so every item gets its type from getModelImageType.
     */
    protected open fun checkMainType(model: HomeNewsBean) = false

    open fun setData(model: HomeNewsBean, vararg params: Any?){

    }

}

fun getModelImageType(bean: HomeNewsBean):HomeNewsType{
    // An ad is decided only by its ad cover type; cover "0" and "1" both give AdBigImage, and any
    // other value or a null ad gives EMPTY.
    if(bean.n_type == N_TYPE_AD){
        when(bean.ad?.coverType){
           "0"->{return HomeNewsType.AdBigImage}
            "1"->{return HomeNewsType.AdBigImage}
            "2"->{return HomeNewsType.AdOneImage}
            "3"->{return HomeNewsType.AdThreeImage}
        }
        return HomeNewsType.EMPTY
    }
  // A null n_cover_show_type becomes the string "null" here, so it matches no cover case and ends
  // in EMPTY unless n_type is a card type.
  return getModelImageType(bean.n_type,bean.n_cover_show_type.toString(),bean.quality)
}
fun getModelImageType(nType:Int?,nCoverShowType:String?,quality:Int?=null):HomeNewsType{
    // Follow layouts apply only when quality is 4. For example, quality 4 with cover "2" gives
    // FOLLOW_BIG_IMAGE, while quality 4 with cover "6" falls through to the n_type mapping below.
    if (quality==4 && nCoverShowType!=null) {
        //关注状态
        when (nCoverShowType) {
            "1"->return HomeNewsType.FOLLOW_ONE_IMAGE ;  //单图
            "2"->return HomeNewsType.FOLLOW_BIG_IMAGE ;//大图
            "3"->return HomeNewsType.FOLLOW_NO_IMAGE;   //无图
            "4"->return HomeNewsType.FOLLOW_THREE_IMAGE;//三图
            "5"->return HomeNewsType.FOLLOW_NO_IMAGE;
        }
    }
    return when (nType) {
        6 ->HomeNewsType.BigImage  //大图
        6->{
            if(nCoverShowType == "video" || nCoverShowType=="7"){
                HomeNewsType.EMPTY
            }else{
                HomeNewsType.EMPTY
            }
        }
        N_TYPE_CARD_KING_KONG->HomeNewsType.KingKongCard //卡片
        N_TYPE_CARD_MORE_VIDEO-> HomeNewsType.Video//视频
        N_TYPE_CARD_CONVERCATION_TOPIC->HomeNewsType.HOME_CONVERSATION_TOPICS
        N_TYPE_CARD_TOPIC-> HomeNewsType.Topics //话题
        N_TYPE_CARD_QUICK_NEWS->HomeNewsType.HOME_QUICK_NEWS
        N_TYPE_CARD_TOP_NUMBER->HomeNewsType.TopNumber
        else -> {
            // This is the fallback for ordinary news. For example, nType 1 with cover "3" gives
            // NoImage, and an unknown cover gives EMPTY.
            when(nCoverShowType) {
                "1"->  HomeNewsType.OneImage  //单图
                "2"-> HomeNewsType.BigImage   //大图
                "3"-> HomeNewsType.NoImage    //无图
                "4"-> HomeNewsType.ThreeImage //三图
                else -> HomeNewsType.EMPTY
        }}
    }
}

/**
 * JvmName keeps this extension apart from the top-level getModelImageType(HomeNewsBean), which
 * would otherwise compile to the same static JVM signature.
 */
@JvmName("getModelImageTypeOf")
fun HomeNewsBean.getModelImageType(): HomeNewsType = getModelImageType(this)
