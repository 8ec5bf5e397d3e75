/*
 * Concrete opinion binding: a static table gives each of the ten id-bearing views a slot from 1 to
 * 10, mapBindings fills an 11-entry array from the inflated tree with the root at slot 0, and the
 * constructor passes the slots up in field order. The layout binds no data, so the rebind cycle
 * only sets and clears one dirty flag.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityAuditOpinionBindingImpl extends ActivityAuditOpinionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must be distinct and below the array size passed to mapBindings, or a view
        // would overwrite another or fall outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTopBar, 1);
        sViewsWithIds.put(R.id.img_nav_back, 2);
        sViewsWithIds.put(R.id.tv_nav_title, 3);
        sViewsWithIds.put(R.id.llOpinionTop, 4);
        sViewsWithIds.put(R.id.tvOpinionTopLeft, 5);
        sViewsWithIds.put(R.id.tvOpinionTopRight, 6);
        sViewsWithIds.put(R.id.etPublishAbstract, 7);
        sViewsWithIds.put(R.id.tvPublishAbstractLen, 8);
        sViewsWithIds.put(R.id.btCancel, 9);
        sViewsWithIds.put(R.id.btPublish, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuditOpinionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is slot 0 for the root plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAuditOpinionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example R.id.etPublishAbstract was mapped to slot 7, so bindings[7] is cast to
        // EditText and passed as etPublishAbstract; 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        // The root LinearLayout sits in slot 0 and has no public field of its own.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so binding the same view again reuses this instance.
        setRootTag(root);
        // Leaves a pending rebind from the moment the binding exists.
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
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; nothing is stored and any id yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to zero makes hasPendingBindings false; there is no view data to write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
