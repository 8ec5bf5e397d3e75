/*
 * Declares typed handles to the views of the activity_activity_square_search layout and the static
 * entry points that create or attach a binding for it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The data binding
 * library then returns a concrete subclass whose constructor fills these fields. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(); the deprecated ones
 * take the component directly. Each field is final and assigned once, so a binding keeps pointing
 * at the views it was built with for its whole life.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityActivitySquareSearchBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ChipGroup groupHistory;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ConstraintLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewStatus;

  /**
   * The view parameters follow the alphabetical order of the field names, not their position in
   * the layout. A subclass must pass views in exactly this sequence. Swapping two views of the
   * same type, such as ivClear and ivDelete, would still compile but would quietly wire each field
   * to the wrong view.
   */
  protected ActivityActivitySquareSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, ChipGroup groupHistory, ImageView ivClear,
      ImageView ivDelete, ConstraintLayout layoutHistory, LinearLayout layoutResult,
      ConstraintLayout layoutTop, View line, TabLayout tabLayout, TextView tvCancel,
      TextView tvHistoryTitle, ViewPager viewPager, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.groupHistory = groupHistory;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.layoutHistory = layoutHistory;
    this.layoutResult = layoutResult;
    this.layoutTop = layoutTop;
    this.line = line;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvHistoryTitle = tvHistoryTitle;
    this.viewPager = viewPager;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ActivityActivitySquareSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false and root is non-null, LayoutInflater uses root only to build
    // layout parameters and does not add the new view to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivitySquareSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActivitySquareSearchBinding>inflateInternal(inflater, R.layout.activity_activity_square_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivitySquareSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated layout is neither attached nor sized against a container
    // until the caller adds it somewhere.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivitySquareSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityActivitySquareSearchBinding>inflateInternal(inflater, R.layout.activity_activity_square_search, null, false, component);
  }

  public static ActivityActivitySquareSearchBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_activity_square_search layout, because the
    // lookup is keyed by that layout id.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivitySquareSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityActivitySquareSearchBinding)bind(component, view, R.layout.activity_activity_square_search);
  }
}
