/*
 * Connects the fourteen id-bearing views of the three-picture item layout to its binding. The
 * static id table tells the data binding runtime which slot each view found under the root goes
 * into. The constructor casts those slots into the parent's fields and stores the root
 * ConstraintLayout separately. No variables or fields are observed, so the dirty flag only records
 * that a pass is pending, and executeBindings resets it.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ItemThreeCheckNewsPic3BindingImpl extends ItemThreeCheckNewsPic3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 to 14 in the layout's view order, and the root fills slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_title, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.news_pic, 3);
        sViewsWithIds.put(R.id.news_pic2, 4);
        sViewsWithIds.put(R.id.news_pic3, 5);
        sViewsWithIds.put(R.id.llCreateInfo, 6);
        sViewsWithIds.put(R.id.tvPublishUser, 7);
        sViewsWithIds.put(R.id.tvChannel, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.ll, 10);
        sViewsWithIds.put(R.id.tvLevel, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(R.id.tvUserName, 13);
        sViewsWithIds.put(R.id.tvStatus, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemThreeCheckNewsPic3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 15 is the highest slot, 14 for tvStatus, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemThreeCheckNewsPic3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical order, so the slots jump around. cardView
        // is slot 2, the three image views are slots 3 to 5, and newsTitle is slot 1.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (View) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and then setRootTag records this binding on the root view, so
        // the binding can be found from it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has filled every bit, leaving only 0x1 set, and
        // then it requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is only scheduled here, and executeBindings runs later to clear the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true between invalidateAll and the next executeBindings, and false
            // afterwards because nothing else sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // It accepts any id and reports success without storing anything, since the class declares
        // no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because the local field count is 0, no observable is registered, and this has nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is all the pass does, because the layout has no expressions to
        // evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
