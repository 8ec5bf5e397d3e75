/*
 * Wires the activity_ddidentification layout, which has no binding variables or expressions. The
 * static id table assigns every id'd view a slot, and mapBindings fills a 52-slot array from it.
 * The constructor passes the slots to ActivityDdidentificationBinding in that class's parameter
 * order, clears the tags of the two views found without table entries, and calls invalidateAll.
 * After that, the dirty flag is the only state, set by invalidateAll and cleared by
 * executeBindings, both under this object's lock.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityDdidentificationBindingImpl extends ActivityDdidentificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives the slot a view lands in. For example, R.id.tvEditHint maps to slot 2,
        // and the constructor passes bindings[2] as the tvEditHint argument. Slots 0 and 1 have no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEditHint, 2);
        sViewsWithIds.put(R.id.clIdIdentification, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.tvUserName, 5);
        sViewsWithIds.put(R.id.identification_status, 6);
        sViewsWithIds.put(R.id.clIdIdentificationDisable, 7);
        sViewsWithIds.put(R.id.ivDisableAvatar, 8);
        sViewsWithIds.put(R.id.tvDisableUserName, 9);
        sViewsWithIds.put(R.id.clSuccess, 10);
        sViewsWithIds.put(R.id.clIdCerSuccess, 11);
        sViewsWithIds.put(R.id.ivSuccessAvatar, 12);
        sViewsWithIds.put(R.id.ivSuccessIcon, 13);
        sViewsWithIds.put(R.id.tvUserSuccessName, 14);
        sViewsWithIds.put(R.id.tvCertName, 15);
        sViewsWithIds.put(R.id.clCerSuccess, 16);
        sViewsWithIds.put(R.id.tvCerTypeName, 17);
        sViewsWithIds.put(R.id.tvCerTime, 18);
        sViewsWithIds.put(R.id.tvGoEditCer, 19);
        sViewsWithIds.put(R.id.clDDCert, 20);
        sViewsWithIds.put(R.id.tvPersonalAuthenticationTitle, 21);
        sViewsWithIds.put(R.id.clPersonalIdentification, 22);
        sViewsWithIds.put(R.id.tvPersonal, 23);
        sViewsWithIds.put(R.id.tvPersonalFailedReason, 24);
        sViewsWithIds.put(R.id.tvGoPersonalCer, 25);
        sViewsWithIds.put(R.id.line, 26);
        sViewsWithIds.put(R.id.tvInterest, 27);
        sViewsWithIds.put(R.id.tvInterestFailedReason, 28);
        sViewsWithIds.put(R.id.tvGoInterestCer, 29);
        sViewsWithIds.put(R.id.line6, 30);
        sViewsWithIds.put(R.id.tvReport, 31);
        sViewsWithIds.put(R.id.tvReportFailedReason, 32);
        sViewsWithIds.put(R.id.tvGoReportCer, 33);
        sViewsWithIds.put(R.id.tvAgencyIdentification, 34);
        sViewsWithIds.put(R.id.clAgencyIdentification, 35);
        sViewsWithIds.put(R.id.tvMediaCertification, 36);
        sViewsWithIds.put(R.id.tvGoMediaCertification, 37);
        sViewsWithIds.put(R.id.tvMediaFailedReason, 38);
        sViewsWithIds.put(R.id.line1, 39);
        sViewsWithIds.put(R.id.tvGovernmentCertification, 40);
        sViewsWithIds.put(R.id.tvGoGovernmentCertification, 41);
        sViewsWithIds.put(R.id.tvGovernmentFailedReason, 42);
        sViewsWithIds.put(R.id.line2, 43);
        sViewsWithIds.put(R.id.tvMCNCertification, 44);
        sViewsWithIds.put(R.id.tvGoMCNCertification, 45);
        sViewsWithIds.put(R.id.tvMCNFailedReason, 46);
        sViewsWithIds.put(R.id.line3, 47);
        sViewsWithIds.put(R.id.tvOtherCertification, 48);
        sViewsWithIds.put(R.id.tvGoOtherCertification, 49);
        sViewsWithIds.put(R.id.tvOtherFailedReason, 50);
        sViewsWithIds.put(R.id.line4, 51);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityDdidentificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is one past the highest slot, 51 for line4. This count must stay above every slot in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityDdidentificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. The first is slot
        // 35 (clAgencyIdentification) and the third is slot 1 (clContent). The leading 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        // clContent comes from slot 1, which has no id entry, and its tag is cleared just like the
        // root ScrollView's below.
        this.clContent.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The root is linked to this binding before invalidateAll marks it dirty and requests the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, the single bit named in the flag mapping. requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Because the field starts as all ones, a binding
            // reports pending work even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and returns true without storing anything, since the layout
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
