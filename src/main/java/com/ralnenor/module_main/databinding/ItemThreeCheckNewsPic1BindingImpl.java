/*
 * Links the eleven id-bearing views of the single-picture item layout to its binding. A static id
 * table drives the data binding runtime's walk of the root view, and the constructor casts the
 * slots it fills into the parent's fields. No variables or observed fields are involved, so the
 * dirty flag only records a pending rebind, and executeBindings clears it without touching any
 * view.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ItemThreeCheckNewsPic1BindingImpl extends ItemThreeCheckNewsPic1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers run from 1 to 11 in the layout's order, and slot 0 is reserved for the root
     * ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_pic, 1);
        sViewsWithIds.put(R.id.ivPlay, 2);
        sViewsWithIds.put(R.id.news_title, 3);
        sViewsWithIds.put(R.id.tvPublishUser, 4);
        sViewsWithIds.put(R.id.tvChannel, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.ll, 7);
        sViewsWithIds.put(R.id.tvLevel, 8);
        sViewsWithIds.put(R.id.tvTime, 9);
        sViewsWithIds.put(R.id.tvUserName, 10);
        sViewsWithIds.put(R.id.tvStatus, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemThreeCheckNewsPic1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 is one more than the highest slot, 11 for tvStatus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemThreeCheckNewsPic1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, so slots are picked out
        // of sequence. ivPlay comes first from slot 2, newsPic from slot 1, and tvStatus from slot
        // 11.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (View) bindings[6]
            , (LinearLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After the root's tag is cleared, setRootTag attaches this binding to the root so it can
        // be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this binding has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result stays true from invalidateAll until executeBindings has reset the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // It returns true whatever the id and keeps no value, since there are no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, because the constructor passed a count of 0, so this never
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because no expression updates any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
