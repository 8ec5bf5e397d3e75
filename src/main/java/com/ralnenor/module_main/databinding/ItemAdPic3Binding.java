/*
 * Holds the seven view references of item_ad_pic_3, including an inner CardView and three image
 * slots, and the static calls that inflate or bind that layout. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated-marked ones. Those overloads call
 * ViewDataBinding.inflateInternal, or the base bind, with this layout's id. Every field is final
 * and assigned once by the constructor, so a subclass must supply all seven views.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.AdTag;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemAdPic3Binding extends ViewDataBinding {
  @NonNull
  public final AdTag adTag;

  /**
   * A CardView found by id inside the layout rather than the binding's root view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView newsPic;

  @NonNull
  public final ShapeableImageView newsPic2;

  @NonNull
  public final ShapeableImageView newsPic3;

  @NonNull
  public final TextView newsSubtitle;

  @NonNull
  public final TextView newsTitle;

  /**
   * The parameter order is adTag, cardView, the three newsPic views, newsSubtitle and then
   * newsTitle; a subclass must pass its casts in this order.
   */
  protected ItemAdPic3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AdTag adTag, CardView cardView, ShapeableImageView newsPic, ShapeableImageView newsPic2,
      ShapeableImageView newsPic3, TextView newsSubtitle, TextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTag = adTag;
    this.cardView = cardView;
    this.newsPic = newsPic;
    this.newsPic2 = newsPic2;
    this.newsPic3 = newsPic3;
    this.newsSubtitle = newsSubtitle;
    this.newsTitle = newsTitle;
  }

  @NonNull
  public static ItemAdPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, but the binding, not the parent, is
    // returned.
    return ViewDataBinding.<ItemAdPic3Binding>inflateInternal(inflater, R.layout.item_ad_pic_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdPic3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root unattached, with no layout params taken from
    // a parent.
    return ViewDataBinding.<ItemAdPic3Binding>inflateInternal(inflater, R.layout.item_ad_pic_3, null, false, component);
  }

  public static ItemAdPic3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdPic3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding built by the base bind, and the cast assumes view came from
    // item_ad_pic_3.
    return (ItemAdPic3Binding)bind(component, view, R.layout.item_ad_pic_3);
  }
}
