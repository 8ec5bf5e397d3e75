/*
 * Gives typed access to the seventeen views of the activity_topic layout, from the app bar,
 * toolbars and chip group to the recycler and shimmer views. Static inflate methods create the
 * tree from that layout resource, and bind wraps a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default. A subclass fills each field through the
 * protected constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerView;
import com.ralnenor.module_main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;

public abstract class ActivityTopicBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * A Material ChipGroup. No chip is declared as a field, so any children are reached through the
   * group.
   */
  @NonNull
  public final ChipGroup groupChildTopic;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed only as View, so callers must cast it to reach anything beyond View methods.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RecyclerView rv;

  /**
   * Kept at the concrete ShimmerView type so its own methods are reachable without a cast.
   */
  @NonNull
  public final ShimmerView shimmerTopicDetail;

  /**
   * Two toolbars exist, toolbar and toolbarTop, and they are separate views, so code must pick the
   * right field.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFix;

  @NonNull
  public final View viewBgToolbar;

  /**
   * Seventeen views arrive in field-name order. toolbar and toolbarTop, or the several TextViews,
   * share types, so a swapped argument compiles but binds the wrong view.
   */
  protected ActivityTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout cl, ConstraintLayout clInfo,
      CollapsingToolbarLayout collapsingLayout, ChipGroup groupChildTopic, ImageView ivBg,
      View layoutEmpty, RecyclerView rv, ShimmerView shimmerTopicDetail, Toolbar toolbar,
      Toolbar toolbarTop, TextView tvContent, TextView tvContentNum, TextView tvReadNum,
      TextView tvTitle, TextView tvTitleFix, View viewBgToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.clInfo = clInfo;
    this.collapsingLayout = collapsingLayout;
    this.groupChildTopic = groupChildTopic;
    this.ivBg = ivBg;
    this.layoutEmpty = layoutEmpty;
    this.rv = rv;
    this.shimmerTopicDetail = shimmerTopicDetail;
    this.toolbar = toolbar;
    this.toolbarTop = toolbarTop;
    this.tvContent = tvContent;
    this.tvContentNum = tvContentNum;
    this.tvReadNum = tvReadNum;
    this.tvTitle = tvTitle;
    this.tvTitleFix = tvTitleFix;
    this.viewBgToolbar = viewBgToolbar;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here or below with the activity_topic resource.
    return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top element's layout_ attributes are not applied.
    return ViewDataBinding.<ActivityTopicBinding>inflateInternal(inflater, R.layout.activity_topic, null, false, component);
  }

  public static ActivityTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_topic, and the returned binding is cast to this type.
    return (ActivityTopicBinding)bind(component, view, R.layout.activity_topic);
  }
}
