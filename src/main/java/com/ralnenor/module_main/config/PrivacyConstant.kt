/*
 * Collects the web pages, authorization documents and default images the main module links to.
 * Protocol pages append a hash route with a type parameter to the host from
 * hostHtml5ServerBaseWithLevel1(), while the remaining links are fixed strings. Image addresses
 * are mutable vars that end in a time parameter.
 */
package com.ralnenor.module_main.config

import com.ralnenor.lib_network.ralneNorPrivacyServer
import com.ralnenor.lib_network.hostHtml5ServerBaseWithLevel1

/**
 * 公用协议
 */
val USER_AGREEMENT_URL = hostHtml5ServerBaseWithLevel1() + "index.html#/protocol?type=register"
/**
 * Like the agreement URL, the host is read once, when these top-level properties are initialized,
 * so a later host change does not reach them.
 */
val PRIVACY_POLICY_URL = hostHtml5ServerBaseWithLevel1() + "index.html#/protocol?type=privacy"


val DD_IDENTIFY_URL = ralneNorPrivacyServer() + "/creator/static/html/authIntro.html"
/**
 * These const values are fixed at compile time, so they do not follow the configured hosts.
 */
const val CASH_OUT_RULE_URL =
    "https://wap.newsapp.example/creator/static/html/withdrawingCashRule.html"
const val CASH_OUT_AGREEMENT_URL =
    "https://wap.newsapp.example/creator/static/html/withdrawingCashAgreement.html"
const val DD_OTHER_ORG_AUTH_URL = "https://ms.newsapp.example/org_authorization.docx"
const val DD_GOVERNMENT_AUTH_URL = "https://ms.newsapp.example/gov_authorization.docx"
const val DD_MCN_AUTH_URL = "https://ms.newsapp.example/mcn_authorization.docx"
const val DD_MEDIA_AUTH_URL = "https://ms.newsapp.example/com_authorization.docx"
/**
 * The timestamp is taken once at initialization, so the URL stays the same within one process but
 * differs on each launch.
 */
var DEFAULT_LOGO_URL =
    "https://nmimage.newsapp.example/image/20250305/9f453bbcec138194ced33d53319b98d4.jpeg?time=${System.currentTimeMillis()}"//默认头像

var DEFAULT_COMMUNITY_LOGO_URL = "https://obs.newsapp.example/image/20220915/2559f2738367326c71b845c6ffc9421d.jpeg?width=144&height=144&time=${System.currentTimeMillis()}" //默认社区图标
var DEFAULT_COMMUNITY_GRAY_LOGO_URL = "https://obs.newsapp.example/image/20230802/dfd4fabe5d61eb4363306defdfb7a363.jpg?time=${System.currentTimeMillis()}"
var AT_DETAIL_TOP_URL = "https://file.mediaportal.example/image/20250424/4faecf5263b3c02c6b8cb22bd4d565fd.jpeg?time=${System.currentTimeMillis()}"

var COMMUNITY_ICON_URL =
    "https://obs.newsapp.example/image/20220915/2559f2738367326c71b845c6ffc9421d.jpeg?time=${System.currentTimeMillis()}"

var CONSUMER_TOP_URL = "https://obs.newsapp.example/laoban/laoban_homepage.png?time=${System.currentTimeMillis()}"
var CONSUMER_DETAIL_URL = "https://obs.newsapp.example/laoban/laoban_detail.png?time=${System.currentTimeMillis()}"


val DD_DELETE_ACCOUNT_URL = hostHtml5ServerBaseWithLevel1() + "index.html#/protocol?type=cancel"

val YOUTH_MODE_POLICY_URL = hostHtml5ServerBaseWithLevel1() + "index.html#/protocol?type=adolescent"
