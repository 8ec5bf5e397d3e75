/*
 * Exposes the nineteen views of the activity_three_check_video_publish layout as typed final
 * fields. Static inflate methods create the tree from that layout resource, and bind attaches to a
 * view already inflated from it. The shorter overloads pass DataBindingUtil's default component to
 * the deprecated ones, which call ViewDataBinding. Fields keep views from several widget libraries
 * at their concrete types, so callers use them without casts.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.TEditText;
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import me.drarebex.uix.widget.button.SwitchButton;

public abstract class ActivityThreeCheckVideoPublishBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView countTv;

  /**
   * Typed as the module's TEditText, unlike editName, which is a plain EditText. Code that needs
   * TEditText methods can use this field directly.
   */
  @NonNull
  public final TEditText editContent;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ExpandableTextView expandeTv;

  /**
   * A tag flow layout whose contents come from whatever callers set on it, since this binding
   * assigns nothing to it.
   */
  @NonNull
  public final TagFlowLayout idFlowlayout;

  /**
   * A Material Components image view that supports shaped corners.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LinearLayout llChooseChannel;

  @NonNull
  public final LinearLayout llChooseCreator;

  @NonNull
  public final ConstraintLayout llCover;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final SwitchButton swOriginal;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar, and the import decides which class
   * the layout's view must be.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAddCover;

  @NonNull
  public final TextView tvChooseChannel;

  @NonNull
  public final TextView tvChooseCreator;

  @NonNull
  public final TextView tvPreview;

  /**
   * Nineteen views arrive in field-name order after the local field count. The subclass must keep
   * that order and the types, because same-typed neighbours such as btnPublish and btnSave would
   * still compile if swapped.
   */
  protected ActivityThreeCheckVideoPublishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPublish, TextView btnSave, TextView countTv,
      TEditText editContent, EditText editName, ExpandableTextView expandeTv,
      TagFlowLayout idFlowlayout, ShapeableImageView ivCover, LinearLayout llChooseChannel,
      LinearLayout llChooseCreator, ConstraintLayout llCover, LinearLayout llOriginal,
      SwitchButton swOriginal, Toolbar toolbar, TextView toolbarTitle, TextView tvAddCover,
      TextView tvChooseChannel, TextView tvChooseCreator, TextView tvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.btnSave = btnSave;
    this.countTv = countTv;
    this.editContent = editContent;
    this.editName = editName;
    this.expandeTv = expandeTv;
    this.idFlowlayout = idFlowlayout;
    this.ivCover = ivCover;
    this.llChooseChannel = llChooseChannel;
    this.llChooseCreator = llChooseCreator;
    this.llCover = llCover;
    this.llOriginal = llOriginal;
    this.swOriginal = swOriginal;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAddCover = tvAddCover;
    this.tvChooseChannel = tvChooseChannel;
    this.tvChooseCreator = tvChooseCreator;
    this.tvPreview = tvPreview;
  }

  @NonNull
  public static ActivityThreeCheckVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeCheckVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here or in the overload below, and both name
    // activity_three_check_video_publish.
    return ViewDataBinding.<ActivityThreeCheckVideoPublishBinding>inflateInternal(inflater, R.layout.activity_three_check_video_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreeCheckVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeCheckVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the top element's layout_ attributes are not applied
    // and the caller adds the root to a container.
    return ViewDataBinding.<ActivityThreeCheckVideoPublishBinding>inflateInternal(inflater, R.layout.activity_three_check_video_publish, null, false, component);
  }

  public static ActivityThreeCheckVideoPublishBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_three_check_video_publish, and the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeCheckVideoPublishBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityThreeCheckVideoPublishBinding)bind(component, view, R.layout.activity_three_check_video_publish);
  }
}
