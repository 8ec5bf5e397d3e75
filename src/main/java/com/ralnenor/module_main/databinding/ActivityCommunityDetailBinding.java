/*
 * Gives typed access to the views of the activity_community_detail layout, along with static ways
 * to create or wrap that layout. A concrete subclass finds the views and passes them to the
 * protected constructor. The constructor stores each view once in a final field, and the fields
 * never change after that. The inflate overloads build a new view tree from
 * R.layout.activity_community_detail, and bind wraps a tree that already exists. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * The class is abstract, so callers get instances only from inflate or bind, which return the
 * binding class the library has registered for this layout. After that, callers read views from
 * these fields instead of calling findViewById.
 */
public abstract class ActivityCommunityDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView communityBg;

  @NonNull
  public final ShapeableImageView communityImg;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView creator;

  @NonNull
  public final TextView describe;

  @NonNull
  public final AppCompatTextView follow;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView postNum;

  @NonNull
  public final ImageView postTopic;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final View rlBottom;

  @NonNull
  public final RelativeLayout rlTopShow;

  @NonNull
  public final LinearLayout setManagerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tagTV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final RecyclerView topPost;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final View viewBgToolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The view arguments
   * after it follow the alphabetical field order, not the order of the views in the layout. A
   * subclass that passed two TextViews in the wrong order would still compile, but it would assign
   * them to the wrong fields.
   */
  protected ActivityCommunityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView communityBg, ShapeableImageView communityImg,
      TextView communityName, TextView creator, TextView describe, AppCompatTextView follow,
      TextView followNum, ImageView ivArrow, View lineTop, TextView postNum, ImageView postTopic,
      RelativeLayout rl, View rlBottom, RelativeLayout rlTopShow, LinearLayout setManagerLayout,
      TabLayout tabLayout, TextView tagTV, Toolbar toolbar, LinearLayoutCompat topLayout,
      RecyclerView topPost, TextView tvNameTop, View viewBgToolbar, ViewPager viewPager) {
    // Java requires the superclass constructor to run first, so the root and component are stored
    // before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.communityBg = communityBg;
    this.communityImg = communityImg;
    this.communityName = communityName;
    this.creator = creator;
    this.describe = describe;
    this.follow = follow;
    this.followNum = followNum;
    this.ivArrow = ivArrow;
    this.lineTop = lineTop;
    this.postNum = postNum;
    this.postTopic = postTopic;
    this.rl = rl;
    this.rlBottom = rlBottom;
    this.rlTopShow = rlTopShow;
    this.setManagerLayout = setManagerLayout;
    this.tabLayout = tabLayout;
    this.tagTV = tagTV;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.topPost = topPost;
    this.tvNameTop = tvNameTop;
    this.viewBgToolbar = viewBgToolbar;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default component. When attachToParent is true, the new root is added to parent. When
   * it is false, parent only supplies layout parameters for the root.
   */
  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflation goes through the data binding library, which picks the binding class registered
    // for this layout id. The cast narrows the result to this type.
    return (ActivityCommunityDetailBinding)ViewDataBinding.<ActivityCommunityDetailBinding>inflateInternal(inflater, R.layout.activity_community_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityDetailBinding>inflateInternal(inflater, R.layout.activity_community_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  public static ActivityCommunityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view, and the result
    // is cast to this type.
    return (ActivityCommunityDetailBinding)bind(component, view, R.layout.activity_community_detail);
  }
}
