/*
 * One recommended search hotword with its numeric id.
 */
package com.ralnenor.module_main.model

class SearchRecommendModel(val id: Int, val hotword: String)
