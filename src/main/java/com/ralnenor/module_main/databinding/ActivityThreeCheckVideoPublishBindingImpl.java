/*
 * Builds the video-publish binding from an inflated tree. The static table gives each of nineteen
 * view ids a slot, mapBindings fills a 20-slot array with the root at 0, and the private
 * constructor casts each slot to the matching parent field. A dirty-flag word starts with all bits
 * set, becomes 0x1 in invalidateAll and returns to 0 once executeBindings runs. That is the whole
 * binding pass here, since the class holds no variables.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralnenor.module_main.R;

public class ActivityThreeCheckVideoPublishBindingImpl extends ActivityThreeCheckVideoPublishBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Snake-case ids in the layout become camel-case fields: R.id.edit_name gets slot 7, and
        // slot 7 is cast to EditText and passed as editName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.llCover, 3);
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.tvAddCover, 5);
        sViewsWithIds.put(R.id.tvPreview, 6);
        sViewsWithIds.put(R.id.edit_name, 7);
        sViewsWithIds.put(R.id.edit_content, 8);
        sViewsWithIds.put(R.id.expande_tv, 9);
        sViewsWithIds.put(R.id.count_tv, 10);
        sViewsWithIds.put(R.id.id_flowlayout, 11);
        sViewsWithIds.put(R.id.llChooseCreator, 12);
        sViewsWithIds.put(R.id.tvChooseCreator, 13);
        sViewsWithIds.put(R.id.llChooseChannel, 14);
        sViewsWithIds.put(R.id.tvChooseChannel, 15);
        sViewsWithIds.put(R.id.llOriginal, 16);
        sViewsWithIds.put(R.id.swOriginal, 17);
        sViewsWithIds.put(R.id.btn_save, 18);
        sViewsWithIds.put(R.id.btn_publish, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityThreeCheckVideoPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots cover the root plus nineteen ids. Removing a view means lowering this count and
        // dropping its cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityThreeCheckVideoPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor, not the slots: btnPublish from slot 19 comes
        // first, then btnSave from slot 18, and tvPreview from slot 6 comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (com.ralnenor.module_main.view.TEditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView) bindings[9]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (me.drarebex.uix.widget.button.SwitchButton) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the fields and root tag are set, and it schedules the first executeBindings
        // pass.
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
            // Any nonzero bit, including the initial all-ones value, counts as pending.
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
        // The local field count is 0, so there is no observed object whose change could trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the word is the whole pass, and no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
