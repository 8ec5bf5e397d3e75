/*
 * Typed holder for the nine views of the activity_community_member layout, which include a
 * SmartRefreshLayout and a RecyclerView. Static factories create or wrap the layout. The protected
 * constructor stores each view once in a final field. inflate creates a new tree from
 * R.layout.activity_community_member, and bind wraps an existing one. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The class is abstract, so callers get instances only through inflate or bind. Those return the
 * class the library has registered for this layout.
 */
public abstract class ActivityCommunityMemberBinding extends ViewDataBinding {
  @NonNull
  public final View devide;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMainList;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments follow the alphabetical field order. imgBack and ivClear are both
   * ImageViews, so passing them swapped would compile but wire the wrong views.
   */
  protected ActivityCommunityMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View devide, EditText etSearch, ImageView imgBack, ImageView ivClear,
      SmartRefreshLayout refresh, RelativeLayout rlTitle, RecyclerView rvMainList,
      TextView tvSearch, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devide = devide;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.ivClear = ivClear;
    this.refresh = refresh;
    this.rlTitle = rlTitle;
    this.rvMainList = rvMainList;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. When attachToParent is false, parent only supplies layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id selects the registered binding class, and the cast narrows the result.
    return (ActivityCommunityMemberBinding)ViewDataBinding.<ActivityCommunityMemberBinding>inflateInternal(inflater, R.layout.activity_community_member, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCommunityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the root.
    return ViewDataBinding.<ActivityCommunityMemberBinding>inflateInternal(inflater, R.layout.activity_community_member, null, false, component);
  }

  public static ActivityCommunityMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from activity_community_member.
    return (ActivityCommunityMemberBinding)bind(component, view, R.layout.activity_community_member);
  }
}
