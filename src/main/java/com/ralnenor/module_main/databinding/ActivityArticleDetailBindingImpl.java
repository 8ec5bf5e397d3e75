/*
 * Concrete binding for the article detail layout. It maps 21 view ids to array slots 2 through 22,
 * lets mapBindings fill a 23-entry array from the inflated root, and passes those slots to the
 * ActivityArticleDetailBinding constructor in that class's parameter order. Slots 0 and 1 are two
 * LinearLayouts kept in private fields. With no variables or observed fields, the only state is
 * mDirtyFlags, guarded by this object's lock: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, R.id.btn_publish maps to 17, and bindings[17] is the first argument to super,
     * which matches btnPublish, the first constructor parameter of the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_status, 2);
        sViewsWithIds.put(R.id.ivCoverVideoCut, 3);
        sViewsWithIds.put(R.id.rcv, 4);
        sViewsWithIds.put(R.id.edit_name, 5);
        sViewsWithIds.put(R.id.edit_content, 6);
        sViewsWithIds.put(R.id.expande_tv, 7);
        sViewsWithIds.put(R.id.count_tv, 8);
        sViewsWithIds.put(R.id.id_flowlayout, 9);
        sViewsWithIds.put(R.id.llType, 10);
        sViewsWithIds.put(R.id.type, 11);
        sViewsWithIds.put(R.id.typeName, 12);
        sViewsWithIds.put(R.id.lineOriginal, 13);
        sViewsWithIds.put(R.id.viewOriginal, 14);
        sViewsWithIds.put(R.id.lineReward, 15);
        sViewsWithIds.put(R.id.btn_save, 16);
        sViewsWithIds.put(R.id.btn_publish, 17);
        sViewsWithIds.put(R.id.nsvBehavior, 18);
        sViewsWithIds.put(R.id.content, 19);
        sViewsWithIds.put(R.id.selectBar, 20);
        sViewsWithIds.put(R.id.cb_original, 21);
        sViewsWithIds.put(R.id.picture_tv_ok, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout firstLayout;
    /**
     * Slots 0 and 1 are not in sViewsWithIds, so mapBindings finds these two views without an id
     * lookup. They stay private because the base class declares no field for them.
     */
    @NonNull
    private final android.widget.LinearLayout secondLayout;

    public ActivityArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots covers indices 0 through 22, and 22 is the highest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (com.ralnenor.module_main.view.TEditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView) bindings[7]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.ralnenor.module_main.widget.IconTextSwitch) bindings[14]
            , (android.view.View) bindings[2]
            );
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to find these views during mapping, so the markers do not stay on
        // them.
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is in use; this replaces the all-ones value the field starts with.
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
        // Zero local fields were passed to super, so no field id can match here and the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound expressions exist, so running the bindings only clears the flags and leaves
            // the views as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
