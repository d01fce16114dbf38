/*
 * Concrete binding for fragment_chat. mapBindings gathers the LinearLayout root and nineteen views
 * into a 20-slot array, and the private constructor casts each slot and passes it to
 * FragmentChatBinding in its parameter order. No variables or observed fields exist, so the
 * remaining methods only manage mDirtyFlags: invalidateAll sets it and schedules a pass,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class FragmentChatBindingImpl extends FragmentChatBinding {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen ids take slots 1 to 19, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvBlockMessage, 1);
        sViewsWithIds.put(R.id.swipeContainer, 2);
        sViewsWithIds.put(R.id.rvItems, 3);
        sViewsWithIds.put(R.id.llStub, 4);
        sViewsWithIds.put(R.id.ivProfile, 5);
        sViewsWithIds.put(R.id.llPartsToSend, 6);
        sViewsWithIds.put(R.id.ivPart, 7);
        sViewsWithIds.put(R.id.ivPartDel, 8);
        sViewsWithIds.put(R.id.llSeeonly, 9);
        sViewsWithIds.put(R.id.tvSeeOnlyMessage, 10);
        sViewsWithIds.put(R.id.llSend, 11);
        sViewsWithIds.put(R.id.ivPartAdd, 12);
        sViewsWithIds.put(R.id.etValue, 13);
        sViewsWithIds.put(R.id.ivSend, 14);
        sViewsWithIds.put(R.id.imageSendProgressBar, 15);
        sViewsWithIds.put(R.id.llDelete, 16);
        sViewsWithIds.put(R.id.tvDeleteTitle, 17);
        sViewsWithIds.put(R.id.ivTrash, 18);
        sViewsWithIds.put(R.id.ivTrashOff, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is 19 id slots plus the root. It must be greater than the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's alphabetical parameter order. For example,
        // etValue is slot 13, imageSendProgressBar is slot 15, and tvSeeOnlyMessage, which comes
        // last, is slot 10. Same-typed neighbours such as ivTrash (18) and ivTrashOff (19) would
        // compile if swapped but bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[13]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        // This cast must match the layout's root element.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind on that view can find it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // pass.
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
            // Any nonzero flag means invalidateAll has run since the last pass.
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
        // With no observed fields, nothing here can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
