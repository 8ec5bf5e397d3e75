/*
 * Holds typed references to the views of the activity_article_detail layout and provides inflate
 * and bind entry points through the Android data binding library. Callers use an inflate overload
 * when creating the layout, or bind when the view already exists. Both paths end in
 * ViewDataBinding, which builds the concrete subclass and hands the views to the protected
 * constructor. The public fields are final and set once there, so they point at the same views for
 * the binding's whole life.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.TEditText;
import com.ralnenor.module_main.widget.IconTextSwitch;
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityArticleDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CheckBox cbOriginal;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TEditText editContent;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ExpandableTextView expandeTv;

  @NonNull
  public final TagFlowLayout idFlowlayout;

  @NonNull
  public final ImageView ivCoverVideoCut;

  @NonNull
  public final View lineOriginal;

  @NonNull
  public final View lineReward;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RelativeLayout nsvBehavior;

  @NonNull
  public final TextView pictureTvOk;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout selectBar;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeName;

  @NonNull
  public final IconTextSwitch viewOriginal;

  @NonNull
  public final View viewStatus;

  /**
   * Parameters follow the field names in alphabetical order. Many share a type such as TextView or
   * View, so a subclass that passes them in a different order still compiles but wires the wrong
   * views. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivityArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPublish, TextView btnSave, CheckBox cbOriginal, FrameLayout content,
      TextView countTv, TEditText editContent, EditText editName, ExpandableTextView expandeTv,
      TagFlowLayout idFlowlayout, ImageView ivCoverVideoCut, View lineOriginal, View lineReward,
      LinearLayout llType, RelativeLayout nsvBehavior, TextView pictureTvOk, RecyclerView rcv,
      RelativeLayout selectBar, TextView type, TextView typeName, IconTextSwitch viewOriginal,
      View viewStatus) {
    // Each final field below is assigned exactly once, here, and nothing reassigns it later.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.btnSave = btnSave;
    this.cbOriginal = cbOriginal;
    this.content = content;
    this.countTv = countTv;
    this.editContent = editContent;
    this.editName = editName;
    this.expandeTv = expandeTv;
    this.idFlowlayout = idFlowlayout;
    this.ivCoverVideoCut = ivCoverVideoCut;
    this.lineOriginal = lineOriginal;
    this.lineReward = lineReward;
    this.llType = llType;
    this.nsvBehavior = nsvBehavior;
    this.pictureTvOk = pictureTvOk;
    this.rcv = rcv;
    this.selectBar = selectBar;
    this.type = type;
    this.typeName = typeName;
    this.viewOriginal = viewOriginal;
    this.viewStatus = viewStatus;
  }

  /**
   * Passes DataBindingUtil's default component along. With attachToRoot true the inflated view is
   * added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use a  custom DataBindingComponent to tell which method the generated code call.
   */
  @Deprecated
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_article_detail and returns the binding built for
    // it, typed as this class.
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, so the returned root is not attached to a hierarchy and gets no
   * layout parameters from a container.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use a  custom DataBindingComponent to tell which method the generated code call.
   */
  @Deprecated
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the root view to a hierarchy
    // itself, for example by passing getRoot() to setContentView.
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, null, false, component);
  }

  /**
   * For a view already inflated from activity_article_detail; it delegates to the overload below
   * using the default component.
   */
  public static ActivityArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use a  custom DataBindingComponent to tell which method the generated code call.
   */
  @Deprecated
  public static ActivityArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the cast assumes the
    // view belongs to activity_article_detail.
    return (ActivityArticleDetailBinding)bind(component, view, R.layout.activity_article_detail);
  }
}
