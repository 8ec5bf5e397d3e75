/*
 * Exposes the views of the activity_message_comment_list layout and offers static factories to
 * inflate it or attach to an existing view. Factories without a component fetch DataBindingUtil's
 * default component and forward to the overloads that pass R.layout.activity_message_comment_list
 * to the ViewDataBinding base class. The constructor just stores the two views it is handed.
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

public abstract class ActivityMessageCommentListBinding extends ViewDataBinding {
  /**
   * The SmartRefreshLayout that hosts the comment list and supplies the refresh gesture.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCommentList;

  /**
   * The two views are stored once and stay final. Subclasses must pass them in this order.
   */
  protected ActivityMessageCommentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rvCommentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvCommentList = rvCommentList;
  }

  @NonNull
  public static ActivityMessageCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot only takes effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageCommentListBinding>inflateInternal(inflater, R.layout.activity_message_comment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent by forwarding a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageCommentListBinding>inflateInternal(inflater, R.layout.activity_message_comment_list, null, false, component);
  }

  public static ActivityMessageCommentListBinding bind(@NonNull View view) {
    // For a view already inflated from activity_message_comment_list; the default component is
    // supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageCommentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base class returns a binding for this layout.
    return (ActivityMessageCommentListBinding)bind(component, view, R.layout.activity_message_comment_list);
  }
}
