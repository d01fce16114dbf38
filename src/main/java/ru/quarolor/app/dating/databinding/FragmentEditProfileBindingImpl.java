/*
 * Builds the profile editing binding by walking the root's hierarchy once, collecting the nineteen
 * id-bearing views into slots, and handing them to the base constructor in its own parameter
 * order. executeBindings writes no view, so the rebind cycle reduces to one dirty flag. The
 * constructor sets it through invalidateAll, requestRebind schedules executeBindings, and
 * executeBindings clears it, with each of these methods touching the flag only under the binding's
 * lock.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot in the mapBindings array, from 1 through 19. Slot 0 is the root
        // ScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.ivImage, 2);
        sViewsWithIds.put(R.id.ivPlus, 3);
        sViewsWithIds.put(R.id.tvProfileCommand, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.etName, 6);
        sViewsWithIds.put(R.id.tvBirthday, 7);
        sViewsWithIds.put(R.id.rbLove, 8);
        sViewsWithIds.put(R.id.rbFriendship, 9);
        sViewsWithIds.put(R.id.rbIntim, 10);
        sViewsWithIds.put(R.id.tvAbout, 11);
        sViewsWithIds.put(R.id.etAbout, 12);
        sViewsWithIds.put(R.id.spinnerFamilyStatus, 13);
        sViewsWithIds.put(R.id.spinnerChildren, 14);
        sViewsWithIds.put(R.id.spinnerSmoking, 15);
        sViewsWithIds.put(R.id.spinnerHobbies, 16);
        sViewsWithIds.put(R.id.chipGroupHobbies, 17);
        sViewsWithIds.put(R.id.btnSave, 18);
        sViewsWithIds.put(R.id.buttonDeleteProfile, 19);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 20 is the 19 id slots plus the root slot. It must grow whenever an id is
        // added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: btnSave comes from slot
        // 18, etAbout from 12 and etName from 6. Same-typed views are kept apart only by these
        // indices: the radio buttons come from 9, 10 and 8, and the spinners from 14, 13, 16 and
        // 15.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (com.google.android.material.chip.ChipGroup) bindings[17]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag puts this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so a first bind pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single flag bit. hasPendingBindings
                // stays true until executeBindings runs.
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
        // Accepts any id and drops the value, and the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered with the base class, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass, and no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
