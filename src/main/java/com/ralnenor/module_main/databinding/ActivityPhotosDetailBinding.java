/*
 * Holds final references to the 22 views of layout activity_photos_detail and offers static
 * factories to inflate that layout or bind to a tree already inflated from it. The views mix
 * platform widgets, Material and banner views, and this module's custom bottom and comment views.
 * Each inflate overload ends in inflateInternal and each bind overload in ViewDataBinding.bind,
 * with the layout id fixed. All 22 views arrive in one protected constructor call, so every field
 * is set before a caller sees the binding.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.lib_base.view.MyCheckBox;
import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.DetailBottomNoCommentView;
import com.ralnenor.module_main.view.DetailBottomView;
import com.ralnenor.module_main.view.comment.AtCommentListView;
import com.ralnenor.module_main.widget.AdManuscriptBottomView;
import com.ralnenor.module_main.widget.RecommendBottomView;
import com.ralnenor.module_main.widget.RewardBottomView;
import com.google.android.material.chip.ChipGroup;
import com.youth.banner.Banner;

import me.drarebex.uix.widget.image.CircleImageView;

public abstract class ActivityPhotosDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * MyCheckBox comes from the lib_base package, not from this module.
   */
  @NonNull
  public final MyCheckBox cbNavFollow;

  @NonNull
  public final AtCommentListView commentList;

  /**
   * detailBottom and viewNoComment have distinct types, DetailBottomView and
   * DetailBottomNoCommentView, and the binding holds a reference to both at once.
   */
  @NonNull
  public final DetailBottomView detailBottom;

  @NonNull
  public final ChipGroup groupHotTopic;

  @NonNull
  public final ImageView imgNavBack;

  @NonNull
  public final CircleImageView imgNavHeader;

  @NonNull
  public final ImageView imgNavMore;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final NestedScrollView nsDetailBg;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvImagesNumber;

  @NonNull
  public final TextView tvNavName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View kept without a widget type, so only View methods apply to it.
   */
  @NonNull
  public final View vCommentTopSpace;

  /**
   * viewAd, viewRecommend and viewRewardInfo are custom bottom views from this module's widget
   * package.
   */
  @NonNull
  public final AdManuscriptBottomView viewAd;

  @NonNull
  public final DetailBottomNoCommentView viewNoComment;

  @NonNull
  public final RecommendBottomView viewRecommend;

  @NonNull
  public final RewardBottomView viewRewardInfo;

  /**
   * The parameter order fixes which view lands in which field; any caller must pass views in
   * exactly this order.
   */
  protected ActivityPhotosDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, MyCheckBox cbNavFollow, AtCommentListView commentList,
      DetailBottomView detailBottom, ChipGroup groupHotTopic, ImageView imgNavBack,
      CircleImageView imgNavHeader, ImageView imgNavMore, ImageView ivCert, LinearLayout llComment,
      NestedScrollView nsDetailBg, TextView tvCommentTitle, TextView tvContent,
      TextView tvImagesNumber, TextView tvNavName, TextView tvTime, TextView tvTitle,
      View vCommentTopSpace, AdManuscriptBottomView viewAd,
      DetailBottomNoCommentView viewNoComment, RecommendBottomView viewRecommend,
      RewardBottomView viewRewardInfo) {
    // _localFieldCount goes to the parent so it can size its observer storage; the views are then
    // stored as given, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cbNavFollow = cbNavFollow;
    this.commentList = commentList;
    this.detailBottom = detailBottom;
    this.groupHotTopic = groupHotTopic;
    this.imgNavBack = imgNavBack;
    this.imgNavHeader = imgNavHeader;
    this.imgNavMore = imgNavMore;
    this.ivCert = ivCert;
    this.llComment = llComment;
    this.nsDetailBg = nsDetailBg;
    this.tvCommentTitle = tvCommentTitle;
    this.tvContent = tvContent;
    this.tvImagesNumber = tvImagesNumber;
    this.tvNavName = tvNavName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vCommentTopSpace = vCommentTopSpace;
    this.viewAd = viewAd;
    this.viewNoComment = viewNoComment;
    this.viewRecommend = viewRecommend;
    this.viewRewardInfo = viewRewardInfo;
  }

  @NonNull
  public static ActivityPhotosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root view, and attachToRoot decides whether the
    // tree is also added to root. The result is the binding the library builds for
    // activity_photos_detail.
    return ViewDataBinding.<ActivityPhotosDetailBinding>inflateInternal(inflater, R.layout.activity_photos_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add getRoot() to a container,
    // where root-level layout_ attributes take effect.
    return ViewDataBinding.<ActivityPhotosDetailBinding>inflateInternal(inflater, R.layout.activity_photos_detail, null, false, component);
  }

  public static ActivityPhotosDetailBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from activity_photos_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotosDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up or builds the binding for view under this layout id, and the cast
    // assumes that id maps to this type.
    return (ActivityPhotosDetailBinding)bind(component, view, R.layout.activity_photos_detail);
  }
}
