/*
 * Concrete binding for the privacy layout, whose root is a ScrollView. The constructor lets
 * mapBindings fill a nine-slot array, with the root in slot 0 and eight identified views after it,
 * then casts each slot into the parent's fields, links the binding to the root and schedules a
 * rebind. Because no variables or observed fields exist, the rebind only clears mDirtyFlags, and
 * setVariable and onFieldChange return fixed values.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class FragmentPrivacyBindingImpl extends FragmentPrivacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot pairs: clGeoOff 1, cbGeoOff 2, tvGeoOffLabel 3, clGeoOn 4, btnGeoFind 5,
     * dividerAfterGeo 6, llScreenLock 7, tvScreenLockValue 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clGeoOff, 1);
        sViewsWithIds.put(R.id.cbGeoOff, 2);
        sViewsWithIds.put(R.id.tvGeoOffLabel, 3);
        sViewsWithIds.put(R.id.clGeoOn, 4);
        sViewsWithIds.put(R.id.btnGeoFind, 5);
        sViewsWithIds.put(R.id.dividerAfterGeo, 6);
        sViewsWithIds.put(R.id.llScreenLock, 7);
        sViewsWithIds.put(R.id.tvScreenLockValue, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 9 is one root slot plus the eight listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnGeoFind is the parent's first parameter and comes from slot 5; cbGeoOff is second and
        // comes from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // The cast requires the layout root to be a ScrollView, not the FrameLayout used by the
        // password layouts.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to its root view after the root's tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single pending bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag counts as pending work.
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
        // Nothing is observed, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flag ends the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
