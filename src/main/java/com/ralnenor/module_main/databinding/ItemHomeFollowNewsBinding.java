/*
 * Gives typed access to the follow-news item layout. It exposes an included top section as its own
 * FollowItemCommenTopBinding, plus a divider view, a RecyclerView for the news list and an expand
 * text. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.item_home_follow_news. Binding an existing view goes through ViewDataBinding.bind with
 * the same id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public abstract class ItemHomeFollowNewsBinding extends ViewDataBinding {
  /**
   * Nested binding for the included top section. The Impl subclass links it to this binding and
   * forwards invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final FollowItemCommenTopBinding clCommenTop;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView newsRv;

  @NonNull
  public final TextView tvExpandSurplus;

  /**
   * The Impl subclass passes 1 as _localFieldCount; the single tracked field is clCommenTop.
   */
  protected ItemHomeFollowNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FollowItemCommenTopBinding clCommenTop, View line, RecyclerView newsRv,
      TextView tvExpandSurplus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCommenTop = clCommenTop;
    this.line = line;
    this.newsRv = newsRv;
    this.tvExpandSurplus = tvExpandSurplus;
  }

  @NonNull
  public static ItemHomeFollowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFollowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFollowNewsBinding>inflateInternal(inflater, R.layout.item_home_follow_news, parent, attachToParent, component);
  }

  @NonNull
  public static ItemHomeFollowNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToParent false, so the root is returned detached.
   */
  @NonNull
  @Deprecated
  public static ItemHomeFollowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFollowNewsBinding>inflateInternal(inflater, R.layout.item_home_follow_news, null, false, component);
  }

  public static ItemHomeFollowNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the result of the superclass lookup for R.layout.item_home_follow_news to this type.
   */
  @Deprecated
  public static ItemHomeFollowNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeFollowNewsBinding)bind(component, view, R.layout.item_home_follow_news);
  }
}
