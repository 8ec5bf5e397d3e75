/*
 * Binds the address dialog content: a LinearLayout root holding three RecyclerViews and three text
 * views, paired by area, city and province. Both inflate overloads end in bind, which looks up the
 * six children in a fixed order: the three lists first, then the three labels. It passes them with
 * the cast root to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException carrying the name of the first absent view, and no binding object is
 * created.
 */
package me.drarebex.uix.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import me.drarebex.uix.widget.R;

/**
 * Binding for R.layout.uix_dialog_content_address.
 */
public final class UixDialogContentAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other five view fields are final, assigned once in the constructor, and read
   * directly by callers.
   */
  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final RecyclerView rvProvince;

  @NonNull
  public final AppCompatTextView tvArea;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvProvince;

  private UixDialogContentAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvArea, @NonNull RecyclerView rvCity, @NonNull RecyclerView rvProvince,
      @NonNull AppCompatTextView tvArea, @NonNull AppCompatTextView tvCity,
      @NonNull AppCompatTextView tvProvince) {
    this.rootView = rootView;
    this.rvArea = rvArea;
    this.rvCity = rvCity;
    this.rvProvince = rvProvince;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UixDialogContentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UixDialogContentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false regardless of attachToParent, so the inflater returns the
    // layout's root, not parent, and bind can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.uix_dialog_content_address, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, addView throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UixDialogContentAddressBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so the first missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_area;
      missingId = "rvArea";
      RecyclerView rvArea = rootView.findViewById(id);
      if (rvArea == null) {
        break missingId;
      }

      id = R.id.rv_city;
      missingId = "rvCity";
      RecyclerView rvCity = rootView.findViewById(id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.rv_province;
      missingId = "rvProvince";
      RecyclerView rvProvince = rootView.findViewById(id);
      if (rvProvince == null) {
        break missingId;
      }

      id = R.id.tv_area;
      missingId = "tvArea";
      AppCompatTextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_city;
      missingId = "tvCity";
      AppCompatTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_province;
      missingId = "tvProvince";
      AppCompatTextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      return new UixDialogContentAddressBinding((LinearLayout) rootView, rvArea, rvCity, rvProvince,
          tvArea, tvCity, tvProvince);
    }
    // For instance, a layout missing both rv_city and tv_area reports only rvCity, because the
    // lists are checked before the labels.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
