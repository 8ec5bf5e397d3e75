/*
 * Gathers typed references for the views of activity_point_task, 36 in all. They include app bar
 * and collapsing toolbar containers, a calendar with a week bar, three RecyclerViews, a switch,
 * and many image and text views. The protected constructor first hands the binding component, root
 * and local field count to ViewDataBinding. It then stores each view passed in, in a fixed
 * parameter order. The static inflate overloads resolve the default component when none is given
 * and inflate R.layout.activity_point_task, while bind wraps an existing view of that layout.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.necer.calendar.Miui9Calendar;
import com.necer.view.WeekBar;

import me.drarebex.uix.widget.button.SwitchButton;

public abstract class ActivityPointTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivRuleDesc;

  @NonNull
  public final ConstraintLayout layoutMall;

  @NonNull
  public final ConstraintLayout layoutMallRecord;

  @NonNull
  public final ConstraintLayout layoutSignIn;

  @NonNull
  public final ConstraintLayout layoutSignMonth;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View line1;

  /**
   * Typed as the calendar library's Miui9Calendar rather than a generic View, so callers reach its
   * calendar methods directly.
   */
  @NonNull
  public final Miui9Calendar miui9Calendar;

  /**
   * This is one of three separate RecyclerViews, and each shows nothing until it gets its own
   * adapter, which nothing here sets.
   */
  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvMall;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final SwitchButton switchRemind;

  @NonNull
  public final ConstraintLayout toolbarTop;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvPointMall;

  @NonNull
  public final TextView tvPointNum;

  @NonNull
  public final TextView tvPointRecord;

  @NonNull
  public final TextView tvPointToday;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleTop;

  @NonNull
  public final TextView tvSignCollapse;

  @NonNull
  public final TextView tvSignDays;

  @NonNull
  public final TextView tvSignMonth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleMall;

  /**
   * Like line1, this is a plain View, so any styling it needs goes through the View API.
   */
  @NonNull
  public final View viewBgToolbar;

  /**
   * WeekBar comes from the same calendar library as miui9Calendar, and the field keeps that
   * concrete type.
   */
  @NonNull
  public final WeekBar viewWeek;

  /**
   * Parameters follow field-name order, so a subclass must pass the 36 views in exactly this
   * sequence. Swapping two ImageViews or two TextViews would still compile but would bind the
   * wrong view to a field.
   */
  protected ActivityPointTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout cl, ConstraintLayout clToolbar,
      CollapsingToolbarLayout collapsingLayout, ImageView ivBack, ImageView ivBackTop,
      ImageView ivBg, ImageView ivNext, ImageView ivPrev, ImageView ivRuleDesc,
      ConstraintLayout layoutMall, ConstraintLayout layoutMallRecord, ConstraintLayout layoutSignIn,
      ConstraintLayout layoutSignMonth, ConstraintLayout layoutTop, View line1,
      Miui9Calendar miui9Calendar, RecyclerView rvCalendar, RecyclerView rvMall,
      RecyclerView rvTasks, SwitchButton switchRemind, ConstraintLayout toolbarTop,
      TextView tvMyPoint, TextView tvPointMall, TextView tvPointNum, TextView tvPointRecord,
      TextView tvPointToday, TextView tvRule, TextView tvRuleTop, TextView tvSignCollapse,
      TextView tvSignDays, TextView tvSignMonth, TextView tvTitle, TextView tvTitleMall,
      View viewBgToolbar, WeekBar viewWeek) {
    // The base class receives the component, root and local field count before any field is
    // assigned. The final fields are never reassigned afterward.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.clToolbar = clToolbar;
    this.collapsingLayout = collapsingLayout;
    this.ivBack = ivBack;
    this.ivBackTop = ivBackTop;
    this.ivBg = ivBg;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.ivRuleDesc = ivRuleDesc;
    this.layoutMall = layoutMall;
    this.layoutMallRecord = layoutMallRecord;
    this.layoutSignIn = layoutSignIn;
    this.layoutSignMonth = layoutSignMonth;
    this.layoutTop = layoutTop;
    this.line1 = line1;
    this.miui9Calendar = miui9Calendar;
    this.rvCalendar = rvCalendar;
    this.rvMall = rvMall;
    this.rvTasks = rvTasks;
    this.switchRemind = switchRemind;
    this.toolbarTop = toolbarTop;
    this.tvMyPoint = tvMyPoint;
    this.tvPointMall = tvPointMall;
    this.tvPointNum = tvPointNum;
    this.tvPointRecord = tvPointRecord;
    this.tvPointToday = tvPointToday;
    this.tvRule = tvRule;
    this.tvRuleTop = tvRuleTop;
    this.tvSignCollapse = tvSignCollapse;
    this.tvSignDays = tvSignDays;
    this.tvSignMonth = tvSignMonth;
    this.tvTitle = tvTitle;
    this.tvTitleMall = tvTitleMall;
    this.viewBgToolbar = viewBgToolbar;
    this.viewWeek = viewWeek;
  }

  @NonNull
  public static ActivityPointTaskBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointTaskBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the result to root. False uses root, if given, only for layout
    // params.
    return ViewDataBinding.<ActivityPointTaskBinding>inflateInternal(inflater, R.layout.activity_point_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointTaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointTaskBinding inflate(LayoutInflater inflater, Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityPointTaskBinding>inflateInternal(inflater, R.layout.activity_point_task, null, false, component);
  }

  public static ActivityPointTaskBinding bind(View view) {
    // Uses the default component, matching the non-deprecated inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointTaskBinding bind(View view, Object component) {
    // The cast relies on view having been inflated from activity_point_task, since the lookup is
    // keyed by that layout id.
    return (ActivityPointTaskBinding)bind(component, view, R.layout.activity_point_task);
  }
}
