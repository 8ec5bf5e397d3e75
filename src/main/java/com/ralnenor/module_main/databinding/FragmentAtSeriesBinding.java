/*
 * Holds typed references to the nine views of the fragment_at_series layout, among them a refresh
 * container, a banner, a pager, a tab strip and a list, and supplies the static inflate and bind
 * entry points for it. The overloads without a component argument forward to the deprecated ones
 * with DataBindingUtil.getDefaultComponent(). Those deprecated overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_at_series. The Impl subclass
 * locates each view and passes it to the protected constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cooltechworks.views.shimmer.ShimmerView;
import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentAtSeriesBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ViewPager2 bitViewPager;

  @NonNull
  public final CardView cdBit;

  @NonNull
  public final CardView cv;

  @NonNull
  public final RecyclerView rvHotMessage;

  @NonNull
  public final ShimmerView shimmerLeaderBoard;

  /**
   * The layout's root view; the Impl subclass takes it from slot 0 of the mapped views.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The Impl subclass passes views in this parameter order, not in slot order. Swapping two
   * arguments of the same type, such as the two CardViews cdBit and cv, would still compile but
   * bind the wrong view.
   */
  protected FragmentAtSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ViewPager2 bitViewPager, CardView cdBit, CardView cv, RecyclerView rvHotMessage,
      ShimmerView shimmerLeaderBoard, SmartRefreshLayout smartRefreshLayout,
      NestedScrollView svContent, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bitViewPager = bitViewPager;
    this.cdBit = cdBit;
    this.cv = cv;
    this.rvHotMessage = rvHotMessage;
    this.shimmerLeaderBoard = shimmerLeaderBoard;
    this.smartRefreshLayout = smartRefreshLayout;
    this.svContent = svContent;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentAtSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates inside a parent; attachToRoot decides whether the root is added to that parent
    // right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAtSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAtSeriesBinding>inflateInternal(inflater, R.layout.fragment_at_series, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAtSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAtSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned root stays detached, and the caller adds it to a container.
    return ViewDataBinding.<FragmentAtSeriesBinding>inflateInternal(inflater, R.layout.fragment_at_series, null, false, component);
  }

  public static FragmentAtSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAtSeriesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAtSeriesBinding)bind(component, view, R.layout.fragment_at_series);
  }
}
