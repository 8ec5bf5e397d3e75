/*
 * Binds the simple dialog content layout, whose root is itself an AppCompatTextView. bind looks up
 * tv under that root and, if it is found, stores root and tv; otherwise it throws a
 * NullPointerException naming tv.
 */
package me.drarebex.uix.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import me.drarebex.uix.widget.R;

/**
 * Binding for R.layout.uix_dialog_content_simple.
 */
public final class UixDialogContentSimpleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The root is a text view, not a ViewGroup, so findViewById can match only the root itself. When
   * bind succeeds, tv and getRoot() are the same object.
   */
  @NonNull
  public final AppCompatTextView tv;

  private UixDialogContentSimpleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UixDialogContentSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixDialogContentSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the text view itself rather than parent.
    View root = inflater.inflate(R.layout.uix_dialog_content_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixDialogContentSimpleBinding bind(@NonNull View rootView) {
    // The view's name is recorded before its lookup so it can be reported when missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv;
      missingId = "tv";
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Casting the root to AppCompatTextView throws ClassCastException if the layout's root is
      // another class.
      return new UixDialogContentSimpleBinding((AppCompatTextView) rootView, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
