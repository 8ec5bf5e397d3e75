/*
 * Binds the rating dialog content layout: a LinearLayout root holding an image view and a
 * RatingBar. Inflation goes through bind, which fetches both children by ID and builds the
 * instance only when neither lookup returns null. Otherwise it throws a NullPointerException
 * naming the first one missing.
 */
package me.drarebex.uix.pages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import me.drarebex.uix.pages.R;

/**
 * Binding for R.layout.uix_dialog_content_rating.
 */
public final class UixDialogContentRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFacial;

  @NonNull
  public final RatingBar rb;

  private UixDialogContentRatingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFacial, @NonNull RatingBar rb) {
    this.rootView = rootView;
    this.ivFacial = ivFacial;
    this.rb = rb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UixDialogContentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixDialogContentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout params; attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.uix_dialog_content_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixDialogContentRatingBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the first missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_facial;
      // The reported name is the field name, not the resource name: a layout without
      // R.id.iv_facial yields "Missing required view with ID: ivFacial".
      missingId = "ivFacial";
      AppCompatImageView ivFacial = rootView.findViewById(id);
      if (ivFacial == null) {
        break missingId;
      }

      id = R.id.rb;
      missingId = "rb";
      RatingBar rb = rootView.findViewById(id);
      if (rb == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new UixDialogContentRatingBinding((LinearLayout) rootView, ivFacial, rb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
