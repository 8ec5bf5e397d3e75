package com.ralnenor.module_main;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Maps binding variable ids and layout tag strings to the values the data binding runtime looks up
 * for this module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Variable id to variable name; the ids 0 to 3 are the keys used in the sparse array below.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 matches the four entries put in the static block, so the array does not
     * grow while it is being filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is the "_all" entry; it sits apart from the named variables author, postModel and vm.
      sKeys.put(0, "_all");
      sKeys.put(1, "author");
      sKeys.put(2, "postModel");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Layout tag string to layout resource id. Each key is "layout/" plus the resource name plus
   * "_0", so the key text must match the resource name character for character.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds 583 up to a table of 1024 slots. At the default load factor of 0.75 it
     * resizes only after 768 entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(583);

    /**
     * Adds entries to the shared map and removes none. HashMap.put replaces the value of an
     * existing key, so a repeated key would quietly keep only the id put last.
     */
    private static void internalPopulateLayoutIdLookup1() {
      // This local variable shadows the field of the same name. Every put below goes into the
      // shared static map, not into a copy.
      HashMap<String, Integer> sKeys = InnerLayoutIdLookup.sKeys;
      sKeys.put("layout/item_result_news_video_big_0", R.layout.item_result_news_video_big);
      sKeys.put("layout/item_result_topic_0", R.layout.item_result_topic);
      sKeys.put("layout/item_result_video_0", R.layout.item_result_video);
      sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
      sKeys.put("layout/item_select_age_0", R.layout.item_select_age);
      sKeys.put("layout/item_select_circle_0", R.layout.item_select_circle);
      sKeys.put("layout/item_select_circle_none_0", R.layout.item_select_circle_none);
      sKeys.put("layout/item_select_interest_0", R.layout.item_select_interest);
      sKeys.put("layout/item_shapeable_image_r4_0", R.layout.item_shapeable_image_r4);
      sKeys.put("layout/item_sign_up_add_custom_item_0", R.layout.item_sign_up_add_custom_item);
      sKeys.put("layout/item_sign_up_add_pic_0", R.layout.item_sign_up_add_pic);
      sKeys.put("layout/item_sign_up_custom_item_0", R.layout.item_sign_up_custom_item);
      sKeys.put("layout/item_single_choice_0", R.layout.item_single_choice);
      sKeys.put("layout/item_staggered_draft_0", R.layout.item_staggered_draft);
      sKeys.put("layout/item_staggered_publish_0", R.layout.item_staggered_publish);
      sKeys.put("layout/item_subs_0", R.layout.item_subs);
      sKeys.put("layout/item_three_check_department_0", R.layout.item_three_check_department);
      // The resource name itself ends in "_0", and the "_0" suffix is still added. This gives
      // "item_three_check_news_pic_0_0", so the suffix can be removed from the end only once.
      sKeys.put("layout/item_three_check_news_pic_0_0", R.layout.item_three_check_news_pic_0);
      sKeys.put("layout/item_three_check_news_pic_1_0", R.layout.item_three_check_news_pic_1);
      sKeys.put("layout/item_three_check_news_pic_3_0", R.layout.item_three_check_news_pic_3);
      sKeys.put("layout/item_three_check_news_pic_big_0", R.layout.item_three_check_news_pic_big);
      sKeys.put("layout/item_three_check_user_0", R.layout.item_three_check_user);
      sKeys.put("layout/item_three_pic_0", R.layout.item_three_pic);
      sKeys.put("layout/item_thumb_item_0", R.layout.item_thumb_item);
      sKeys.put("layout/item_topic_0", R.layout.item_topic);
      sKeys.put("layout/item_topic_detail_0", R.layout.item_topic_detail);
      sKeys.put("layout/item_video_collection_right_img_0", R.layout.item_video_collection_right_img);
      sKeys.put("layout/item_video_collections_0", R.layout.item_video_collections);
      sKeys.put("layout/item_video_hot_0", R.layout.item_video_hot);
      sKeys.put("layout/item_zheng_service_0", R.layout.item_zheng_service);
      sKeys.put("layout/item_zheng_service_image_0", R.layout.item_zheng_service_image);
      sKeys.put("layout/item_zheng_service_item_0", R.layout.item_zheng_service_item);
      // The key repeats the resource name exactly as it is spelled. Renaming the layout file means
      // changing this string as well, or the lookup will miss.
      sKeys.put("layout/jourbalist_station_item_news_pic_1_0", R.layout.jourbalist_station_item_news_pic_1);
      sKeys.put("layout/journalist_station_item_news_pic_0_0", R.layout.journalist_station_item_news_pic_0);
      sKeys.put("layout/journalist_station_item_news_pic_3_0", R.layout.journalist_station_item_news_pic_3);
      sKeys.put("layout/journalist_station_item_news_pic_big_0", R.layout.journalist_station_item_news_pic_big);
      sKeys.put("layout/journalist_station_item_user_info_0", R.layout.journalist_station_item_user_info);
      sKeys.put("layout/layout_auth_activity_0", R.layout.layout_auth_activity);
      sKeys.put("layout/layout_bread_select_0", R.layout.layout_bread_select);
      sKeys.put("layout/layout_community_author_0", R.layout.layout_community_author);
      sKeys.put("layout/layout_consumer_board_header_0", R.layout.layout_consumer_board_header);
      sKeys.put("layout/layout_consumer_board_select_0", R.layout.layout_consumer_board_select);
      sKeys.put("layout/layout_detail_bottom_no_comment_0", R.layout.layout_detail_bottom_no_comment);
      sKeys.put("layout/layout_list_player_detail_view_0", R.layout.layout_list_player_detail_view);
      sKeys.put("layout/layout_nested_staggered_0", R.layout.layout_nested_staggered);
      sKeys.put("layout/layout_popup_leader_0", R.layout.layout_popup_leader);
      sKeys.put("layout/layout_popup_three_check_time_0", R.layout.layout_popup_three_check_time);
      sKeys.put("layout/layout_popup_three_check_type_0", R.layout.layout_popup_three_check_type);
      sKeys.put("layout/layout_post_author_0", R.layout.layout_post_author);
      sKeys.put("layout/layout_recycler_view_item_0", R.layout.layout_recycler_view_item);
      sKeys.put("layout/layout_weather_header_0", R.layout.layout_weather_header);
      sKeys.put("layout/linkage_dialog_bottom_0", R.layout.linkage_dialog_bottom);
      sKeys.put("layout/newapp_pop_picture_0", R.layout.newapp_pop_picture);
      sKeys.put("layout/popup_common_gray_bg_0", R.layout.popup_common_gray_bg);
      sKeys.put("layout/popup_leader_data_time_0", R.layout.popup_leader_data_time);
      sKeys.put("layout/popup_read_news_player_0", R.layout.popup_read_news_player);
      sKeys.put("layout/publish_dialog_hot_topic_itemr_view_0", R.layout.publish_dialog_hot_topic_itemr_view);
      sKeys.put("layout/three_check_dialog_write_category_0", R.layout.three_check_dialog_write_category);
      sKeys.put("layout/three_check_user_sub_item_0", R.layout.three_check_user_sub_item);
      sKeys.put("layout/toast_collection_point_0", R.layout.toast_collection_point);
      sKeys.put("layout/topic_item_commen_top_0", R.layout.topic_item_commen_top);
      sKeys.put("layout/topic_item_news_one_pic_1_big_0", R.layout.topic_item_news_one_pic_1_big);
      sKeys.put("layout/topic_item_news_pic_0_0", R.layout.topic_item_news_pic_0);
      sKeys.put("layout/topic_item_news_pic_1_0", R.layout.topic_item_news_pic_1);
      sKeys.put("layout/topic_item_news_pic_3_0", R.layout.topic_item_news_pic_3);
      sKeys.put("layout/topic_item_news_video_0", R.layout.topic_item_news_video);
      sKeys.put("layout/topic_item_news_video_right_0", R.layout.topic_item_news_video_right);
      sKeys.put("layout/view_ad_main_floating_0", R.layout.view_ad_main_floating);
      sKeys.put("layout/view_ad_manuscript_bottom_0", R.layout.view_ad_manuscript_bottom);
      sKeys.put("layout/view_at_select_info_0", R.layout.view_at_select_info);
      sKeys.put("layout/view_follow_num_0", R.layout.view_follow_num);
      sKeys.put("layout/view_follow_num_horizontal_0", R.layout.view_follow_num_horizontal);
      sKeys.put("layout/view_follow_num_mein_0", R.layout.view_follow_num_mein);
      sKeys.put("layout/view_follow_num_vertical_0", R.layout.view_follow_num_vertical);
      sKeys.put("layout/view_input_info_0", R.layout.view_input_info);
      sKeys.put("layout/view_leader_board_select_info_0", R.layout.view_leader_board_select_info);
      sKeys.put("layout/view_news_resource_publish_0", R.layout.view_news_resource_publish);
      sKeys.put("layout/view_publish_option_switch_0", R.layout.view_publish_option_switch);
      sKeys.put("layout/view_recommend_bottom_0", R.layout.view_recommend_bottom);
      sKeys.put("layout/view_reporter_info_item_0", R.layout.view_reporter_info_item);
      sKeys.put("layout/view_reward_bottom_0", R.layout.view_reward_bottom);
      sKeys.put("layout/view_user_info_item_0", R.layout.view_user_info_item);
      sKeys.put("layout/view_video_list_0", R.layout.view_video_list);
    }
  }

}
