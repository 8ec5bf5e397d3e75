/*
 * Binds the custom list dialog content: a FrameLayout root holding a container FrameLayout and an
 * EmptySupportRecyclerView. inflate builds the tree and forwards it to bind, which locates
 * flContainer and then rv by ID. It builds the instance only if both are present, throwing a
 * NullPointerException that names the first missing one.
 */
package me.drarebex.uix.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.drarebex.uix.widget.R;
import me.drarebex.uix.widget.rv.EmptySupportRecyclerView;

/**
 * Binding for R.layout.uix_dialog_content_list_custom.
 */
public final class UixDialogContentListCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Declared as EmptySupportRecyclerView, so the view found under R.id.rv must be of that class;
   * findViewById's generic result is cast to it on assignment in bind.
   */
  @NonNull
  public final EmptySupportRecyclerView rv;

  private UixDialogContentListCustomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull EmptySupportRecyclerView rv) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UixDialogContentListCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixDialogContentListCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; attaching, if asked
    // for, follows.
    View root = inflater.inflate(R.layout.uix_dialog_content_list_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixDialogContentListCustomBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the first missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_container;
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rv;
      missingId = "rv";
      EmptySupportRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      return new UixDialogContentListCustomBinding((FrameLayout) rootView, flContainer, rv);
    }
    // Example: if fl_container is absent, rv is never looked up and the message reads "Missing
    // required view with ID: flContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
