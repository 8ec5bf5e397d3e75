/*
 * Gives typed access to the header of a follow-news item: an avatar, a certification image, the
 * sender's name text and a my-follow text. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_home_follow_news_top. Each bind overload ends
 * in ViewDataBinding.bind with that same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemHomeFollowNewsTopBinding extends ViewDataBinding {
  /**
   * A Material image view whose outline comes from its shape appearance setting.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final TextView tvMyFollow;

  @NonNull
  public final TextView tvSendNewsName;

  /**
   * The Impl subclass passes 0 local fields. It supplies tvMyFollow from slot 4 before
   * tvSendNewsName from slot 3.
   */
  protected ItemHomeFollowNewsTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivAvatar, ImageView ivCert, TextView tvMyFollow, TextView tvSendNewsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCert = ivCert;
    this.tvMyFollow = tvMyFollow;
    this.tvSendNewsName = tvSendNewsName;
  }

  /**
   * parent must be non-null here; attachToParent decides whether the root is added to it.
   */
  @NonNull
  public static ItemHomeFollowNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFollowNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFollowNewsTopBinding>inflateInternal(inflater, R.layout.item_home_follow_news_top, parent, attachToParent, component);
  }

  @NonNull
  public static ItemHomeFollowNewsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so the root comes back detached.
   */
  @NonNull
  @Deprecated
  public static ItemHomeFollowNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFollowNewsTopBinding>inflateInternal(inflater, R.layout.item_home_follow_news_top, null, false, component);
  }

  public static ItemHomeFollowNewsTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the superclass lookup for R.layout.item_home_follow_news_top to this type.
   */
  @Deprecated
  public static ItemHomeFollowNewsTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeFollowNewsTopBinding)bind(component, view, R.layout.item_home_follow_news_top);
  }
}
