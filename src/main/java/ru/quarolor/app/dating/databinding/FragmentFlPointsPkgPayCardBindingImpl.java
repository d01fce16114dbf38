/*
 * Connects the card-payment layout's views to the superclass fields and keeps rebind bookkeeping
 * for a binding where setVariable stores nothing and onFieldChange reports no change. The static
 * sViewsWithIds table gives each view id a slot. mapBindings fills an 18-slot array from the view
 * tree, and the private constructor casts those slots into the fields. mDirtyFlags is guarded by
 * the binding's own lock. invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it without binding anything else.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class FragmentFlPointsPkgPayCardBindingImpl extends FragmentFlPointsPkgPayCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to its slot in the bindings array. Slot 0 holds the root view, so ids start
     * at 1, and the highest, 17, is why mapBindings is given a size of 18.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvPackageTitle, 1);
        sViewsWithIds.put(R.id.tvPackagePriceInfo, 2);
        sViewsWithIds.put(R.id.llSavedCards, 3);
        sViewsWithIds.put(R.id.rvCards, 4);
        sViewsWithIds.put(R.id.llForgetConfirm, 5);
        sViewsWithIds.put(R.id.btnYes, 6);
        sViewsWithIds.put(R.id.btnNo, 7);
        sViewsWithIds.put(R.id.llNewCard, 8);
        sViewsWithIds.put(R.id.etCardNumber, 9);
        sViewsWithIds.put(R.id.ivCardType, 10);
        sViewsWithIds.put(R.id.etCardExp, 11);
        sViewsWithIds.put(R.id.etCardCVV, 12);
        sViewsWithIds.put(R.id.cbSaveCard, 13);
        sViewsWithIds.put(R.id.etEMail, 14);
        sViewsWithIds.put(R.id.cbNeedReceipt, 15);
        sViewsWithIds.put(R.id.btnPay, 16);
        sViewsWithIds.put(R.id.pgPackagePay, 17);
    }
    /**
     * Root of the layout, taken from slot 0. The cast requires the layout's root element to be a
     * FrameLayout.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Walks root once through mapBindings, which places each view listed in sViewsWithIds at its
     * slot, then hands the array to the private constructor.
     */
    public FragmentFlPointsPkgPayCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentFlPointsPkgPayCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in field order while slots follow sViewsWithIds, so the casts
        // are not sequential. btnNo comes first but is slot 7, and btnPay second is slot 16.
        // Changing one list without the other binds the wrong view or fails a cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's own tag once mapping has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on root so that DataBindingUtil.getBinding and later bind calls on
        // the same view find it.
        setRootTag(root);
        // By now mDirtyFlags holds all ones from its initializer. invalidateAll narrows it to 0x1
        // and schedules the first executeBindings pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
