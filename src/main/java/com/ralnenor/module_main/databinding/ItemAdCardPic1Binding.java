/*
 * Holds typed references to the four views of the item_ad_card_pic_1 layout. It also offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Each inflate
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin, which hands the layout id to ViewDataBinding.inflateInternal. The bind calls
 * take the same route through the base bind. The fields are final and set only in the constructor,
 * so a subclass must locate all four views before calling it.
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

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.AdTag;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemAdCardPic1Binding extends ViewDataBinding {
  @NonNull
  public final AdTag adTag;

  @NonNull
  public final ShapeableImageView newsPic;

  @NonNull
  public final TextView newsSubtitle;

  @NonNull
  public final TextView newsTitle;

  /**
   * Stores the views a subclass has already found, without checking them; _localFieldCount goes
   * straight to the base class.
   */
  protected ItemAdCardPic1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AdTag adTag, ShapeableImageView newsPic, TextView newsSubtitle, TextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTag = adTag;
    this.newsPic = newsPic;
    this.newsSubtitle = newsSubtitle;
    this.newsTitle = newsTitle;
  }

  @NonNull
  public static ItemAdCardPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdCardPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdCardPic1Binding>inflateInternal(inflater, R.layout.item_ad_card_pic_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdCardPic1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdCardPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that is not attached to any
    // parent.
    return ViewDataBinding.<ItemAdCardPic1Binding>inflateInternal(inflater, R.layout.item_ad_card_pic_1, null, false, component);
  }

  public static ItemAdCardPic1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdCardPic1Binding bind(@NonNull View view, @Nullable Object component) {
    // Only the layout id chooses which binding the base method builds; the cast relies on view
    // coming from item_ad_card_pic_1.
    return (ItemAdCardPic1Binding)bind(component, view, R.layout.item_ad_card_pic_1);
  }
}
