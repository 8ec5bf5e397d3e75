/*
 * Binds the simple list dialog content, a LinearLayout root with a single RecyclerView. inflate
 * builds the tree and hands it to bind. bind looks up rv by ID and either wraps root and list in a
 * new instance or throws a NullPointerException naming rv.
 */
package me.drarebex.uix.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import me.drarebex.uix.widget.R;

/**
 * Binding for R.layout.uix_dialog_content_list_simple.
 */
public final class UixDialogContentListSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor from bind's lookup, which searches the root and its descendants.
   */
  @NonNull
  public final RecyclerView rv;

  private UixDialogContentListSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UixDialogContentListSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixDialogContentListSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uix_dialog_content_list_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixDialogContentListSimpleBinding bind(@NonNull View rootView) {
    // The view's name is recorded before its lookup so it can be reported when missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv;
      missingId = "rv";
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast only after rv is found, so a missing list is reported before any wrong
      // root class is detected.
      return new UixDialogContentListSimpleBinding((LinearLayout) rootView, rv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
