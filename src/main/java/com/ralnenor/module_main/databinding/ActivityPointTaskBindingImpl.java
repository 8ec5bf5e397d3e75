/*
 * Gives typed access to the views of the point-task layout and has no data variables, so its
 * binding pass only clears a dirty flag. The public constructor has mapBindings walk the inflated
 * root and fill a 37-slot array using the slot numbers in sViewsWithIds. The private constructor
 * then casts each slot to the view type the superclass expects. After that, invalidateAll sets the
 * single flag and schedules a rebind. executeBindings later resets mDirtyFlags to zero, and
 * hasPendingBindings reports exactly that value.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityPointTaskBindingImpl extends ActivityPointTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a layout id to its slot in the bindings array. Slot 0 has no entry
        // because it holds the root view, which ends up in mboundView0. Slot numbers must stay
        // unique and below the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 1);
        sViewsWithIds.put(R.id.cl, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.collapsingLayout, 4);
        sViewsWithIds.put(R.id.layoutTop, 5);
        sViewsWithIds.put(R.id.tvMyPoint, 6);
        sViewsWithIds.put(R.id.tvPointNum, 7);
        sViewsWithIds.put(R.id.tvPointToday, 8);
        sViewsWithIds.put(R.id.viewBgToolbar, 9);
        sViewsWithIds.put(R.id.clToolbar, 10);
        sViewsWithIds.put(R.id.ivBack, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.tvRule, 13);
        sViewsWithIds.put(R.id.layoutMallRecord, 14);
        sViewsWithIds.put(R.id.line1, 15);
        sViewsWithIds.put(R.id.tvPointMall, 16);
        sViewsWithIds.put(R.id.tvPointRecord, 17);
        sViewsWithIds.put(R.id.layoutSignIn, 18);
        sViewsWithIds.put(R.id.tvSignDays, 19);
        sViewsWithIds.put(R.id.ivRuleDesc, 20);
        sViewsWithIds.put(R.id.switchRemind, 21);
        sViewsWithIds.put(R.id.layoutSignMonth, 22);
        sViewsWithIds.put(R.id.tvSignMonth, 23);
        sViewsWithIds.put(R.id.ivPrev, 24);
        sViewsWithIds.put(R.id.ivNext, 25);
        sViewsWithIds.put(R.id.viewWeek, 26);
        sViewsWithIds.put(R.id.miui9Calendar, 27);
        sViewsWithIds.put(R.id.rvCalendar, 28);
        sViewsWithIds.put(R.id.tvSignCollapse, 29);
        sViewsWithIds.put(R.id.rvTasks, 30);
        sViewsWithIds.put(R.id.layoutMall, 31);
        sViewsWithIds.put(R.id.tvTitleMall, 32);
        sViewsWithIds.put(R.id.rvMall, 33);
        sViewsWithIds.put(R.id.toolbarTop, 34);
        sViewsWithIds.put(R.id.ivBackTop, 35);
        sViewsWithIds.put(R.id.tvRuleTop, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPointTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array length: slot 0 for the root plus the ids mapped to slots 1 through 36. A
        // new id'd view needs both a new map entry and a larger count, or mapBindings has no slot
        // to put it in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityPointTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing is observed, which matches onFieldChange always
        // returning false. Arguments follow the superclass parameter order, not slot order. For
        // example, bindings[3] (the AppBarLayout) comes first and bindings[2] (the
        // CoordinatorLayout) second. A wrong index either throws ClassCastException here or
        // silently binds the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[15]
            , (com.necer.calendar.Miui9Calendar) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (me.drarebex.uix.widget.button.SwitchButton) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[9]
            , (com.necer.view.WeekBar) bindings[26]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared once mapBindings has used it,
        // and setRootTag then attaches this binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling invalidateAll last ensures that one binding pass is scheduled after every field
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class holds this object's monitor, so flag
        // updates and the reset in executeBindings do not interleave.
        synchronized(this) {
                // The flag mapping below lists only flag 0, so 0x1L stands for "everything needs
                // rebinding".
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. That includes the all-ones starting value and
            // the 0x1L set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the method ignores both arguments and
        // returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields whose changes need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only clears the flags.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
