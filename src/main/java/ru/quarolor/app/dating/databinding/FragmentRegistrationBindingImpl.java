/*
 * Concrete binding for the main registration layout. Its public constructor asks mapBindings to
 * walk the inflated tree and fill a twenty-slot array, with the root ScrollView in slot 0 and the
 * views listed in sViewsWithIds in slots 1 to 19. The private constructor casts those slots and
 * passes them to the superclass. The layout has no variables or expressions, so the rest of the
 * class only keeps a one-bit dirty state: invalidateAll sets it and queues a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class FragmentRegistrationBindingImpl extends FragmentRegistrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Example: R.id.etName maps to 7, so mapBindings stores the EditText with that id in
     * bindings[7], which the superclass receives as etName.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.ivImage, 2);
        sViewsWithIds.put(R.id.flAddPhoto, 3);
        sViewsWithIds.put(R.id.ivPlus, 4);
        sViewsWithIds.put(R.id.tvPlusText, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.etName, 7);
        sViewsWithIds.put(R.id.tvBirthday, 8);
        sViewsWithIds.put(R.id.llSex, 9);
        sViewsWithIds.put(R.id.chImMan, 10);
        sViewsWithIds.put(R.id.chImWoman, 11);
        sViewsWithIds.put(R.id.chDateMan, 12);
        sViewsWithIds.put(R.id.chDateWoman, 13);
        sViewsWithIds.put(R.id.rbLove, 14);
        sViewsWithIds.put(R.id.rbFriendship, 15);
        sViewsWithIds.put(R.id.rbIntim, 16);
        sViewsWithIds.put(R.id.tvAbout, 17);
        sViewsWithIds.put(R.id.etAbout, 18);
        sViewsWithIds.put(R.id.btnSave, 19);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root at slot 0 plus the nineteen mapped ids at slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments keep the superclass order, so the slots jump: chDateMan 12 and chDateWoman 13
        // come before chImMan 10, and rbFriendship 15, rbIntim 16 and rbLove 14 follow one another
        // in that order. A view whose class differs from its cast throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (com.google.android.material.chip.Chip) bindings[12]
            , (com.google.android.material.chip.Chip) bindings[13]
            , (com.google.android.material.chip.Chip) bindings[10]
            , (com.google.android.material.chip.Chip) bindings[11]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the dirty bit is set and a first rebind is queued only once every view
        // field is in place.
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
