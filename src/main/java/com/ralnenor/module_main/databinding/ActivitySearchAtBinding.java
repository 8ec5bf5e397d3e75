/*
 * Gives typed access to the views of the activity_search_at layout, and creates an instance either
 * by inflating that layout or by attaching to a view already inflated from it. Each inflate or
 * bind overload without a component argument fills in DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload hands R.layout.activity_search_at to
 * ViewDataBinding. The constructor is protected, so a subclass must resolve every view and pass it
 * in, and the final fields never change after that.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySearchAtBinding extends ViewDataBinding {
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
  public final View line;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TabLayout tabResult;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final ViewPager vpResult;

  /**
   * Each view argument lands in the field of the same name. Arguments of the same type, such as
   * ivClear and ivDelete or tvCancel and tvHistoryTitle, would still compile if swapped but would
   * wire the wrong views.
   */
  protected ActivitySearchAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ChipGroup groupHistory, ImageView ivClear, ImageView ivDelete,
      ConstraintLayout layoutHistory, View line, LinearLayout llResult, TabLayout tabResult,
      TextView tvCancel, TextView tvHistoryTitle, ViewPager vpResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.groupHistory = groupHistory;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.layoutHistory = layoutHistory;
    this.line = line;
    this.llResult = llResult;
    this.tabResult = tabResult;
    this.tvCancel = tvCancel;
    this.tvHistoryTitle = tvHistoryTitle;
    this.vpResult = vpResult;
  }

  @NonNull
  public static ActivitySearchAtBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds and may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchAtBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root; when false, root only
    // supplies layout parameters for the new root view.
    return ViewDataBinding.<ActivitySearchAtBinding>inflateInternal(inflater, R.layout.activity_search_at, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchAtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchAtBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with false inflates the layout on its own, with no parent to resolve its root
    // layout parameters against.
    return ViewDataBinding.<ActivitySearchAtBinding>inflateInternal(inflater, R.layout.activity_search_at, null, false, component);
  }

  public static ActivitySearchAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchAtBinding bind(@NonNull View view, Object component) {
    // Creates no views: it maps the existing hierarchy under view, which must have been inflated
    // from activity_search_at, and casts the result to this type.
    return (ActivitySearchAtBinding)bind(component, view, R.layout.activity_search_at);
  }
}
