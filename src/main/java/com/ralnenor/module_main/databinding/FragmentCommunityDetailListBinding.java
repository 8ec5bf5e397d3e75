/*
 * Gives typed access to the two child views of the fragment_community_detail_list layout, a
 * SmartRefreshLayout and a RecyclerView. The binding is built either by inflating the layout or by
 * attaching to a view already inflated from it. The non-deprecated overloads pass
 * DataBindingUtil's default component to their deprecated counterparts, which do the work through
 * ViewDataBinding.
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

public abstract class FragmentCommunityDetailListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rlvCommunity;

  /**
   * The fields are final and set only here. Subclasses pass in views already cast from their
   * mapped array.
   */
  protected FragmentCommunityDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rlvCommunity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rlvCommunity = rlvCommunity;
  }

  @NonNull
  public static FragmentCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, but the binding still belongs
    // to the layout's own top view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and layout params from
    // the XML root are not generated.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_detail_list, null, false, component);
  }

  @NonNull
  public static FragmentCommunityDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityDetailListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout.
    return (FragmentCommunityDetailListBinding)bind(component, view, R.layout.fragment_community_detail_list);
  }
}
