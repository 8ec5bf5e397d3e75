/*
 * Combines search history entries with recommended hotword entries for one page.
 */
package com.ralnenor.module_main.model

class SearchPageModel(val self_list: List<SearchHistoryModel>, val recommend_list: List<SearchRecommendModel>)
