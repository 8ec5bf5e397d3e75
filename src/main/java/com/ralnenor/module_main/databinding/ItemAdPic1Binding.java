/*
 * Keeps the four view references of item_ad_pic_1 and the static calls that create or attach a
 * binding for it. Calls without a component argument take DataBindingUtil's default component and
 * forward to the overloads marked deprecated. Those overloads pass the layout id to
 * ViewDataBinding.inflateInternal or to the base bind. The fields are final and filled once in the
 * constructor, so a subclass must find each view first.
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

public abstract class ItemAdPic1Binding extends ViewDataBinding {
  @NonNull
  public final AdTag adTag;

  @NonNull
  public final ShapeableImageView newsPic;

  @NonNull
  public final TextView newsSubtitle;

  @NonNull
  public final TextView newsTitle;

  /**
   * Saves the views handed in by a subclass as they are, and forwards _localFieldCount to the base
   * class.
   */
  protected ItemAdPic1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AdTag adTag, ShapeableImageView newsPic, TextView newsSubtitle, TextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTag = adTag;
    this.newsPic = newsPic;
    this.newsSubtitle = newsSubtitle;
    this.newsTitle = newsTitle;
  }

  @NonNull
  public static ItemAdPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; the returned value is still this binding type.
    return ViewDataBinding.<ItemAdPic1Binding>inflateInternal(inflater, R.layout.item_ad_pic_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdPic1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdPic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached.
    return ViewDataBinding.<ItemAdPic1Binding>inflateInternal(inflater, R.layout.item_ad_pic_1, null, false, component);
  }

  public static ItemAdPic1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdPic1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_ad_pic_1.
    return (ItemAdPic1Binding)bind(component, view, R.layout.item_ad_pic_1);
  }
}
