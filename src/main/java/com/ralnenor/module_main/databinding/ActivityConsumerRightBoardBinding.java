/*
 * Gives typed access to the consumer right board layout: back, more and search icons, a top bar,
 * message and title texts, a RecyclerView, a SmartRefreshLayout, a submit container and a select
 * area. Unlike the other fields, layoutSelect is itself a binding object for a nested layout, so
 * the views in that part are reached through it rather than directly. Instances come from inflate,
 * which builds activity_consumer_right_board, or from bind, which wraps a tree already inflated
 * from that layout. Both routes go through ViewDataBinding.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityConsumerRightBoardBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A nested binding rather than a view. The views of that part of the screen are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutConsumerBoardSelectBinding layoutSelect;

  @NonNull
  public final FrameLayout layoutSelectTop;

  @NonNull
  public final LinearLayout layoutSubmit;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical field order. layoutSelect must receive the binding object for
   * the select layout, not a view.
   */
  protected ActivityConsumerRightBoardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivMore, ImageView ivSearch,
      LayoutConsumerBoardSelectBinding layoutSelect, FrameLayout layoutSelectTop,
      LinearLayout layoutSubmit, ConstraintLayout layoutTop, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.layoutSelect = layoutSelect;
    this.layoutSelectTop = layoutSelectTop;
    this.layoutSubmit = layoutSubmit;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityConsumerRightBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which avoids the deprecated overloads
    // that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerRightBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the new tree. When attachToRoot is true, that tree is also added to
    // root.
    return ViewDataBinding.<ActivityConsumerRightBoardBinding>inflateInternal(inflater, R.layout.activity_consumer_right_board, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumerRightBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerRightBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree is not attached and the caller must place
    // getRoot() itself.
    return ViewDataBinding.<ActivityConsumerRightBoardBinding>inflateInternal(inflater, R.layout.activity_consumer_right_board, null, false, component);
  }

  public static ActivityConsumerRightBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumerRightBoardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the mapper which concrete binding to build for view. The cast holds
    // because that id belongs to this class's layout.
    return (ActivityConsumerRightBoardBinding)bind(component, view, R.layout.activity_consumer_right_board);
  }
}
