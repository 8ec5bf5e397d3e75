/*
 * Gives typed access to the views of the activity_three_check_first layout through Android data
 * binding. Every static inflate and bind entry point funnels into ViewDataBinding with this
 * layout's resource id. The concrete subclass that comes back locates each view and passes it into
 * the protected constructor, which stores it in a public final field. The layout binds no
 * variables, so the object only holds view references that callers drive directly.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.TEditText;

public abstract class ActivityThreeCheckFirstBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TEditText editContent;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llSelectLeve;

  @NonNull
  public final LinearLayout llSelectUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAbs;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvUserName;

  /**
   * The view arguments arrive in alphabetical order of field name, not in layout order, so a
   * subclass must pass them in exactly this order. _localFieldCount is the number of observable
   * fields the binding watches.
   */
  protected ActivityThreeCheckFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPublish, TextView btnSave, TextView countTv, TEditText editContent, View line,
      View line2, View line3, LinearLayout llSelectLeve, LinearLayout llSelectUser,
      Toolbar toolbar, TextView toolbarTitle, TextView tvAbs, TextView tvLevel,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.btnSave = btnSave;
    this.countTv = countTv;
    this.editContent = editContent;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.llSelectLeve = llSelectLeve;
    this.llSelectUser = llSelectUser;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAbs = tvAbs;
    this.tvLevel = tvLevel;
    this.tvUserName = tvUserName;
  }

  /**
   * Uses the default binding component. With attachToRoot true, a non-null root receives the
   * inflated tree; otherwise root only supplies layout parameters, and a null root is ignored.
   */
  @NonNull
  public static ActivityThreeCheckFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation, but the caller supplies the binding component instead of the default.
   */
  @NonNull
  @Deprecated
  public static ActivityThreeCheckFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckFirstBinding>inflateInternal(inflater, R.layout.activity_three_check_first, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityThreeCheckFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeCheckFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckFirstBinding>inflateInternal(inflater, R.layout.activity_three_check_first, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_three_check_first. The library
   * returns a general binding, which is cast to this type.
   */
  public static ActivityThreeCheckFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeCheckFirstBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityThreeCheckFirstBinding)bind(component, view, R.layout.activity_three_check_first);
  }
}
