/*
 * Builds the concrete binding for activity_news_dialog_share. The public constructor has
 * ViewDataBinding.mapBindings walk the root view and drop each view whose id is listed in
 * sViewsWithIds into a ten-slot array at its mapped index, with the root in slot 0. The private
 * constructor then casts each slot into the parent's fields. The layout binds no expressions, so
 * the dirty-flag cycle only records that a rebind was requested, and executeBindings simply clears
 * it.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityNewsDialogShareBindingImpl extends ActivityNewsDialogShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. Slot 0 belongs to the root, which is why indexes start at
        // 1 and the array size below is 10: nine ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDismiss, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.newShareTest2, 3);
        sViewsWithIds.put(R.id.tvShareLink, 4);
        sViewsWithIds.put(R.id.rvItem, 5);
        sViewsWithIds.put(R.id.tvShareCard, 6);
        sViewsWithIds.put(R.id.hsShareCardContent, 7);
        sViewsWithIds.put(R.id.newShare2, 8);
        sViewsWithIds.put(R.id.btnCancel, 9);
    }

    public ActivityNewsDialogShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, btnCancel comes
        // from slot 9 and clContent, the root, from slot 0, so changing an index here or in the
        // map above without the other breaks the casts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.ralnenor.module_main.view.share.NewsShareNewStyle2View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tag mapBindings used to recognise the root. setRootTag then stores
        // this binding on the root so the binding can be found from the view.
        this.clContent.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding sets. It is guarded by the same lock that
                // hasPendingBindings and executeBindings take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value the field holds until the
            // constructor's invalidateAll narrows it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for every id without keeping the value, because executeBindings has
            // nothing to apply.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings false until invalidateAll sets bit 0 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
