/*
 * Gives typed, final handles to the eleven ID'd views of the activity_leader_data layout, plus
 * static entry points that create such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_leader_data. Every bind overload ends in
 * ViewDataBinding.bind with that same layout ID. The overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(). The object returned is a subtype of this class whose
 * fields were set once through the protected constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityLeaderDataBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final View lin1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvLeaderOverview;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewSplit;

  /**
   * Each view argument goes straight into the like-named final field, so the handles cannot change
   * after construction. A subclass must pass the views in exactly this parameter order, and adding
   * or reordering a parameter means changing its super call to match.
   */
  protected ActivityLeaderDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLayout, View lin1, TabLayout tabLayout, Toolbar toolbar,
      TextView toolbarTitle, TextView tvLeaderOverview, TextView tvMessageNum,
      TextView tvReplyNum, View viewLine, ViewPager viewPager, View viewSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.lin1 = lin1;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvLeaderOverview = tvLeaderOverview;
    this.tvMessageNum = tvMessageNum;
    this.tvReplyNum = tvReplyNum;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
    this.viewSplit = viewSplit;
  }

  @NonNull
  public static ActivityLeaderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component. attachToRoot keeps
    // its LayoutInflater meaning: when true, the new root is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   */
  @Deprecated
  @NonNull
  public static ActivityLeaderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLeaderDataBinding>inflateInternal(inflater, R.layout.activity_leader_data, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLeaderDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   */
  @Deprecated
  @NonNull
  public static ActivityLeaderDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the new root detached, so the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<ActivityLeaderDataBinding>inflateInternal(inflater, R.layout.activity_leader_data, null, false, bindingComponent);
  }

  public static ActivityLeaderDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   */
  @Deprecated
  public static ActivityLeaderDataBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up or creates the binding for a view already inflated from activity_leader_data; the
    // cast narrows the base ViewDataBinding type the library method returns.
    return (ActivityLeaderDataBinding)bind(bindingComponent, view, R.layout.activity_leader_data);
  }
}
