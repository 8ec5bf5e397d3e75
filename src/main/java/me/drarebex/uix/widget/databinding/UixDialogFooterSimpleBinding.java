/*
 * Binds the simple dialog footer layout: a LinearLayout root with three text views named left,
 * middle and right, plus three plain views h, v1 and v2. inflate builds the tree and passes it to
 * bind. bind resolves the six children in declaration order and only then casts the root and calls
 * the constructor. The first child not found stops binding with a NullPointerException carrying
 * its field name.
 */
package me.drarebex.uix.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.drarebex.uix.widget.R;
import me.drarebex.uix.widget.text.NormalTextView;

/**
 * Binding for R.layout.uix_dialog_footer_simple.
 */
public final class UixDialogFooterSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * h, v1 and v2 are held as plain View, so any view class under those IDs binds, and callers see
   * only View methods.
   */
  @NonNull
  public final View h;

  @NonNull
  public final NormalTextView tvLeft;

  @NonNull
  public final NormalTextView tvMiddle;

  @NonNull
  public final NormalTextView tvRight;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Private; bind is the one caller, and it passes only views it has already checked for null.
   */
  private UixDialogFooterSimpleBinding(@NonNull LinearLayout rootView, @NonNull View h,
      @NonNull NormalTextView tvLeft, @NonNull NormalTextView tvMiddle,
      @NonNull NormalTextView tvRight, @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.h = h;
    this.tvLeft = tvLeft;
    this.tvMiddle = tvMiddle;
    this.tvRight = tvRight;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UixDialogFooterSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixDialogFooterSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uix_dialog_footer_simple, parent, false);
    // parent has to be non-null here, since addView is called on it whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixDialogFooterSimpleBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the first missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.h;
      missingId = "h";
      View h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tv_left;
      missingId = "tvLeft";
      NormalTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      missingId = "tvMiddle";
      NormalTextView tvMiddle = rootView.findViewById(id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      missingId = "tvRight";
      NormalTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.v1;
      missingId = "v1";
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      missingId = "v2";
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      return new UixDialogFooterSimpleBinding((LinearLayout) rootView, h, tvLeft, tvMiddle, tvRight,
          v1, v2);
    }
    // Worked case: if h, tvLeft, tvMiddle and tvRight are found but v1 is not, v2 is never looked
    // up and the message ends "ID: v1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
