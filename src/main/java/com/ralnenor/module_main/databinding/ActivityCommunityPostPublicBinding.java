/*
 * Declares typed, non-null fields for the views of the community post publishing layout. These
 * include the title and content editors, media, vote and link previews, the location and type
 * rows, and the bottom button panel. A subclass fills the fields through the protected
 * constructor. The static inflate and bind methods create or attach the binding for
 * R.layout.activity_community_post_public, using the default binding component when none is given.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_community.view.et.AitEditText;
import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.EditTextTitle;

/**
 * Instances are produced through inflate or bind. The field set and the constructor parameter list
 * must stay in step with the subclass that casts each view into place.
 */
public abstract class ActivityCommunityPostPublicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomPanelLayout;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ImageView buttonPostImage;

  @NonNull
  public final ImageView buttonPostLink;

  @NonNull
  public final ImageView buttonPostSignUp;

  @NonNull
  public final ImageView buttonPostText;

  @NonNull
  public final ImageView buttonTalk;

  @NonNull
  public final ImageView buttonVideo;

  @NonNull
  public final ConstraintLayout clVote;

  @NonNull
  public final LinearLayout consoleLayout;

  @NonNull
  public final TextView countTv;

  /**
   * Typed as the community module's AitEditText rather than a plain EditText, so callers can use
   * that widget's own API on the content editor.
   */
  @NonNull
  public final AitEditText editContent;

  /**
   * Typed as EditTextTitle from this module, so the title editor is reached with that subclass's
   * methods and no cast is needed.
   */
  @NonNull
  public final EditTextTitle editTitle;

  @NonNull
  public final ImageView iconCircle;

  @NonNull
  public final ImageView iconSex;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivVideoClose;

  @NonNull
  public final ImageView ivVideoView;

  @NonNull
  public final ImageView ivVoteClose;

  @NonNull
  public final View line1;

  @NonNull
  public final ImageView linkClose;

  @NonNull
  public final ConstraintLayout linkContainer;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView linkUrl;

  @NonNull
  public final ImageView linkVideoPlay;

  @NonNull
  public final TextView local;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The vote list, separate from rv, which is the general list held near the content editor.
   */
  @NonNull
  public final RecyclerView rlvVote;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleIcon;

  @NonNull
  public final TextView txtPublish;

  @NonNull
  public final TextView type;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final TextView videoTime;

  /**
   * This is a proxy for a ViewStub rather than a view. The link-insert layout exists only after
   * the stub is inflated. Until then, the proxy's getBinding returns null, which the subclass
   * checks before running nested bindings.
   */
  @NonNull
  public final ViewStubProxy vsInsertLink;

  /**
   * Parameters are in alphabetical order of field name, and the subclass passes views in exactly
   * this order. Reordering either side would put a view in the wrong field or fail a cast at
   * runtime.
   */
  protected ActivityCommunityPostPublicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomPanelLayout, ImageView buttonImage,
      ImageView buttonPostImage, ImageView buttonPostLink, ImageView buttonPostSignUp,
      ImageView buttonPostText, ImageView buttonTalk, ImageView buttonVideo,
      ConstraintLayout clVote, LinearLayout consoleLayout, TextView countTv,
      AitEditText editContent, EditTextTitle editTitle, ImageView iconCircle, ImageView iconSex,
      ImageView ivBackground, ImageView ivVideoClose, ImageView ivVideoView, ImageView ivVoteClose,
      View line1, ImageView linkClose, ConstraintLayout linkContainer, ImageView linkImage,
      TextView linkTitle, TextView linkUrl, ImageView linkVideoPlay, TextView local,
      LinearLayout locationLayout, NestedScrollView nestedScrollView, RecyclerView rlvVote,
      RecyclerView rv, LinearLayout titleLayout, Toolbar toolbar, TextView toolbarTitle,
      TextView tvBtn, TextView tvMsg, TextView tvTitle, TextView tvTitleIcon, TextView txtPublish,
      TextView type, LinearLayout typeLayout, ConstraintLayout videoLayout, TextView videoTime,
      ViewStubProxy vsInsertLink) {
    // The base class receives the component, the root and the count of observed local fields
    // before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanelLayout = bottomPanelLayout;
    this.buttonImage = buttonImage;
    this.buttonPostImage = buttonPostImage;
    this.buttonPostLink = buttonPostLink;
    this.buttonPostSignUp = buttonPostSignUp;
    this.buttonPostText = buttonPostText;
    this.buttonTalk = buttonTalk;
    this.buttonVideo = buttonVideo;
    this.clVote = clVote;
    this.consoleLayout = consoleLayout;
    this.countTv = countTv;
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.iconCircle = iconCircle;
    this.iconSex = iconSex;
    this.ivBackground = ivBackground;
    this.ivVideoClose = ivVideoClose;
    this.ivVideoView = ivVideoView;
    this.ivVoteClose = ivVoteClose;
    this.line1 = line1;
    this.linkClose = linkClose;
    this.linkContainer = linkContainer;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
    this.linkUrl = linkUrl;
    this.linkVideoPlay = linkVideoPlay;
    this.local = local;
    this.locationLayout = locationLayout;
    this.nestedScrollView = nestedScrollView;
    this.rlvVote = rlvVote;
    this.rv = rv;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBtn = tvBtn;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.tvTitleIcon = tvTitleIcon;
    this.txtPublish = txtPublish;
    this.type = type;
    this.typeLayout = typeLayout;
    this.videoLayout = videoLayout;
    this.videoTime = videoTime;
    this.vsInsertLink = vsInsertLink;
  }

  @NonNull
  public static ActivityCommunityPostPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityPostPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource under root. attachToRoot decides whether
    // the new views are added to root or root only supplies layout parameters.
    return ViewDataBinding.<ActivityCommunityPostPublicBinding>inflateInternal(inflater, R.layout.activity_community_post_public, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityPostPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityPostPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the layout is inflated standalone. By
    // LayoutInflater rules, the root element's layout parameters from its parent are then not
    // applied.
    return ViewDataBinding.<ActivityCommunityPostPublicBinding>inflateInternal(inflater, R.layout.activity_community_post_public, null, false, component);
  }

  public static ActivityCommunityPostPublicBinding bind(@NonNull View view) {
    // Binds views that already exist, such as ones set by an activity, instead of inflating new
    // ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityPostPublicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind method returning the binding class registered for this
    // layout ID. The view passed in should therefore be the root of this layout.
    return (ActivityCommunityPostPublicBinding)bind(component, view, R.layout.activity_community_post_public);
  }
}
