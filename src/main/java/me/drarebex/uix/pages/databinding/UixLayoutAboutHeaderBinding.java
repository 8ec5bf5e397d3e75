/*
 * Binds the about-page header layout: a LinearLayout root with an icon, an inner LinearLayout and
 * three text views. inflate produces the detached view tree, optionally adds it to a parent, and
 * hands it to bind. bind finds the five children by ID, casts the root, and keeps them all in
 * public final fields for callers to read. Binding fails with a NullPointerException naming the
 * first missing child.
 */
package me.drarebex.uix.pages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import me.drarebex.uix.pages.R;
import me.drarebex.uix.widget.text.NormalTextView;

/**
 * Binding for R.layout.uix_layout_about_header.
 */
public final class UixLayoutAboutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final NormalTextView tvNewerVersion;

  @NonNull
  public final NormalTextView tvSlogan;

  @NonNull
  public final NormalTextView tvVersion;

  /**
   * Private, so instances exist only through bind, which supplies non-null views for every
   * argument.
   */
  private UixLayoutAboutHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llHeader,
      @NonNull NormalTextView tvNewerVersion, @NonNull NormalTextView tvSlogan,
      @NonNull NormalTextView tvVersion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llHeader = llHeader;
    this.tvNewerVersion = tvNewerVersion;
    this.tvSlogan = tvSlogan;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UixLayoutAboutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated header has no layout params from a container and is left
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixLayoutAboutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uix_layout_about_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixLayoutAboutHeaderBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the first missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_icon;
      missingId = "ivIcon";
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_header;
      // llHeader is found by R.id.ll_header; findViewById also tests the root, so a root carrying
      // that ID would make llHeader the root object.
      missingId = "llHeader";
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_newer_version;
      missingId = "tvNewerVersion";
      NormalTextView tvNewerVersion = rootView.findViewById(id);
      if (tvNewerVersion == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      missingId = "tvSlogan";
      NormalTextView tvSlogan = rootView.findViewById(id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_version;
      missingId = "tvVersion";
      NormalTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new UixLayoutAboutHeaderBinding((LinearLayout) rootView, ivIcon, llHeader,
          tvNewerVersion, tvSlogan, tvVersion);
    }
    // Example: with iv_icon and ll_header present but tv_newer_version absent, the checks stop
    // before tv_slogan and the message ends in tvNewerVersion.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
