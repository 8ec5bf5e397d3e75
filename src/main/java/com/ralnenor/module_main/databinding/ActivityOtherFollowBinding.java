/*
 * Exposes the follow-list screen's SmartRefreshLayout and RecyclerView as final fields and offers
 * static factories that build the binding. inflate creates a new view tree from
 * activity_other_follow through inflateInternal, while bind wraps a view that is already inflated.
 * Each overload without a component argument passes DataBindingUtil's default component to the
 * deprecated overload that takes one.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityOtherFollowBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refresh;
    @NonNull
    public final RecyclerView rvFollowList;
    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the implementation passes 0 because
     * nothing in the layout is observed.
     */
    protected ActivityOtherFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout refresh
        , RecyclerView rvFollowList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refresh = refresh;
        this.rvFollowList = rvFollowList;
    }
    @NonNull
    public static ActivityOtherFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOtherFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the new views are added to root; when it is false, root only
        // supplies layout parameters and may be null.
        return (ActivityOtherFollowBinding)ViewDataBinding.<ActivityOtherFollowBinding>inflateInternal(inflater, R.layout.activity_other_follow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOtherFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOtherFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the returned views are not attached to anything and get no
        // parent layout parameters.
        return (ActivityOtherFollowBinding)ViewDataBinding.<ActivityOtherFollowBinding>inflateInternal(inflater, R.layout.activity_other_follow, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityOtherFollowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOtherFollowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build for view; the cast narrows its
        // general result to this type.
        return (ActivityOtherFollowBinding)bind(bindingComponent, view, R.layout.activity_other_follow);
    }
}
