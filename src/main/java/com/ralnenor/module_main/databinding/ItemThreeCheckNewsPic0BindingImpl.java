/*
 * Ties the views of one item layout to a binding object by view id. A static table gives each id a
 * slot, and the public constructor has the data binding runtime walk the root view into an array
 * of that size. The private constructor casts each slot and passes them to the parent constructor.
 * No variables or observed fields are bound, so the dirty flag only marks that a rebind was asked
 * for, and executeBindings just clears it.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ItemThreeCheckNewsPic0BindingImpl extends ItemThreeCheckNewsPic0Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root layout, so the ten ids here take slots 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_title, 1);
        sViewsWithIds.put(R.id.llCreateInfo, 2);
        sViewsWithIds.put(R.id.tvPublishUser, 3);
        sViewsWithIds.put(R.id.tvChannel, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.ll, 6);
        sViewsWithIds.put(R.id.tvLevel, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.tvUserName, 9);
        sViewsWithIds.put(R.id.tvStatus, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemThreeCheckNewsPic0BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 must cover the highest slot in the table (10) plus the root's slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemThreeCheckNewsPic0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no local fields are observed. The casts read slots from the table, for
        // example line from slot 5 and tvStatus from slot 10, and they must follow the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag stores this binding on the root
        // view so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every bit of mDirtyFlags, and it narrows
        // the flags to the single bit 0x1 before scheduling the first pass.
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
        // The flags are read under the same lock that invalidateAll and executeBindings write them
        // with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // It returns true for any id and stores nothing, since this binding has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is clearing the flags, and that is what makes hasPendingBindings return
        // false once the scheduled pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
