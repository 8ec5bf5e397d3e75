/*
 * Completes the community selection binding by searching the inflated tree once, keeping the root
 * LinearLayout and six views found by id. No variables or observed fields exist, so onFieldChange
 * always returns false, and executeBindings only clears mDirtyFlags. Setting the flag in
 * invalidateAll and then calling requestRebind schedules that clearing pass; hasPendingBindings
 * reports true until it runs.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;

public class ActivitySelectCommunityBindingImpl extends ActivitySelectCommunityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow tree order, after the root in slot 0. For example, R.id.img_back
        // goes to slot 1, which the constructor casts to ImageView for imgBack, and R.id.tv_title
        // goes to slot 2, which becomes tvTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_create, 3);
        sViewsWithIds.put(R.id.layoutMain, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 7 slots: the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the base class watches no observable fields for this
        // binding.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TabLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ViewPager) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after binding has read it, then setRootTag links the root view
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
