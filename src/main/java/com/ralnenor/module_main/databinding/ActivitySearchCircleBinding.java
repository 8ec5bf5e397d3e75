/*
 * Gives typed access to the ten views of the activity_search_circle layout: a search field, a
 * history section with a chip group, and a tabbed result area with a pager. It creates an instance
 * by inflating R.layout.activity_search_circle or by binding a view already inflated from it.
 * Overloads without a component argument take DataBindingUtil's default component and forward to
 * the overloads that accept one, which call ViewDataBinding. A subclass must supply every view
 * through the protected constructor, and the fields stay fixed afterwards.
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

public abstract class ActivitySearchCircleBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  /**
   * Only the group container is held; any chips in it are added and removed elsewhere.
   */
  @NonNull
  public final ChipGroup groupHistory;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ConstraintLayout layoutHistory;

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
   * Each view argument goes to the field of the same name. Same-typed pairs such as ivClear and
   * ivDelete, or tvCancel and tvHistoryTitle, would compile if swapped but wire the wrong views.
   */
  protected ActivitySearchCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ChipGroup groupHistory, ImageView ivClear, ImageView ivDelete,
      ConstraintLayout layoutHistory, LinearLayout llResult, TabLayout tabResult, TextView tvCancel,
      TextView tvHistoryTitle, ViewPager vpResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.groupHistory = groupHistory;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.layoutHistory = layoutHistory;
    this.llResult = llResult;
    this.tabResult = tabResult;
    this.tvCancel = tvCancel;
    this.tvHistoryTitle = tvHistoryTitle;
    this.vpResult = vpResult;
  }

  @NonNull
  public static ActivitySearchCircleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCircleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the new hierarchy is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySearchCircleBinding>inflateInternal(inflater, R.layout.activity_search_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchCircleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCircleBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and false: the layout is inflated on its own and the caller attaches the
    // returned root.
    return ViewDataBinding.<ActivitySearchCircleBinding>inflateInternal(inflater, R.layout.activity_search_circle, null, false, component);
  }

  public static ActivitySearchCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchCircleBinding bind(@NonNull View view, Object component) {
    // Maps the hierarchy already under view, which must come from activity_search_circle, and
    // casts the result.
    return (ActivitySearchCircleBinding)bind(component, view, R.layout.activity_search_circle);
  }
}
