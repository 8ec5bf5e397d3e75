/*
 * Binds the item_card_news layout to typed references for its RecyclerView rvList and TextView
 * tvDetail. A caller obtains an instance either by inflating the layout or by binding a view that
 * already holds it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public abstract class ItemCardNewsBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDetail;

  /**
   * The subclass supplies both views after locating them. The final fields mean the references
   * never change after construction.
   */
  protected ItemCardNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, TextView tvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvDetail = tvDetail;
  }

  @NonNull
  public static ItemCardNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view joins root or only borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemCardNewsBinding>inflateInternal(inflater, R.layout.item_card_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardNewsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null parent with false leaves the view unattached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemCardNewsBinding>inflateInternal(inflater, R.layout.item_card_news, null, false, component);
  }

  public static ItemCardNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardNewsBinding bind(@NonNull View view, Object component) {
    // Binding a view that did not come from item_card_news would break the assumption behind this
    // cast.
    return (ItemCardNewsBinding)bind(component, view, R.layout.item_card_news);
  }
}
