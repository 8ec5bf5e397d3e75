/*
 * Exposes final references to the seven views of item_ad_card_pic_3 and the static entry points
 * that create a binding for that layout. Among those views are an inner CardView and three
 * ShapeableImageView slots. The inflate overloads without a component fill in DataBindingUtil's
 * default component and defer to the overloads that take one. Those overloads pass the layout id
 * to ViewDataBinding.inflateInternal, and bind follows the same route through the base bind. A
 * subclass supplies every view to the constructor, which stores each one once.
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

public abstract class ItemAdCardPic3Binding extends ViewDataBinding {
  @NonNull
  public final AdTag adTag;

  /**
   * Refers to a CardView found by id inside the layout; the binding's root view is kept apart from
   * it in the subclass.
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
   * The argument order is fixed and the subclass casts must follow it: adTag comes first and
   * newsTitle last, although newsTitle holds the lowest slot.
   */
  protected ItemAdCardPic3Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemAdCardPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdCardPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root, but the binding for the inflated
    // layout is still what is returned.
    return ViewDataBinding.<ItemAdCardPic3Binding>inflateInternal(inflater, R.layout.item_ad_card_pic_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdCardPic3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdCardPic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back unattached, and it gets no layout params from a parent.
    return ViewDataBinding.<ItemAdCardPic3Binding>inflateInternal(inflater, R.layout.item_ad_card_pic_3, null, false, component);
  }

  public static ItemAdCardPic3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdCardPic3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type assumes view was inflated from item_ad_card_pic_3.
    return (ItemAdCardPic3Binding)bind(component, view, R.layout.item_ad_card_pic_3);
  }
}
