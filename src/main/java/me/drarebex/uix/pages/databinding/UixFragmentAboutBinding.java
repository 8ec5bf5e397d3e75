/*
 * Binds the about fragment's layout, whose FrameLayout root contains a CoordinatorLayout, an inner
 * FrameLayout, two image views, a RecyclerView, a Toolbar and a title text view. Callers inflate
 * through either inflate method or pass an existing tree to bind. bind resolves the seven children
 * in a fixed order, from cl to tvTitle, and creates the instance only once all are found; the
 * first absent child ends binding with a NullPointerException.
 */
package me.drarebex.uix.pages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.drarebex.uix.pages.R;
import me.drarebex.uix.widget.text.NormalTextView;

/**
 * Binding for R.layout.uix_fragment_about.
 */
public final class UixFragmentAboutBinding implements ViewBinding {
  /**
   * The root passed to bind. fl is a separate lookup by R.id.fl, and since findViewById also tests
   * the view it is called on, fl is the root itself only if the root carries that ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NormalTextView tvTitle;

  private UixFragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout cl,
      @NonNull FrameLayout fl, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull RecyclerView rv, @NonNull Toolbar toolbar,
      @NonNull NormalTextView tvTitle) {
    this.rootView = rootView;
    this.cl = cl;
    this.fl = fl;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UixFragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached anywhere, and its root
    // lacks parent-derived layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixFragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uix_fragment_about, parent, false);
    if (attachToParent) {
      // Adding here rather than through the inflater keeps root pointing at the inflated
      // FrameLayout. With parent null and attachToParent true this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixFragmentAboutBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the first missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl;
      missingId = "cl";
      CoordinatorLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.fl;
      missingId = "fl";
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_left;
      missingId = "ivLeft";
      AppCompatImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      missingId = "ivRight";
      AppCompatImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rv;
      missingId = "rv";
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // This is the last check, so a missing tv_title is reported only when the six views before
      // it exist; otherwise an earlier name appears in the message.
      missingId = "tvTitle";
      NormalTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UixFragmentAboutBinding((FrameLayout) rootView, cl, fl, ivLeft, ivRight, rv,
          toolbar, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
