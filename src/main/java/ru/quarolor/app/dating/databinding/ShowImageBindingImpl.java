/*
 * Fills ShowImageBinding from an inflated image layout. mapBindings collects a 13-slot array, the
 * root in slot 0 and the views of the twelve mapped ids in slots 1 to 12. The constructor casts
 * those slots into the base fields. The only binding state is a dirty flag set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings; there are no variables or observable
 * fields to track.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class ShowImageBindingImpl extends ShowImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table: the number for each id is the index in the bindings array where
        // mapBindings puts that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.imageProgressBar, 2);
        sViewsWithIds.put(R.id.rlToolButtons, 3);
        sViewsWithIds.put(R.id.frBackBtn, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.frSaveBtn, 6);
        sViewsWithIds.put(R.id.ivSave, 7);
        sViewsWithIds.put(R.id.tvMsgSender, 8);
        sViewsWithIds.put(R.id.tvMsgTimestamp, 9);
        sViewsWithIds.put(R.id.llMsgText, 10);
        sViewsWithIds.put(R.id.svMsgText, 11);
        sViewsWithIds.put(R.id.tvMsgText, 12);
    }
    /**
     * The layout's root, which has no public field and is held only to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ShowImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root and the twelve ids of the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShowImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the table's numbers, for example R.id.frBackBtn is 4, so bindings[4]
        // becomes frBackBtn, and R.id.tvMsgText is 12, so bindings[12] becomes tvMsgText.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is always the root, outside the id table.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the mapping tag on the root, then stores this binding as the root's tag so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking guards the 64-bit flag against split reads and writes across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts with all bits set, so this is true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and reported as set; no field receives it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
