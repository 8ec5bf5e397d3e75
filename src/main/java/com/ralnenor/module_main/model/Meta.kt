/*
 * Declares plain value holders for one content item's metadata. Meta carries the item's fields and
 * nests AppCustomParams, CustomColumns and a Spider; spider_user is the only property that can be
 * reassigned after construction.
 */
package com.ralnenor.module_main.model

/**
 * Every property has a non-null type, the Any-typed ones included, so Kotlin callers must supply a
 * value for each. Because this is a data class, equals, hashCode and copy cover all constructor
 * properties. For example, two items with the same id but different hitCount are unequal. Nulls
 * are allowed only inside Spider, in its id and name.
 */
data class Meta(
    val AddUser: String,
    val AppCustomParams: AppCustomParams,
    val Attribute: String,
    val Author: String,
    val AuthorId: Any,
    val DownlineDate: String,
    val PayType: String,
    val ReferName: String,
    val ReferSourceID: Any,
    val ReferTarget: Any,
    val ReferType: Int,
    val SourceImage: String,
    val cCode: String,
    val catalogId: Int,
    val city: String,
    val commentCount: Int,
    val commentCount_format: Int,
    val customColumns: CustomColumns,
    val goodsID: String,
    val hitCount: Int,
    var spider_user: Spider,
    val hitCount_format: Int,
    val id: Int,
    val image: String,
    val image_counts: Int,
    val interactionCount: Int,
    val interactionCount_format: Int,
    val isAdvertisement: Int,
    val isBarrage: Int,
    val isComment: Int,
    val is_top: String,
    val keyword: Any,
    val listTitle: Any,
    val livetype: String,
    val logo: String,
    val logo_color: String,
    val prop1: Any,
    val prop4: String,
    val publishdate: String,
    val publishdate_format: String,
    val real_title: String,
    val redirectUrl: String,
    val shortTitle: Any,
    val showreadingcountflag: String,
    val site_id: Int,
    val subTitle: Any,
    val summary: String,
    val supportCount: Int,
    val supportCount_format: Int,
    val tagsflag: String,
    val text_audio_url: String,
    val title: String,
    val type: String,
    val url: String,
    val vid: Any,
    val virtualHitCount: Int
)

/** The account a crawled item was published under. */
data class Spider(val id: Int?, val name: String?)
