/*
 * Holds typed references to the three views of fragment_mine_leader_message and offers static
 * inflate and bind factories for them. The three views are the SmartRefreshLayout refresh, the
 * RelativeLayout rlContent and the ShimmerRecyclerView rv. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_mine_leader_message. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent(), and the protected constructor only stores the views its
 * subclass finds.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineLeaderMessageBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ShimmerRecyclerView rv;

  /**
   * The order refresh, rlContent, rv must match the subclass call. Each parameter has a distinct
   * type, so a swapped call would not compile.
   */
  protected FragmentMineLeaderMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RelativeLayout rlContent,
      ShimmerRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rlContent = rlContent;
    this.rv = rv;
  }

  /**
   * Uses the default component. With a parent and attachToRoot false, the view stays detached
   * while its layout params come from that parent.
   */
  @NonNull
  public static FragmentMineLeaderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMineLeaderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineLeaderMessageBinding>inflateInternal(inflater, R.layout.fragment_mine_leader_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentMineLeaderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMineLeaderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal builds the binding for this layout id, so the id must name the layout these
    // three fields describe.
    return ViewDataBinding.<FragmentMineLeaderMessageBinding>inflateInternal(inflater, R.layout.fragment_mine_leader_message, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static FragmentMineLeaderMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentMineLeaderMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns to this type.
    return (FragmentMineLeaderMessageBinding)bind(component, view, R.layout.fragment_mine_leader_message);
  }
}
