/*
 * Declares the nine view references of item_ad_card_pic_big, including a ConstraintLayout group, a
 * separate play ImageView and three ad text views. It also declares the static calls that inflate
 * or bind that layout. Each inflate without a component argument supplies DataBindingUtil's
 * default component and defers to an overload marked deprecated, which calls
 * ViewDataBinding.inflateInternal with this layout's id. The bind pair works the same way through
 * the base bind. A subclass must resolve all nine views before the constructor stores them in the
 * final fields.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.AdTag;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemAdCardPicBigBinding extends ViewDataBinding {
  @NonNull
  public final AdTag adTag;

  /**
   * A ConstraintLayout found by id inside the card, so it is a child view and not the root.
   */
  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ShapeableImageView newsPic;

  /**
   * A plain ImageView, unlike newsPic, so the ShapeableImageView API is not available on it.
   */
  @NonNull
  public final ImageView newsPlay;

  @NonNull
  public final TextView newsSubtitle;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvAdGet;

  @NonNull
  public final TextView tvAdToDetail;

  /**
   * The view parameters arrive in a fixed order: adTag, clDesc and newsPic come first and the
   * three tvAd views last. Subclass casts must keep this order.
   */
  protected ItemAdCardPicBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdTag adTag, ConstraintLayout clDesc, ShapeableImageView newsPic, ImageView newsPlay,
      TextView newsSubtitle, TextView newsTitle, TextView tvAdDesc, TextView tvAdGet,
      TextView tvAdToDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTag = adTag;
    this.clDesc = clDesc;
    this.newsPic = newsPic;
    this.newsPlay = newsPlay;
    this.newsSubtitle = newsSubtitle;
    this.newsTitle = newsTitle;
    this.tvAdDesc = tvAdDesc;
    this.tvAdGet = tvAdGet;
    this.tvAdToDetail = tvAdToDetail;
  }

  @NonNull
  public static ItemAdCardPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdCardPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root, yet the returned object is still the
    // binding.
    return ViewDataBinding.<ItemAdCardPicBigBinding>inflateInternal(inflater, R.layout.item_ad_card_pic_big, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdCardPicBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdCardPicBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no parent-supplied
    // layout params.
    return ViewDataBinding.<ItemAdCardPicBigBinding>inflateInternal(inflater, R.layout.item_ad_card_pic_big, null, false, component);
  }

  public static ItemAdCardPicBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdCardPicBigBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id alone picks the binding, and the cast assumes view came from
    // item_ad_card_pic_big.
    return (ItemAdCardPicBigBinding)bind(component, view, R.layout.item_ad_card_pic_big);
  }
}
