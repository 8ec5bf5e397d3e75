/*
 * Maps the inflated audit video layout into six slots, hands slots 1 to 5 to the parent's typed
 * fields and keeps the root ConstraintLayout from slot 0 privately. The binding evaluates no
 * expressions: invalidateAll sets the dirty flag and calls requestRebind, and executeBindings only
 * clears the flag. So hasPendingBindings reports true from construction until executeBindings
 * runs.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.chip.ChipGroup;

public class FragmentAuditVideoDetailBindingImpl extends FragmentAuditVideoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAuditAbstract, 1);
        sViewsWithIds.put(R.id.groupHotTopic, 2);
        sViewsWithIds.put(R.id.cvVideo, 3);
        sViewsWithIds.put(R.id.ivAuditCover, 4);
        // The play icon's id uses an underscore (news_play) while its field is newsPlay; slot
        // number 5 is what links them.
        sViewsWithIds.put(R.id.news_play, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAuditVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five from the id map plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAuditVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ChipGroup) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has used it.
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

    /**
     * No observable fields are registered (the local field count passed up is 0), so no field
     * change can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any id and stores nothing, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
