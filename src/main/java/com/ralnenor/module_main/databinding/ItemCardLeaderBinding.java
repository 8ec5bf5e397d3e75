/*
 * Binds the item_card_leader layout to typed references for its RecyclerView and TextView. The
 * static inflate and bind methods obtain a concrete instance through ViewDataBinding and
 * DataBindingUtil. Each overload that takes no component argument passes DataBindingUtil's default
 * component to the deprecated overload that does.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public abstract class ItemCardLeaderBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvMore;

  /**
   * Subclasses pass in views they have already found in the inflated layout. Both fields are
   * final, so each binding keeps the same two views for its whole life.
   */
  protected ItemCardLeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMessage, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMessage = rvMessage;
    this.tvMore = tvMore;
  }

  @NonNull
  public static ItemCardLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCardLeaderBinding>inflateInternal(inflater, R.layout.item_card_leader, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardLeaderBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent is given, so the inflated view stays detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemCardLeaderBinding>inflateInternal(inflater, R.layout.item_card_leader, null, false, component);
  }

  public static ItemCardLeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardLeaderBinding bind(@NonNull View view, Object component) {
    // The view must be the root of an item_card_leader layout, because the cast assumes the lookup
    // for that layout id returns this binding type.
    return (ItemCardLeaderBinding)bind(component, view, R.layout.item_card_leader);
  }
}
