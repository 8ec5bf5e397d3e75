/*
 * Gives typed access to the 21 views of the activity_search layout: a top bar, history and
 * hot-search sections, and a tabbed result area. It creates an instance by inflating
 * R.layout.activity_search or by attaching to a view already inflated from it. Overloads without a
 * component argument use DataBindingUtil's default component and forward to the deprecated
 * overloads that take one, and those reach ViewDataBinding. Views come in only through the
 * protected constructor, so a subclass must resolve them all. Each field is final and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * The implementing class passes slot 0 here, which is the root of the layout, so every other
   * view held below sits inside this container.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout hotSearchList;

  @NonNull
  public final ImageView ivAi;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the caller must supply that narrower
   * type.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCancel;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ConstraintLayout layoutHistory;

  @NonNull
  public final LinearLayout llDeleteIng;

  @NonNull
  public final LinearLayout llDeletePre;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final ConstraintLayout llTop;

  /**
   * Only the view is held here; any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvSearchHot;

  @NonNull
  public final TabLayout tabResult;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvDeleteFinish;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvSearchBt;

  @NonNull
  public final View viewDivideLine;

  @NonNull
  public final ViewPager vpResult;

  /**
   * Parameters follow the fields' alphabetical order, not their order in the layout. Several share
   * a type: five TextViews, four LinearLayouts, three ConstraintLayouts and two RecyclerViews.
   * Because of this, a misplaced argument still compiles but attaches the wrong view to a field.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, EditText etSearch, LinearLayout hotSearchList, ImageView ivAi,
      androidx.appcompat.widget.AppCompatImageView ivCancel, ImageView ivClear,
      ConstraintLayout layoutHistory, LinearLayout llDeleteIng, LinearLayout llDeletePre,
      LinearLayout llResult, ConstraintLayout llTop, RecyclerView rvHistory, RecyclerView rvSearchHot,
      TabLayout tabResult, TextView tvDeleteAll, TextView tvDeleteFinish, TextView tvHistoryTitle,
      TextView tvHotTitle, TextView tvSearchBt, View viewDivideLine, ViewPager vpResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.etSearch = etSearch;
    this.hotSearchList = hotSearchList;
    this.ivAi = ivAi;
    this.ivCancel = ivCancel;
    this.ivClear = ivClear;
    this.layoutHistory = layoutHistory;
    this.llDeleteIng = llDeleteIng;
    this.llDeletePre = llDeletePre;
    this.llResult = llResult;
    this.llTop = llTop;
    this.rvHistory = rvHistory;
    this.rvSearchHot = rvSearchHot;
    this.tabResult = tabResult;
    this.tvDeleteAll = tvDeleteAll;
    this.tvDeleteFinish = tvDeleteFinish;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHotTitle = tvHotTitle;
    this.tvSearchBt = tvSearchBt;
    this.viewDivideLine = viewDivideLine;
    this.vpResult = vpResult;
  }

  @NonNull
  public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, Object component) {
    // Maps an existing hierarchy that must come from activity_search instead of inflating a new
    // one, then casts the result to this type.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
