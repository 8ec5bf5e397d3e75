/*
 * Gives typed access to the views of one screen layout that shows a toolbar, a list, sign-up,
 * start and end date rows, a push switch and background options. The constructor first collects
 * the views into an array indexed by slot. It then casts each slot into the matching superclass
 * field and schedules a first binding pass. The layout declares no variables or observed fields,
 * so a binding pass only clears the dirty flag.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

import me.drarebex.uix.widget.button.SwitchButton;

public class ActivityCommunityPostImagePublicBindingImpl extends ActivityCommunityPostImagePublicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root layout, so the highest slot is 18 and the array needs 19 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.select_rv, 3);
        sViewsWithIds.put(R.id.sign_up_layout, 4);
        sViewsWithIds.put(R.id.sign_up_tv, 5);
        sViewsWithIds.put(R.id.userLimit, 6);
        sViewsWithIds.put(R.id.start_date_layout, 7);
        sViewsWithIds.put(R.id.start_data_tv, 8);
        sViewsWithIds.put(R.id.start_date_other, 9);
        sViewsWithIds.put(R.id.end_date_layout, 10);
        sViewsWithIds.put(R.id.end_data_tv, 11);
        sViewsWithIds.put(R.id.end_date_other, 12);
        sViewsWithIds.put(R.id.select_layout, 13);
        sViewsWithIds.put(R.id.switchPush, 14);
        sViewsWithIds.put(R.id.background_layout, 15);
        sViewsWithIds.put(R.id.background_title_tv, 16);
        sViewsWithIds.put(R.id.background_iv, 17);
        sViewsWithIds.put(R.id.create_text, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCommunityPostImagePublicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and places each view whose ID appears in
        // sViewsWithIds at that ID's slot. The size 19 must stay one more than the largest slot,
        // or slot 18 would have no place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityPostImagePublicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each index must
        // match the ID mapped above. For example, the first argument is slot 17, which holds
        // background_iv. userLimit sits at slot 6 and is cast to EditText. The 0 means no
        // observable local fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[17]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[10]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[13]
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[9]
            , (SwitchButton) bindings[14]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tag on the root is cleared before setRootTag records this binding on the root view,
        // so a later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass is requested only after every field above has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough to mark the binding stale, because this layout has no
                // separate expressions to track.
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
        // There are no observed objects, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
