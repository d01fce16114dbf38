/*
 * Holds direct references to the views of a points-package list item and runs a rebind cycle that
 * only tracks a dirty flag, binding no data to views. The public constructor maps the inflated
 * tree into a seven-slot array. The private constructor casts those slots into the superclass view
 * fields, clears the root tag, stores the binding on the root and marks everything dirty.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a lock on this
 * instance.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.quarolor.app.dating.R;

public class ItemFlPointsPackageBindingImpl extends ItemFlPointsPackageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slot 0 is reserved for the
        // root, so slots run 1 to 6 and the count passed to mapBindings is 7.
        sViewsWithIds.put(R.id.tvInfo, 1);
        sViewsWithIds.put(R.id.flPackageSize, 2);
        sViewsWithIds.put(R.id.tvPackageSize, 3);
        sViewsWithIds.put(R.id.tvPackagePrice, 4);
        sViewsWithIds.put(R.id.tvGoto, 5);
        sViewsWithIds.put(R.id.ivGoto, 6);
    }

    public ItemFlPointsPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this object's fields exist, which is why it gets static tables;
        // for example the view with id tvPackageSize lands in bindings[3] and is then passed to
        // super as a TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFlPointsPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // bindings[0] is the root ConstraintLayout, which the superclass keeps in clPackage; its
        // tag is cleared once mapping has read the tree.
        this.clPackage.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so it leaves 0x1 and
        // schedules the first pass.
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
            // Zeroing the flags is the whole pass, so afterwards hasPendingBindings returns false
            // until invalidateAll sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
