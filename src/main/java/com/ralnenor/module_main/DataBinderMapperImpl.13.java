package com.ralnenor.module_main;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.LayoutWeatherHeaderBindingImpl;
import com.ralnenor.module_main.databinding.LinkageDialogBottomBindingImpl;
import com.ralnenor.module_main.databinding.NewappPopPictureBindingImpl;
import com.ralnenor.module_main.databinding.PopupCommonGrayBgBindingImpl;
import com.ralnenor.module_main.databinding.PopupLeaderDataTimeBindingImpl;
import com.ralnenor.module_main.databinding.PopupReadNewsPlayerBindingImpl;
import com.ralnenor.module_main.databinding.PublishDialogHotTopicItemrViewBindingImpl;
import com.ralnenor.module_main.databinding.ThreeCheckDialogWriteCategoryBindingImpl;
import com.ralnenor.module_main.databinding.ThreeCheckUserSubItemBindingImpl;
import com.ralnenor.module_main.databinding.ToastCollectionPointBindingImpl;
import com.ralnenor.module_main.databinding.TopicItemCommenTopBindingImpl;
import com.ralnenor.module_main.databinding.TopicItemNewsOnePic1BigBindingImpl;
import com.ralnenor.module_main.databinding.TopicItemNewsPic0BindingImpl;
import com.ralnenor.module_main.databinding.TopicItemNewsPic1BindingImpl;
import com.ralnenor.module_main.databinding.TopicItemNewsPic3BindingImpl;
import com.ralnenor.module_main.databinding.TopicItemNewsVideoBindingImpl;
import com.ralnenor.module_main.databinding.TopicItemNewsVideoRightBindingImpl;
import com.ralnenor.module_main.databinding.ViewAdMainFloatingBindingImpl;
import com.ralnenor.module_main.databinding.ViewAdManuscriptBottomBindingImpl;
import com.ralnenor.module_main.databinding.ViewAtSelectInfoBindingImpl;
import com.ralnenor.module_main.databinding.ViewFollowNumBindingImpl;
import com.ralnenor.module_main.databinding.ViewFollowNumHorizontalBindingImpl;
import com.ralnenor.module_main.databinding.ViewFollowNumMeinBindingImpl;
import com.ralnenor.module_main.databinding.ViewFollowNumVerticalBindingImpl;
import com.ralnenor.module_main.databinding.ViewInputInfoBindingImpl;
import com.ralnenor.module_main.databinding.ViewLeaderBoardSelectInfoBindingImpl;
import com.ralnenor.module_main.databinding.ViewNewsResourcePublishBindingImpl;
import com.ralnenor.module_main.databinding.ViewPublishOptionSwitchBindingImpl;
import com.ralnenor.module_main.databinding.ViewRecommendBottomBindingImpl;
import com.ralnenor.module_main.databinding.ViewReporterInfoItemBindingImpl;
import com.ralnenor.module_main.databinding.ViewRewardBottomBindingImpl;
import com.ralnenor.module_main.databinding.ViewUserInfoItemBindingImpl;
import com.ralnenor.module_main.databinding.ViewVideoListBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout ids to binding classes for this module's layouts. A layout id is first turned into a
 * 1-based internal id, and a binding is built only when the root view's tag names the same layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 583 matches the highest internal id handled below, 583. A missing key
   * reads back as 0, which callers treat as "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(583);

  /**
   * Handles internal ids 551 to 583 (group 11, since (551 - 1) / 50 = 11). Any other id in this
   * method falls through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding11(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  551:
        // The tag must be exactly "layout/<name>_0". A view whose tag names a different layout is
        // an error here, not a miss.
        if ("layout/layout_weather_header_0".equals(tag)) {
          return new LayoutWeatherHeaderBindingImpl(component, view);
        }
        // The exception reports the received tag so a layout and tag mix-up is visible in the
        // message.
        throw new IllegalArgumentException("The tag for layout_weather_header is invalid. Received: " + tag);
        case  552:
          if ("layout/linkage_dialog_bottom_0".equals(tag)) {
            return new LinkageDialogBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linkage_dialog_bottom is invalid. Received: " + tag);
        case  553:
          if ("layout/newapp_pop_picture_0".equals(tag)) {
            return new NewappPopPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newapp_pop_picture is invalid. Received: " + tag);
        case  554:
          if ("layout/popup_common_gray_bg_0".equals(tag)) {
            return new PopupCommonGrayBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_common_gray_bg is invalid. Received: " + tag);
        case  555:
          if ("layout/popup_leader_data_time_0".equals(tag)) {
            return new PopupLeaderDataTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_leader_data_time is invalid. Received: " + tag);
        case  556:
          if ("layout/popup_read_news_player_0".equals(tag)) {
            return new PopupReadNewsPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_read_news_player is invalid. Received: " + tag);
        case  557:
          if ("layout/publish_dialog_hot_topic_itemr_view_0".equals(tag)) {
            return new PublishDialogHotTopicItemrViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_dialog_hot_topic_itemr_view is invalid. Received: " + tag);
        case  558:
          if ("layout/three_check_dialog_write_category_0".equals(tag)) {
            return new ThreeCheckDialogWriteCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for three_check_dialog_write_category is invalid. Received: " + tag);
        case  559:
          if ("layout/three_check_user_sub_item_0".equals(tag)) {
            return new ThreeCheckUserSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for three_check_user_sub_item is invalid. Received: " + tag);
        case  560:
          if ("layout/toast_collection_point_0".equals(tag)) {
            return new ToastCollectionPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_collection_point is invalid. Received: " + tag);
        case  561:
          if ("layout/topic_item_commen_top_0".equals(tag)) {
            return new TopicItemCommenTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item_commen_top is invalid. Received: " + tag);
        case  562:
          if ("layout/topic_item_news_one_pic_1_big_0".equals(tag)) {
            return new TopicItemNewsOnePic1BigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item_news_one_pic_1_big is invalid. Received: " + tag);
        case  563:
          if ("layout/topic_item_news_pic_0_0".equals(tag)) {
            return new TopicItemNewsPic0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item_news_pic_0 is invalid. Received: " + tag);
        case  564:
          if ("layout/topic_item_news_pic_1_0".equals(tag)) {
            return new TopicItemNewsPic1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item_news_pic_1 is invalid. Received: " + tag);
        case  565:
          if ("layout/topic_item_news_pic_3_0".equals(tag)) {
            return new TopicItemNewsPic3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item_news_pic_3 is invalid. Received: " + tag);
        case  566:
          if ("layout/topic_item_news_video_0".equals(tag)) {
            return new TopicItemNewsVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item_news_video is invalid. Received: " + tag);
        case  567:
          if ("layout/topic_item_news_video_right_0".equals(tag)) {
            return new TopicItemNewsVideoRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item_news_video_right is invalid. Received: " + tag);
        case  568:
          if ("layout/view_ad_main_floating_0".equals(tag)) {
            return new ViewAdMainFloatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ad_main_floating is invalid. Received: " + tag);
        case  569:
          if ("layout/view_ad_manuscript_bottom_0".equals(tag)) {
            return new ViewAdManuscriptBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ad_manuscript_bottom is invalid. Received: " + tag);
        case  570:
          if ("layout/view_at_select_info_0".equals(tag)) {
            return new ViewAtSelectInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_at_select_info is invalid. Received: " + tag);
        case  571:
          if ("layout/view_follow_num_0".equals(tag)) {
            return new ViewFollowNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_follow_num is invalid. Received: " + tag);
        case  572:
          if ("layout/view_follow_num_horizontal_0".equals(tag)) {
            return new ViewFollowNumHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_follow_num_horizontal is invalid. Received: " + tag);
        case  573:
          if ("layout/view_follow_num_mein_0".equals(tag)) {
            return new ViewFollowNumMeinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_follow_num_mein is invalid. Received: " + tag);
        case  574:
          if ("layout/view_follow_num_vertical_0".equals(tag)) {
            return new ViewFollowNumVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_follow_num_vertical is invalid. Received: " + tag);
        case  575:
          if ("layout/view_input_info_0".equals(tag)) {
            return new ViewInputInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_input_info is invalid. Received: " + tag);
        case  576:
          if ("layout/view_leader_board_select_info_0".equals(tag)) {
            return new ViewLeaderBoardSelectInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_leader_board_select_info is invalid. Received: " + tag);
        case  577:
          if ("layout/view_news_resource_publish_0".equals(tag)) {
            return new ViewNewsResourcePublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_news_resource_publish is invalid. Received: " + tag);
        case  578:
          if ("layout/view_publish_option_switch_0".equals(tag)) {
            // This binding's constructor takes a View array. A single root is wrapped in a
            // one-element array so the same constructor serves both getDataBinder overloads.
            return new ViewPublishOptionSwitchBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_publish_option_switch is invalid. Received: " + tag);
        case  579:
          if ("layout/view_recommend_bottom_0".equals(tag)) {
            return new ViewRecommendBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recommend_bottom is invalid. Received: " + tag);
        case  580:
          if ("layout/view_reporter_info_item_0".equals(tag)) {
            // Same as 578: this constructor takes a View array, so the single view is wrapped.
            return new ViewReporterInfoItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_reporter_info_item is invalid. Received: " + tag);
        case  581:
          if ("layout/view_reward_bottom_0".equals(tag)) {
            return new ViewRewardBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_reward_bottom is invalid. Received: " + tag);
        case  582:
          if ("layout/view_user_info_item_0".equals(tag)) {
            // Same as 578: this constructor takes a View array, so the single view is wrapped.
            return new ViewUserInfoItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_user_info_item is invalid. Received: " + tag);
        case  583:
          if ("layout/view_video_list_0".equals(tag)) {
            return new ViewVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_list is invalid. Received: " + tag);
    }
    // Reached only for an internal id of group 11 that has no case above.
    return null;
  }

  /**
   * Single-root lookup. It returns null for layout ids unknown to this mapper. For a known id it
   * throws if the root has no tag or carries the tag of another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are known. A 0 from the lookup means the layout id was never registered.
    if (internalId > 0) {
      // The root view's tag identifies which layout was actually inflated. It is checked before
      // any binding is constructed.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are split into groups of 50, one lookup method per group
      switch ((internalId - 1) / 50) {
        // Example: internal id 563 gives (563 - 1) / 50 = 11, so it goes to group 11. Ids 1 to 50
        // go to group 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, internalId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, internalId, tag);
        }
        case 6: {
          return internalGetViewDataBinding6(component, view, internalId, tag);
        }
        case 7: {
          return internalGetViewDataBinding7(component, view, internalId, tag);
        }
        case 8: {
          return internalGetViewDataBinding8(component, view, internalId, tag);
        }
        case 9: {
          return internalGetViewDataBinding9(component, view, internalId, tag);
        }
        case 10: {
          return internalGetViewDataBinding10(component, view, internalId, tag);
        }
        case 11: {
          return internalGetViewDataBinding11(component, view, internalId, tag);
        }
      }
    }
    // Reached for unregistered layout ids and for groups above 11.
    return null;
  }


  /**
   * Multi-root lookup. Only ids 578, 580 and 582 are handled here; every other known id returns
   * null from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null rather than an exception, because there is no root to read
    // a tag from.
    if (views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first root's tag is checked. The remaining views are passed to the binding
      // unchecked.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Ids are matched directly here, not by group, because only three layouts use this path.
      switch(internalId) {
        case  578: {
          if ("layout/view_publish_option_switch_0".equals(tag)) {
            return new ViewPublishOptionSwitchBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_publish_option_switch is invalid. Received: " + tag);
        }
        case  580: {
          if ("layout/view_reporter_info_item_0".equals(tag)) {
            return new ViewReporterInfoItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_reporter_info_item is invalid. Received: " + tag);
        }
        case  582: {
          if ("layout/view_user_info_item_0".equals(tag)) {
            return new ViewUserInfoItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_user_info_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered layout ids and for registered ids outside the three array-based
    // layouts.
    return null;
  }

  /**
   * Reverse lookup from a layout tag to a layout id. Both a null tag and an unknown tag give 0,
   * the same "not found" value the getDataBinder methods test against.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The boxed result is checked for null before unboxing, so an unknown tag cannot cause a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The lookup result is returned as is, with no fallback for an id that has no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries this module depends on, so their layouts can be bound
   * alongside this module's. New instances are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralnenor.lib_base.DataBinderMapperImpl());
    result.add(new com.ralnenor.lib_common.DataBinderMapperImpl());
    return result;
  }
}
