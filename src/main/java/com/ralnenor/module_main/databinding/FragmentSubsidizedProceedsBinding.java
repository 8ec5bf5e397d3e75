/*
 * Exposes fifteen views of the fragment_subsidized_proceeds layout as public final fields: three
 * ConstraintLayouts, three plain Views, a RecyclerView, a SmartRefreshLayout and seven TextViews.
 * The fields are filled once by a subclass constructor and never reassigned. Static inflate
 * overloads build a new tree from that layout, and bind wraps one already inflated. Every path
 * reaches ViewDataBinding with R.layout.fragment_subsidized_proceeds, and the overloads with no
 * component argument substitute DataBindingUtil's default component.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSubsidizedProceedsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clArticle;

  @NonNull
  public final ConstraintLayout clNum;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Gets no adapter or layout manager in this class; a RecyclerView shows no items until both are
   * set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAppreciativeIncome;

  @NonNull
  public final TextView tvAppreciativeNum;

  @NonNull
  public final TextView tvArticleTime;

  @NonNull
  public final TextView tvTotalHint;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvYesterdayHint;

  @NonNull
  public final TextView tvYesterdayNum;

  /**
   * Takes fifteen view arguments in field order, which is alphabetical by name, not layout order.
   * A subclass must pass each cast view in exactly this position, because a swap between
   * same-typed views such as tvTotalHint and tvTotalNum would still compile.
   */
  protected FragmentSubsidizedProceedsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl, ConstraintLayout clArticle,
      ConstraintLayout clNum, View line, View line2, View line3, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvAppreciativeIncome,
      TextView tvAppreciativeNum, TextView tvArticleTime, TextView tvTotalHint, TextView tvTotalNum,
      TextView tvYesterdayHint, TextView tvYesterdayNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.clArticle = clArticle;
    this.clNum = clNum;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAppreciativeIncome = tvAppreciativeIncome;
    this.tvAppreciativeNum = tvAppreciativeNum;
    this.tvArticleTime = tvArticleTime;
    this.tvTotalHint = tvTotalHint;
    this.tvTotalNum = tvTotalNum;
    this.tvYesterdayHint = tvYesterdayHint;
    this.tvYesterdayNum = tvYesterdayNum;
  }

  /**
   * Passing root with attachToRoot false still gives the new tree root's layout parameters without
   * adding it.
   */
  @NonNull
  public static FragmentSubsidizedProceedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_subsidized_proceeds, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSubsidizedProceedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component given, even null, reaches inflateInternal unchanged because this overload
    // looks up no default.
    return ViewDataBinding.<FragmentSubsidizedProceedsBinding>inflateInternal(inflater, R.layout.fragment_subsidized_proceeds, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached and has no container layout parameters.
   */
  @NonNull
  public static FragmentSubsidizedProceedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_subsidized_proceeds, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSubsidizedProceedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsidizedProceedsBinding>inflateInternal(inflater, R.layout.fragment_subsidized_proceeds, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, using the default component.
   */
  public static FragmentSubsidizedProceedsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSubsidizedProceedsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSubsidizedProceedsBinding)bind(component, view, R.layout.fragment_subsidized_proceeds);
  }
}
