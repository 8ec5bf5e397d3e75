/*
 * Exposes the SmartRefreshLayout and RecyclerView of the fragment_community_recommend_post layout
 * as final fields. The binding is created either by inflating that layout or by binding a view
 * that already holds it. Each public entry point forwards to a deprecated overload with
 * DataBindingUtil's default component, and those overloads call into ViewDataBinding.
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

public abstract class FragmentCommunityRecommendPostBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rlvCommunity;

  /**
   * Subclasses supply both views already cast, and the fields never change afterwards.
   */
  protected FragmentCommunityRecommendPostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refresh, RecyclerView rlvCommunity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rlvCommunity = rlvCommunity;
  }

  @NonNull
  public static FragmentCommunityRecommendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component argument is the one registered with DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityRecommendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, but the binding's root is
    // still the layout's own top view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_recommend_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityRecommendPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityRecommendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, layout params from the XML root are not generated, and the caller must
    // supply them when adding the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_recommend_post, null, false, component);
  }

  @NonNull
  public static FragmentCommunityRecommendPostBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityRecommendPostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from this layout id, since the result is cast to this binding
    // type.
    return (FragmentCommunityRecommendPostBinding)bind(component, view, R.layout.fragment_community_recommend_post);
  }
}
