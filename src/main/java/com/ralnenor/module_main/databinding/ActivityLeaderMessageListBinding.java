/*
 * Typed handles to the two ID'd views of activity_leader_message_list, a FrameLayout and a plain
 * View, plus static inflate and bind entry points for that layout. Overloads without a component
 * argument forward with DataBindingUtil.getDefaultComponent(). The others go to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_leader_message_list and return a subtype of this class.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public abstract class ActivityLeaderMessageListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View viewStatus;

  /**
   * frameLayout and viewStatus are set once, in this parameter order, which the subclass's super
   * call must follow.
   */
  protected ActivityLeaderMessageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ActivityLeaderMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   */
  @Deprecated
  @NonNull
  public static ActivityLeaderMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLeaderMessageListBinding>inflateInternal(inflater, R.layout.activity_leader_message_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLeaderMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   */
  @Deprecated
  @NonNull
  public static ActivityLeaderMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return ViewDataBinding.<ActivityLeaderMessageListBinding>inflateInternal(inflater, R.layout.activity_leader_message_list, null, false, bindingComponent);
  }

  public static ActivityLeaderMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   */
  @Deprecated
  public static ActivityLeaderMessageListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the ViewDataBinding result the library returns to this layout's binding
    // type.
    return (ActivityLeaderMessageListBinding)bind(bindingComponent, view, R.layout.activity_leader_message_list);
  }
}
