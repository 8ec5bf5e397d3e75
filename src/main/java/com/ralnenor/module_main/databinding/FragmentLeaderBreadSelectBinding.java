/*
 * Wraps the fragment_leader_bread_select layout, exposing a single LeaderBreadSelectView as
 * viewLeaderSelect. inflate builds the layout fresh, with or without a parent, and bind adopts a
 * tree already inflated from it; the short overloads add the default binding component and
 * forward.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.LeaderBreadSelectView;

public abstract class FragmentLeaderBreadSelectBinding extends ViewDataBinding {
  @NonNull
  public final LeaderBreadSelectView viewLeaderSelect;

  /**
   * Stores the single view; _localFieldCount passes through to ViewDataBinding.
   */
  protected FragmentLeaderBreadSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LeaderBreadSelectView viewLeaderSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLeaderSelect = viewLeaderSelect;
  }

  @NonNull
  public static FragmentLeaderBreadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the root is returned unattached and parent only provides layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderBreadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeaderBreadSelectBinding>inflateInternal(inflater, R.layout.fragment_leader_bread_select, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentLeaderBreadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderBreadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root starts detached.
    return ViewDataBinding.<FragmentLeaderBreadSelectBinding>inflateInternal(inflater, R.layout.fragment_leader_bread_select, null, false, component);
  }

  public static FragmentLeaderBreadSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaderBreadSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from fragment_leader_bread_select.
    return (FragmentLeaderBreadSelectBinding)bind(component, view, R.layout.fragment_leader_bread_select);
  }
}
