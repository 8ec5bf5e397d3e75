/*
 * Concrete binding for the follow-news bottom row. It maps the root ConstraintLayout, three
 * guidelines and four texts by id, passes them to the abstract binding and tracks only a
 * dirty-flag word. There are no variables or observable fields, so executeBindings only clears the
 * flags that invalidateAll set.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemHomeFollowNewsBottomBindingImpl extends ItemHomeFollowNewsBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and the guidelines fill slots 1 to 3. Share, comment, likes and mark then
     * take slots 4 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
        sViewsWithIds.put(R.id.tvShare, 4);
        sViewsWithIds.put(R.id.tvComment, 5);
        sViewsWithIds.put(R.id.tvLikes, 6);
        sViewsWithIds.put(R.id.tvMark, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeFollowNewsBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeFollowNewsBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: comment, likes and mark come from slots 5, 6
        // and 7, and share from slot 4. Any change to the id table must be mirrored in these
        // casts.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, after which setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind.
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
            // Returns true while invalidateAll's bit is still set, that is, until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id is accepted and ignored, and true is always returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so no change is ever reported.
     */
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
}
