/*
 * Resolves activity_personal_page into the 20 fields of ActivityPersonalPageBinding. A static
 * table maps 19 view ids to slots 1 to 19, and mapBindings walks the tree into a 20-slot array.
 * The private constructor casts each slot to its field type. The CoordinatorLayout root in slot 0
 * becomes the parent's cl field, so no private root field is kept. With no variables or
 * observables, the only state is a lock-guarded dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityPersonalPageBindingImpl extends ActivityPersonalPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // appBarLayout takes slot 1 and viewPager slot 19; the private constructor reads exactly
        // these indices.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingLayout, 2);
        sViewsWithIds.put(R.id.clInfo, 3);
        sViewsWithIds.put(R.id.ivBg, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.tvCertification, 7);
        sViewsWithIds.put(R.id.tvFollowAction, 8);
        sViewsWithIds.put(R.id.tvFollow, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.tvFans, 11);
        sViewsWithIds.put(R.id.line2, 12);
        sViewsWithIds.put(R.id.tvLikes, 13);
        sViewsWithIds.put(R.id.tvDescription, 14);
        sViewsWithIds.put(R.id.viewBgToolbar, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.tvNameTop, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.viewPager, 19);
    }

    public ActivityPersonalPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings places each view it finds in its slot from sViewsWithIds. sIncludes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: cl is the second argument and reads slot 0,
        // while tvName reads slot 6. Each cast throws ClassCastException if the view under that id
        // has another class.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView) bindings[14]
            , (com.ralnenor.module_main.widget.FollowNumHorizontalView) bindings[11]
            , (com.ralnenor.module_main.widget.FollowNumHorizontalView) bindings[9]
            , (com.ralnenor.module_main.widget.PersonalFollowBlackTextView) bindings[8]
            , (com.ralnenor.module_main.widget.FollowNumHorizontalView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            );
        // The root's tag is cleared through cl because the root is a parent field here; setRootTag
        // then records this binding on root.
        this.cl.setTag(null);
        setRootTag(root);
        // Sets the flag, so the binding stays pending until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag; any nonzero value means a rebind is pending.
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
        // The layout has no variables, so any id returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the 0 given to the parent leaves no observable fields to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because no view is set from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
