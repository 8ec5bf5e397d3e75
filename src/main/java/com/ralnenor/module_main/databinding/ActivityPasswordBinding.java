/*
 * Gives typed access to the password screen's views: a title, a description, two EditText fields
 * with a divider View for each, and a LoadingButton. The implementation supplies them through the
 * protected constructor and they stay in final fields. Callers use the static inflate factories to
 * build activity_password, or bind to wrap a view already built from it. Overloads without a
 * component argument fall back to DataBindingUtil's default component.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

import me.drarebex.uix.widget.button.LoadingButton;

public abstract class ActivityPasswordBinding extends ViewDataBinding {
    @NonNull
    public final LoadingButton btn;
    /**
     * etPassword1 and etPassword2 share a type, so swapping them in the constructor call would
     * compile and exchange the two fields without any error.
     */
    @NonNull
    public final EditText etPassword1;
    @NonNull
    public final EditText etPassword2;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final TextView tvPasswordDesc;
    @NonNull
    public final TextView tvTitle;
    /**
     * Parameters are in alphabetical field order; the implementation fills them, in this order,
     * from slots 7, 3, 5, 4, 6, 2 and 1.
     */
    protected ActivityPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingButton btn
        , EditText etPassword1
        , EditText etPassword2
        , View line1
        , View line2
        , TextView tvPasswordDesc
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.etPassword1 = etPassword1;
        this.etPassword2 = etPassword2;
        this.line1 = line1;
        this.line2 = line2;
        this.tvPasswordDesc = tvPasswordDesc;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller must attach
        // the returned root itself.
        return (ActivityPasswordBinding)ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityPasswordBinding)ViewDataBinding.<ActivityPasswordBinding>inflateInternal(inflater, R.layout.activity_password, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bind uses the layout id to choose which binding the library builds for view.
        return (ActivityPasswordBinding)bind(bindingComponent, view, R.layout.activity_password);
    }
}
