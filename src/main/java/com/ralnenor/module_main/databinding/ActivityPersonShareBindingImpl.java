/*
 * Finds the views of activity_person_share and hands them to ActivityPersonShareBinding. A static
 * table maps 19 view ids to slots, and mapBindings fills a 20-slot array with the root
 * LinearLayout in slot 0 and the rest by id. The private constructor then casts each slot to its
 * field type. No variables or observables exist, so the only state is a dirty flag under the
 * object's lock: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityPersonShareBindingImpl extends ActivityPersonShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers fixed here must match the indices read in the private constructor; clTarget
        // is slot 1, so bindings[1] becomes the clTarget ConstraintLayout.
        sViewsWithIds.put(R.id.clTarget, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvCertification, 4);
        sViewsWithIds.put(R.id.tvFollow, 5);
        sViewsWithIds.put(R.id.tvFans, 6);
        sViewsWithIds.put(R.id.tvLike, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.ivTopDes, 9);
        sViewsWithIds.put(R.id.tvDesc, 10);
        sViewsWithIds.put(R.id.ivBottomDes, 11);
        sViewsWithIds.put(R.id.clLogo, 12);
        sViewsWithIds.put(R.id.ivLogo, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
        sViewsWithIds.put(R.id.tvDes, 15);
        sViewsWithIds.put(R.id.ivScan, 16);
        sViewsWithIds.put(R.id.textview, 17);
        sViewsWithIds.put(R.id.rvItem, 18);
        sViewsWithIds.put(R.id.btnCancel, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPersonShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers the root in slot 0 plus the ids in slots 1 to 19; sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPersonShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: btnCancel is the first view
        // passed but reads slot 19, while tvName reads slot 3. A view of another class under one
        // of these ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (me.drarebex.uix.widget.image.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (com.ralnenor.module_main.widget.FollowNumVerticalView) bindings[6]
            , (com.ralnenor.module_main.widget.FollowNumVerticalView) bindings[5]
            , (com.ralnenor.module_main.widget.FollowNumVerticalView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            );
        // The root is kept in a private field because the parent has no field for it. Its tag is
        // cleared before setRootTag records this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings returns true until the first
        // executeBindings.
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
        // No variables are declared, so every id is accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the 0 passed to the parent means no observables are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view property is set from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
