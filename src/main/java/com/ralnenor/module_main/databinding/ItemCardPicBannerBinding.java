/*
 * Holds a single Banner field for the item_card_pic_banner layout, plus the usual static inflate
 * and bind entry points. Overloads without a component argument forward to the deprecated ones
 * with DataBindingUtil.getDefaultComponent(). Those call ViewDataBinding.inflateInternal or bind
 * with R.layout.item_card_pic_banner.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.youth.banner.Banner;

public abstract class ItemCardPicBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * The subclass passes the layout's root view here, since the Banner is the whole layout.
   */
  protected ItemCardPicBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  @NonNull
  public static ItemCardPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardPicBannerBinding>inflateInternal(inflater, R.layout.item_card_pic_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardPicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardPicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned view to a container.
    return ViewDataBinding.<ItemCardPicBannerBinding>inflateInternal(inflater, R.layout.item_card_pic_banner, null, false, component);
  }

  public static ItemCardPicBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardPicBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_card_pic_banner layout; the result is cast to this type.
    return (ItemCardPicBannerBinding)bind(component, view, R.layout.item_card_pic_banner);
  }
}
