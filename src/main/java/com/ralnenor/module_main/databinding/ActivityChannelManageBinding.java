/*
 * Holds final references to the nine views of the activity_channel_manage layout and provides
 * static factories that inflate that layout or bind a view already inflated from it. Each path
 * ends in inflateInternal or bind with that layout id, which builds the concrete subclass and
 * passes the found views to the protected constructor. The component-free overloads forward
 * DataBindingUtil's default component to the deprecated overloads.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.DragGridView;
import com.ralnenor.module_main.widget.EditSwitchButton;

public abstract class ActivityChannelManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton close;

  @NonNull
  public final EditSwitchButton editButton;

  @NonNull
  public final DragGridView gridMyChannel;

  @NonNull
  public final DragGridView gridRecChannel;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvMyChannelTip;

  @NonNull
  public final TextView tvMyChannelTitle;

  @NonNull
  public final TextView tvRecChannelTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are filled by parameter position. gridMyChannel and gridRecChannel share a type, and so
   * do the four TextView parameters, so a swapped argument compiles but attaches the wrong view to
   * the field.
   */
  protected ActivityChannelManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton close, EditSwitchButton editButton,
      DragGridView gridMyChannel, DragGridView gridRecChannel, View line, TextView tvMyChannelTip,
      TextView tvMyChannelTitle, TextView tvRecChannelTitle, TextView tvTitle) {
    // Passes the subclass's count of observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.editButton = editButton;
    this.gridMyChannel = gridMyChannel;
    this.gridRecChannel = gridRecChannel;
    this.line = line;
    this.tvMyChannelTip = tvMyChannelTip;
    this.tvMyChannelTitle = tvMyChannelTitle;
    this.tvRecChannelTitle = tvRecChannelTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityChannelManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityChannelManageBinding>inflateInternal(inflater, R.layout.activity_channel_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChannelManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChannelManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, returning a detached root.
    return ViewDataBinding.<ActivityChannelManageBinding>inflateInternal(inflater, R.layout.activity_channel_manage, null, false, component);
  }

  public static ActivityChannelManageBinding bind(@NonNull View view) {
    // Wraps an existing view tree of this layout without inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class the library builds, which the cast expects.
    return (ActivityChannelManageBinding)bind(component, view, R.layout.activity_channel_manage);
  }
}
