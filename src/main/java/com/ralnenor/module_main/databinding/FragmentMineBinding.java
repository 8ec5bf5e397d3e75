/*
 * Holds typed references to the views of the fragment_mine layout and offers static ways to create
 * or attach such a holder. Every inflate form ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_mine, and every bind form ends in ViewDataBinding.bind with the same layout
 * id. The forms without a component fill in DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so the object returned is a concrete subclass instance whose constructor finds each
 * view and passes it to the protected constructor here.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.ScrollViewWithDistance;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The fields are public and final, so a fragment reads views straight from the binding instead of
 * searching the tree by id. Each field is set once in the constructor and never reassigned.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOA;

  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopContent1;

  @NonNull
  public final RelativeLayout cvAvatar;

  /**
   * This is a ConstraintLayout Group, so a visibility change on it applies to every view it
   * references. This field and notLoginGroup can each show or hide a whole set of views with one
   * call.
   */
  @NonNull
  public final Group hasLoginGroup;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final AppCompatImageView ivProtect;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final ImageView ivSignLeft;

  @NonNull
  public final LinearLayout llCert;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llNums;

  @NonNull
  public final Group notLoginGroup;

  /**
   * This is the layout's root view. The subclass takes it from slot 0 of the looked-up views
   * rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final RecyclerView rvOA;

  @NonNull
  public final RecyclerView rvOATemplate;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvService;

  /**
   * The field is typed as the module's own ScrollViewWithDistance, so callers reach that class's
   * methods without a cast.
   */
  @NonNull
  public final ScrollViewWithDistance scrollView;

  @NonNull
  public final TextView tvCert;

  @NonNull
  public final TextView tvCreateNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvGoLoginHint;

  @NonNull
  public final TextView tvIntoPersonInfo;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final TextView tvOATitle;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvServicedTitle;

  @NonNull
  public final TextView tvSignBottom;

  @NonNull
  public final TextView tvSignRight;

  @NonNull
  public final TextView tvSignTop;

  @NonNull
  public final View viewBgToolbar;

  /**
   * Stores each view in the field of the same name. The parameter order is the contract with the
   * subclass. Sixteen neighbouring parameters, from tvCert to tvSignTop, are all TextView, so
   * swapping two of them still compiles but binds the wrong view. For example, trading
   * tvSignBottom and tvSignRight would put bindings[28] into tvSignBottom.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOA, ConstraintLayout clRecommend, ConstraintLayout clService,
      ConstraintLayout clSign, ConstraintLayout clTop, ConstraintLayout clTopContent1,
      RelativeLayout cvAvatar, Group hasLoginGroup, ShapeableImageView ivAvatar, ImageView ivBg,
      ImageView ivCert, AppCompatImageView ivProtect, AppCompatImageView ivScan,
      AppCompatImageView ivSetting, ImageView ivSignLeft, LinearLayout llCert,
      LinearLayout llCreate, LinearLayout llFans, LinearLayout llFollow, LinearLayout llLike,
      LinearLayout llNums, Group notLoginGroup, ConstraintLayout rootContent, RecyclerView rvOA,
      RecyclerView rvOATemplate, RecyclerView rvRecommend, RecyclerView rvService,
      ScrollViewWithDistance scrollView, TextView tvCert, TextView tvCreateNum, TextView tvFansNum,
      TextView tvFollowNum, TextView tvGoLoginHint, TextView tvIntoPersonInfo, TextView tvLikeNum,
      TextView tvLogin, TextView tvName, TextView tvNameTop, TextView tvOATitle,
      TextView tvRecommendTitle, TextView tvServicedTitle, TextView tvSignBottom,
      TextView tvSignRight, TextView tvSignTop, View viewBgToolbar) {
    // _localFieldCount is the number of observed fields the base tracks, and the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clOA = clOA;
    this.clRecommend = clRecommend;
    this.clService = clService;
    this.clSign = clSign;
    this.clTop = clTop;
    this.clTopContent1 = clTopContent1;
    this.cvAvatar = cvAvatar;
    this.hasLoginGroup = hasLoginGroup;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivCert = ivCert;
    this.ivProtect = ivProtect;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivSignLeft = ivSignLeft;
    this.llCert = llCert;
    this.llCreate = llCreate;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llLike = llLike;
    this.llNums = llNums;
    this.notLoginGroup = notLoginGroup;
    this.rootContent = rootContent;
    this.rvOA = rvOA;
    this.rvOATemplate = rvOATemplate;
    this.rvRecommend = rvRecommend;
    this.rvService = rvService;
    this.scrollView = scrollView;
    this.tvCert = tvCert;
    this.tvCreateNum = tvCreateNum;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvGoLoginHint = tvGoLoginHint;
    this.tvIntoPersonInfo = tvIntoPersonInfo;
    this.tvLikeNum = tvLikeNum;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvNameTop = tvNameTop;
    this.tvOATitle = tvOATitle;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvServicedTitle = tvServicedTitle;
    this.tvSignBottom = tvSignBottom;
    this.tvSignRight = tvSignRight;
    this.tvSignTop = tvSignTop;
    this.viewBgToolbar = viewBgToolbar;
  }

  /**
   * Uses the default component. With a parent and attachToRoot false, the inflater builds the
   * root's layout params from that parent without adding the view. With true, the view is also
   * added to root.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine and builds the binding for it, so this id
    // must name the layout these fields describe.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false. The root's layout_ attributes have no parent
   * to be resolved against until the view is added somewhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the path of the one-argument inflate, with parent and attachToRoot fixed here.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_mine, using the default component.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows the result. The layout id tells
    // the base which binding to build for view.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
