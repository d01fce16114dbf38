/*
 * Concrete binding for fragment_settings_sms. It walks the inflated tree once, collects the 17
 * identified views plus the root into an array, and passes them to the parent constructor in field
 * order. The layout declares no variables or observable fields, so the dirty flag only records
 * whether a rebind is pending. executeBindings writes nothing to the views and only clears that
 * flag.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class FragmentSettingsSmsBindingImpl extends FragmentSettingsSmsBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cbAllowSMS, 1);
        sViewsWithIds.put(R.id.tvAllowSMS, 2);
        sViewsWithIds.put(R.id.llUnlimSMS, 3);
        sViewsWithIds.put(R.id.tvSubscrTitle, 4);
        sViewsWithIds.put(R.id.tvUnlimSmsText0, 5);
        sViewsWithIds.put(R.id.tvUnlimSmsText1, 6);
        sViewsWithIds.put(R.id.tvUnlimSmsText2, 7);
        sViewsWithIds.put(R.id.tlAllowSMS, 8);
        sViewsWithIds.put(R.id.tvfreeSMS, 9);
        sViewsWithIds.put(R.id.tvAnswers, 10);
        sViewsWithIds.put(R.id.tvAlwaysConnect, 11);
        sViewsWithIds.put(R.id.tvSmsPrice, 12);
        sViewsWithIds.put(R.id.llSubscribe, 13);
        sViewsWithIds.put(R.id.tvSubscribe, 14);
        sViewsWithIds.put(R.id.btnSubscribe, 15);
        sViewsWithIds.put(R.id.btnSubscribe2ndLine, 16);
        sViewsWithIds.put(R.id.tvSubscribeDescr, 17);
    }

    public FragmentSettingsSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slot 0 for the root plus the 17 slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable objects are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TableLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the root's tag removes the layout marker that mapBindings used. setRootTag then
        // stores this binding on the root so a later lookup on the same view can find it.
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit, so this call narrows the flag to 1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the object lock because hasPendingBindings and
                // executeBindings read and clear the same field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still queued. Once executeBindings clears the flag,
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, the id and value are ignored and true is returned for any
        // call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag. There are no expressions to evaluate, so no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
