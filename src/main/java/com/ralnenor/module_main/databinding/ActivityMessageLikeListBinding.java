/*
 * Exposes the views of the activity_message_like_list layout as public fields and gives static
 * factories to inflate it or attach to a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default component and forward to the ones that pass
 * R.layout.activity_message_like_list to the ViewDataBinding base class. The constructor only
 * stores the views it receives.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMessageLikeListBinding extends ViewDataBinding {
  /**
   * The SmartRefreshLayout wrapping the like list, giving it the refresh gesture.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvLikeList;

  /**
   * Both fields are final and set here once. Subclasses pass the refresh layout first and the list
   * second.
   */
  protected ActivityMessageLikeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvLikeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvLikeList = rvLikeList;
  }

  @NonNull
  public static ActivityMessageLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot matters only when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageLikeListBinding>inflateInternal(inflater, R.layout.activity_message_like_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by forwarding a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageLikeListBinding>inflateInternal(inflater, R.layout.activity_message_like_list, null, false, component);
  }

  public static ActivityMessageLikeListBinding bind(@NonNull View view) {
    // Binds an existing view from activity_message_like_list with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageLikeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base class returns a binding for this layout.
    return (ActivityMessageLikeListBinding)bind(component, view, R.layout.activity_message_like_list);
  }
}
