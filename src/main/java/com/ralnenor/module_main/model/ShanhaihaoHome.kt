/*
 * Groups an optional banner list with an optional account list.
 */
package com.ralnenor.module_main.model

data class ShanhaihaoHome(val bannerList : List<CommonBanner>?,
                          val accountList : List<ShanhaihaoAccount>?)
