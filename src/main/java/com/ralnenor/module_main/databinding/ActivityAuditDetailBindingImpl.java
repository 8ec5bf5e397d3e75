/*
 * Concrete binding for the audit detail layout: a static table gives each id-bearing view a slot,
 * ViewDataBinding.mapBindings walks the inflated tree to fill a 27-entry array, and the
 * constructor hands the views to the parent in field order. The layout binds no variables or
 * expressions, so the binding cycle reduces to one dirty flag. The constructor marks it dirty and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports true between those
 * two points.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityAuditDetailBindingImpl extends ActivityAuditDetailBinding  {

    /**
     * No included layouts, so mapBindings has nothing nested to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array; index 0 is kept for the root, so the
     * ids start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.collapsingLayout, 3);
        sViewsWithIds.put(R.id.tvAuditTitle, 4);
        sViewsWithIds.put(R.id.tvAuditLevel, 5);
        sViewsWithIds.put(R.id.tvAuditTime, 6);
        sViewsWithIds.put(R.id.tvAuditAuthor, 7);
        sViewsWithIds.put(R.id.tvAuditStatus, 8);
        sViewsWithIds.put(R.id.tvCoverTitle, 9);
        sViewsWithIds.put(R.id.llCover, 10);
        sViewsWithIds.put(R.id.ivCoverItem1, 11);
        sViewsWithIds.put(R.id.ivCoverItem2, 12);
        sViewsWithIds.put(R.id.ivCoverItem3, 13);
        sViewsWithIds.put(R.id.flAuditFragment, 14);
        sViewsWithIds.put(R.id.tvAuditAbstract, 15);
        sViewsWithIds.put(R.id.llWeb, 16);
        sViewsWithIds.put(R.id.rlTopBar, 17);
        // Snake-case ids still reach the camelCase fields: slot 18 is passed to the constructor
        // below as imgNavBack.
        sViewsWithIds.put(R.id.img_nav_back, 18);
        sViewsWithIds.put(R.id.tv_nav_title, 19);
        sViewsWithIds.put(R.id.tv_title_right, 20);
        sViewsWithIds.put(R.id.llTab, 21);
        sViewsWithIds.put(R.id.tabLayout, 22);
        sViewsWithIds.put(R.id.cbAudit, 23);
        sViewsWithIds.put(R.id.cbAuditText, 24);
        sViewsWithIds.put(R.id.vpAudit, 25);
        sViewsWithIds.put(R.id.fullVideo, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 27 slots cover index 0 for the root plus the 26 ids mapped above.
     */
    public ActivityAuditDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityAuditDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type and passed in the parent's alphabetical order; for
        // example R.id.tvAuditTitle was mapped to slot 4, so bindings[4] becomes the tvAuditTitle
        // argument. A view of another type at that id would fail its cast with ClassCastException
        // here. The 0 tells the base class there are no observable local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.CheckBox) bindings[23]
            , (TextView) bindings[24]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.google.android.material.tabs.TabLayout) bindings[22]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            );
        // Slot 0 holds the root FrameLayout, which has no public field; its tag is cleared once
        // mapping is done.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that binding the same view again returns this
        // instance instead of building a new one.
        setRootTag(root);
        // Sets the dirty flag and schedules the first, empty, binding pass, so hasPendingBindings
        // is true right after construction.
        invalidateAll();
    }

    /**
     * Sets a single dirty bit under the object lock, then asks the base class to schedule
     * executeBindings; the lock orders this write with the read in hasPendingBindings and the
     * clear in executeBindings.
     */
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
}
