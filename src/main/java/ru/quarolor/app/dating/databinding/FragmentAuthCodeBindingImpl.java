/*
 * Concrete binding for the auth code layout. The public constructor has mapBindings collect the
 * views into a 19-slot array, and the private constructor casts each slot to its view type and
 * passes it up. The layout has no variables or observed fields, so the only state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching any view.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class FragmentAuthCodeBindingImpl extends FragmentAuthCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the ids take slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvInfo, 1);
        sViewsWithIds.put(R.id.tvError, 2);
        sViewsWithIds.put(R.id.tvErrorInfo, 3);
        sViewsWithIds.put(R.id.codeView, 4);
        sViewsWithIds.put(R.id.tvReissueTimer, 5);
        sViewsWithIds.put(R.id.buttonReissue, 6);
        sViewsWithIds.put(R.id.btn1, 7);
        sViewsWithIds.put(R.id.btn2, 8);
        sViewsWithIds.put(R.id.btn3, 9);
        sViewsWithIds.put(R.id.btn4, 10);
        sViewsWithIds.put(R.id.btn5, 11);
        sViewsWithIds.put(R.id.btn6, 12);
        sViewsWithIds.put(R.id.btn7, 13);
        sViewsWithIds.put(R.id.btn8, 14);
        sViewsWithIds.put(R.id.btn9, 15);
        sViewsWithIds.put(R.id.btnAuthBack, 16);
        sViewsWithIds.put(R.id.btn0, 17);
        sViewsWithIds.put(R.id.btnClear, 18);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAuthCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 19 is the 18 id slots plus the root at slot 0. It must be greater than the
        // largest slot in sViewsWithIds, or mapBindings has nowhere to put that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAuthCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not slot order. The first
        // argument is slot 17, which sViewsWithIds gives to R.id.btn0. The 0 means there are no
        // observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (ru.quarolor.app.dating.custom.SmsCodeView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // This cast must match the layout's root element, or it throws ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on that view can find it.
        setRootTag(root);
        // The initializer of mDirtyFlags runs as soon as super(...) returns, so its all-ones value
        // is replaced here by 0x1 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules executeBindings for later instead of running it now.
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
            // No variable is kept, and every id reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
