/*
 * Gives typed access to the pay manager screen's views, a Toolbar and seven TextViews. The views
 * arrive through the protected constructor from the implementing subclass and are kept in final
 * fields. Callers create the binding with the static inflate factories for activity_pay_manager,
 * or wrap an existing view with bind. Each factory without a component argument delegates to its
 * deprecated counterpart with DataBindingUtil's default component.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public abstract class ActivityPayManagerBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    /**
     * All seven text fields share the TextView type, so a wrong argument order in a subclass
     * constructor call compiles and binds the wrong view to a name.
     */
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvBank;
    @NonNull
    public final TextView tvBankHint;
    @NonNull
    public final TextView tvIDHint;
    @NonNull
    public final TextView tvIDVer;
    @NonNull
    public final TextView tvMyAppreciation;
    @NonNull
    public final TextView tvTransactions;
    /**
     * _localFieldCount is handed to ViewDataBinding unchanged; the views follow in alphabetical
     * field order.
     */
    protected ActivityPayManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , TextView toolbarTitle
        , TextView tvBank
        , TextView tvBankHint
        , TextView tvIDHint
        , TextView tvIDVer
        , TextView tvMyAppreciation
        , TextView tvTransactions
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvBank = tvBank;
        this.tvBankHint = tvBankHint;
        this.tvIDHint = tvIDHint;
        this.tvIDVer = tvIDVer;
        this.tvMyAppreciation = tvMyAppreciation;
        this.tvTransactions = tvTransactions;
    }
    @NonNull
    public static ActivityPayManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPayManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root gets the new views only when attachToRoot is true; when it is false, root may be
        // null and at most supplies layout parameters.
        return (ActivityPayManagerBinding)ViewDataBinding.<ActivityPayManagerBinding>inflateInternal(inflater, R.layout.activity_pay_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPayManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPayManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false leave the returned root detached and without parent layout
        // parameters.
        return (ActivityPayManagerBinding)ViewDataBinding.<ActivityPayManagerBinding>inflateInternal(inflater, R.layout.activity_pay_manager, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPayManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPayManagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build for view, and the cast narrows
        // its result to this class.
        return (ActivityPayManagerBinding)bind(bindingComponent, view, R.layout.activity_pay_manager);
    }
}
