/*
 * Typed handle to the media preview layout, exposing a photo view, a toolbar, a title text view
 * and a video player as final fields. The static inflate and bind overloads that take no component
 * pass DataBindingUtil.getDefaultComponent on to the component-taking variants. Those variants
 * hand the layout resource to ViewDataBinding.inflateInternal or bind, and the library creates the
 * concrete binding and returns it as this type. Instances come from those factories, not from
 * direct construction.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_community.view.SampleCoverFullVideo;
import com.ralnenor.module_main.R;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class ActivityPreviewMediaBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView img;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final SampleCoverFullVideo video;

  /**
   * Each view field is assigned once here and never changes. The subclass passes them in already
   * cast from its mapped bindings array, in this parameter order.
   */
  protected ActivityPreviewMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull PhotoView img, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull SampleCoverFullVideo video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.video = video;
  }

  @NonNull
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by going through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a non-null root supplies layout params for the inflated view, and
    // attachToRoot decides whether the view is also added to root.
    return ViewDataBinding.<ActivityPreviewMediaBinding>inflateInternal(inflater, R.layout.activity_preview_media, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned binding's root is not attached to
    // any view group.
    return ViewDataBinding.<ActivityPreviewMediaBinding>inflateInternal(inflater, R.layout.activity_preview_media, null, false, component);
  }

  public static ActivityPreviewMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of activity_preview_media, so that the binding produced
    // belongs to this layout.
    return (ActivityPreviewMediaBinding)bind(component, view, R.layout.activity_preview_media);
  }
}
