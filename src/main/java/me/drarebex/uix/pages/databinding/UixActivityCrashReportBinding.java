/*
 * Wraps the crash-report screen's layout, holding its LinearLayout root and five child views as
 * typed fields. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * child by resource ID and only then calls the private constructor, so every instance comes from
 * bind with all fields set. A missing child stops binding with a NullPointerException naming it.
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
import me.drarebex.uix.widget.button.NormalButton;
import me.drarebex.uix.widget.text.NormalTextView;

/**
 * Binding for R.layout.uix_activity_crash_report.
 */
public final class UixActivityCrashReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout whose root is another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalButton btnLog;

  @NonNull
  public final NormalButton btnRestart;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final NormalTextView tvContent;

  @NonNull
  public final NormalTextView tvTitle;

  private UixActivityCrashReportBinding(@NonNull LinearLayout rootView,
      @NonNull NormalButton btnLog, @NonNull NormalButton btnRestart,
      @NonNull AppCompatImageView iv, @NonNull NormalTextView tvContent,
      @NonNull NormalTextView tvTitle) {
    this.rootView = rootView;
    this.btnLog = btnLog;
    this.btnRestart = btnRestart;
    this.iv = iv;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UixActivityCrashReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixActivityCrashReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent only supplies layout params. Attaching happens below, which
    // keeps bind working on the layout's own root instead of on parent.
    View root = inflater.inflate(R.layout.uix_activity_crash_report, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixActivityCrashReportBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the first missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.btnLog;
      missingId = "btnLog";
      NormalButton btnLog = rootView.findViewById(id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      missingId = "btnRestart";
      NormalButton btnRestart = rootView.findViewById(id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.iv;
      missingId = "iv";
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvContent;
      missingId = "tvContent";
      NormalTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      NormalTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UixActivityCrashReportBinding((LinearLayout) rootView, btnLog, btnRestart, iv,
          tvContent, tvTitle);
    }
    // Reached only by a break: if btnLog is found but btnRestart is not, the message reads
    // "Missing required view with ID: btnRestart".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
