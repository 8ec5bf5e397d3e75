/*
 * Gives typed access to the root and two child views of the fragment_short_video layout through
 * public final fields that a subclass fills once in its constructor. The static inflate overloads
 * build a new view tree from that layout, and bind wraps a tree that was already inflated. All of
 * them end in ViewDataBinding calls keyed by R.layout.fragment_short_video. The shorter overloads
 * only fetch DataBindingUtil's default component and pass it to the longer ones.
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

public abstract class FragmentShortVideoBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ShimmerRecyclerView rv;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected FragmentShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RelativeLayout rlContent, ShimmerRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rlContent = rlContent;
    this.rv = rv;
  }

  /**
   * root lends its layout parameters to the new tree, and it becomes the tree's parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShortVideoBinding>inflateInternal(inflater, R.layout.fragment_short_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_short_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShortVideoBinding>inflateInternal(inflater, R.layout.fragment_short_video, null, false, component);
  }

  /**
   * The view must come from this layout, since the cast below assumes the layout id yields this
   * binding type.
   */
  public static FragmentShortVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShortVideoBinding)bind(component, view, R.layout.fragment_short_video);
  }
}
