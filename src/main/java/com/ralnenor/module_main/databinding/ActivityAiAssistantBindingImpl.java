/*
 * Binds the AI assistant screen's views to fields of ActivityAiAssistantBinding. The static id
 * table tells mapBindings which slot of a 12-entry array each view goes into, and the private
 * constructor casts those slots and passes them to the superclass constructor. The layout has no
 * variables or observed fields, so a rebind only clears the dirty flag. mDirtyFlags, guarded by
 * this object's lock, is the one piece of state that invalidateAll, hasPendingBindings and
 * executeBindings share.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ActivityAiAssistantBindingImpl extends ActivityAiAssistantBinding  {

    /**
     * There are no included layouts, so no slots are filled from include tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. For example, R.id.inputText maps to 8,
     * so bindings[8] is the view cast to EditText below. Index 0 is not listed; mapBindings fills
     * it from the layout's tagged root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewStatusBar, 1);
        sViewsWithIds.put(R.id.imageTopBg, 2);
        sViewsWithIds.put(R.id.rvTopShortCut, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.rvContent, 5);
        sViewsWithIds.put(R.id.voiceButton, 6);
        sViewsWithIds.put(R.id.switchToKeyboard, 7);
        sViewsWithIds.put(R.id.inputText, 8);
        sViewsWithIds.put(R.id.switchToVoice, 9);
        sViewsWithIds.put(R.id.inputDisableView, 10);
        sViewsWithIds.put(R.id.voiceState, 11);
    }

    public ActivityAiAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: index 0 plus the eleven ids above, which use indices 1 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAiAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[1]
            , (com.ralnenor.module_main.widget.VoiceRecorderView) bindings[6]
            , (com.ralnenor.module_main.widget.VoiceRecorderStateView) bindings[11]
            );
        // Clears the tag that mapBindings used to locate clRoot, so the marker does not stay on
        // the view.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Starts with the binding marked dirty and a rebind requested, so executeBindings runs
        // once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, the single flag this layout uses, which replaces the all-ones starting
        // value.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so no local field id can arrive here and
        // every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flags makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
