/*
 * Gives typed access to the single WebView in the fragment_journalist_station_des layout. The
 * inflate overloads create the tree from that layout, and the bind overloads wrap an existing one.
 * Each reaches ViewDataBinding with R.layout.fragment_journalist_station_des, and the concrete
 * subclass then stores the WebView through the protected constructor. The root container is not
 * exposed.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public abstract class FragmentJournalistStationDesBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Stores the WebView cast by the subclass; the field is not reassigned afterwards.
   */
  protected FragmentJournalistStationDesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * Uses the default component. With attachToRoot true the tree is added to root; otherwise root
   * only supplies layout params.
   */
  @NonNull
  public static FragmentJournalistStationDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJournalistStationDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJournalistStationDesBinding>inflateInternal(inflater, R.layout.fragment_journalist_station_des, root, attachToRoot, component);
  }

  /**
   * Passes null and false, so the tree is created without a parent and is not attached.
   */
  @NonNull
  public static FragmentJournalistStationDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJournalistStationDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJournalistStationDesBinding>inflateInternal(inflater, R.layout.fragment_journalist_station_des, null, false, component);
  }

  /**
   * Wraps an existing view with the default component.
   */
  public static FragmentJournalistStationDesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJournalistStationDesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_journalist_station_des.
    return (FragmentJournalistStationDesBinding)bind(component, view, R.layout.fragment_journalist_station_des);
  }
}
