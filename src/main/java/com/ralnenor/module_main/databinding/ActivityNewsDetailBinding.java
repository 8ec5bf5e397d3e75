/*
 * Declares public, final handles for a detail screen layout (R.layout.activity_news_detail). The
 * handles include a scroll container, a title bar with back and right icons, header, name, time
 * and certificate views, a hot-topic ChipGroup, a web container, source and author texts, and
 * bottom views for reward, ad, recommendation, comments and the no-comment state. The constructor
 * assigns every handle once from views the subclass has already cast. The static inflate and bind
 * factories add DataBindingUtil's default component where it is missing, and forward to helpers
 * keyed by the layout id.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.lib_base.view.RalnenorTextView;
import com.ralnenor.lib_base.view.MyCheckBox;
import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.DetailBottomNoCommentView;
import com.ralnenor.module_main.view.DetailBottomView;
import com.ralnenor.module_main.view.comment.AtCommentListView;
import com.ralnenor.module_main.widget.AdManuscriptBottomView;
import com.ralnenor.module_main.widget.RecommendBottomView;
import com.ralnenor.module_main.widget.RewardBottomView;
import com.google.android.material.chip.ChipGroup;

import me.drarebex.uix.widget.image.CircleImageView;

/**
 * Field types must match the casts in the Impl subclass; if a view's class changes in the layout,
 * both places must change together.
 */
public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final MyCheckBox cbNavFollow;

  @NonNull
  public final AtCommentListView commentList;

  @NonNull
  public final DetailBottomView detailBottom;

  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final ChipGroup groupHotTopic;

  @NonNull
  public final CircleImageView imgHeader;

  @NonNull
  public final ImageView imgNavBack;

  @NonNull
  public final ImageView imgNavRight;

  @NonNull
  public final ImageView ivAuthLong;

  @NonNull
  public final ImageView ivAuthShort;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivReadNews;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final NestedScrollView nsDetailBg;

  @NonNull
  public final RelativeLayout rlTitleHome;

  /**
   * A plain TextView, unlike the title, nickname, time and comment-title fields, which use
   * RalnenorTextView.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvChangeText;

  @NonNull
  public final RalnenorTextView tvCommentTitle;

  @NonNull
  public final RalnenorTextView tvNickname;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final RalnenorTextView tvTime;

  @NonNull
  public final RalnenorTextView tvTitle;

  /**
   * Typed only as View, so only View-level operations are available without a cast.
   */
  @NonNull
  public final View vCommentTopSpace;

  @NonNull
  public final AdManuscriptBottomView viewAd;

  @NonNull
  public final DetailBottomNoCommentView viewNoComment;

  @NonNull
  public final RecommendBottomView viewRecommend;

  @NonNull
  public final RewardBottomView viewRewardInfo;

  /**
   * Parameters are in alphabetical field order, not in the order the views appear in the layout;
   * the subclass supplies each one by its mapped slot. Twenty-nine views follow the three base
   * arguments.
   */
  protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCheckBox cbNavFollow, AtCommentListView commentList, DetailBottomView detailBottom,
      FrameLayout fullVideo, ChipGroup groupHotTopic, CircleImageView imgHeader,
      ImageView imgNavBack, ImageView imgNavRight, ImageView ivAuthLong, ImageView ivAuthShort,
      ImageView ivCert, ImageView ivReadNews, LinearLayout llComment, LinearLayout llWeb,
      NestedScrollView nsDetailBg, RelativeLayout rlTitleHome, TextView textView4,
      TextView tvAuthor, TextView tvChangeText, RalnenorTextView tvCommentTitle,
      RalnenorTextView tvNickname, TextView tvSource, RalnenorTextView tvTime,
      RalnenorTextView tvTitle, View vCommentTopSpace, AdManuscriptBottomView viewAd,
      DetailBottomNoCommentView viewNoComment, RecommendBottomView viewRecommend,
      RewardBottomView viewRewardInfo) {
    // The subclass passes zero here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNavFollow = cbNavFollow;
    this.commentList = commentList;
    this.detailBottom = detailBottom;
    this.fullVideo = fullVideo;
    this.groupHotTopic = groupHotTopic;
    this.imgHeader = imgHeader;
    this.imgNavBack = imgNavBack;
    this.imgNavRight = imgNavRight;
    this.ivAuthLong = ivAuthLong;
    this.ivAuthShort = ivAuthShort;
    this.ivCert = ivCert;
    this.ivReadNews = ivReadNews;
    this.llComment = llComment;
    this.llWeb = llWeb;
    this.nsDetailBg = nsDetailBg;
    this.rlTitleHome = rlTitleHome;
    this.textView4 = textView4;
    this.tvAuthor = tvAuthor;
    this.tvChangeText = tvChangeText;
    this.tvCommentTitle = tvCommentTitle;
    this.tvNickname = tvNickname;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vCommentTopSpace = vCommentTopSpace;
    this.viewAd = viewAd;
    this.viewNoComment = viewNoComment;
    this.viewRecommend = viewRecommend;
    // After this, every handle is non-null only if the layout contained a view with the matching
    // id.
    this.viewRewardInfo = viewRewardInfo;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the result detached, with root used only for layout parameters.
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false there are no parent layout parameters and no attachment.
    return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, R.layout.activity_news_detail, null, false, component);
  }

  public static ActivityNewsDetailBinding bind(@NonNull View view) {
    // The view must have been inflated from R.layout.activity_news_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ActivityNewsDetailBinding)bind(component, view, R.layout.activity_news_detail);
  }
}
