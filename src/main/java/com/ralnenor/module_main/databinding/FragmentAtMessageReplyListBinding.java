/*
 * Exposes the views of the fragment_at_message_reply_list layout as typed fields and offers static
 * methods that either inflate that layout or attach to an already inflated view. Each inflate and
 * bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). So every creation path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id.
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

public abstract class FragmentAtMessageReplyListBinding extends ViewDataBinding {
  /**
   * Root of the layout: the Impl subclass fills this from slot 0 of the mapped view array, the
   * slot mapBindings reserves for the root.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Only subclasses call this, after the views have been located in the inflated tree; each view
   * is stored once in a final field.
   */
  protected FragmentAtMessageReplyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentAtMessageReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAtMessageReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAtMessageReplyListBinding>inflateInternal(inflater, R.layout.fragment_at_message_reply_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAtMessageReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAtMessageReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentAtMessageReplyListBinding>inflateInternal(inflater, R.layout.fragment_at_message_reply_list, null, false, component);
  }

  public static FragmentAtMessageReplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAtMessageReplyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAtMessageReplyListBinding)bind(component, view, R.layout.fragment_at_message_reply_list);
  }
}
