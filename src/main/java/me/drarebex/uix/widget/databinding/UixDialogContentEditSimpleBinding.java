/*
 * Binds the simple edit dialog content, a LinearLayout root with a ClearEditText, a TextView and a
 * plain View. inflate delegates to bind, which finds et, tv and v in that order and constructs the
 * instance only when all three exist. Otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package me.drarebex.uix.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.drarebex.uix.widget.R;
import me.drarebex.uix.widget.text.ClearEditText;

/**
 * Binding for R.layout.uix_dialog_content_edit_simple.
 */
public final class UixDialogContentEditSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText et;

  @NonNull
  public final TextView tv;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.v, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View v;

  private UixDialogContentEditSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText et, @NonNull TextView tv, @NonNull View v) {
    this.rootView = rootView;
    this.et = et;
    this.tv = tv;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UixDialogContentEditSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixDialogContentEditSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build the root's layout params; attaching, if
    // requested, is done separately below.
    View root = inflater.inflate(R.layout.uix_dialog_content_edit_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixDialogContentEditSimpleBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the first missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.et;
      missingId = "et";
      ClearEditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv;
      missingId = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.v;
      missingId = "v";
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout makes this cast throw ClassCastException, even
      // when all three children were found.
      return new UixDialogContentEditSimpleBinding((LinearLayout) rootView, et, tv, v);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
