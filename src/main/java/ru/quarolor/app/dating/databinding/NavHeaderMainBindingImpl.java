/*
 * Fills NavHeaderMainBinding from an inflated header. mapBindings walks the tree into an 11-slot
 * array: the root and the ten views listed in the id map. The constructor assigns those slots by
 * type to the base fields and keeps the root privately. A single dirty flag, raised by
 * invalidateAll and cleared by executeBindings, is the only binding state, since no variables or
 * observable fields exist.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class NavHeaderMainBindingImpl extends NavHeaderMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id its slot in the array mapBindings fills; ids run 1 to 10, and slot 0 is
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivUserPhoto, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvCity, 3);
        sViewsWithIds.put(R.id.flPointsHeartCounter, 4);
        sViewsWithIds.put(R.id.tvFLPointsCounter, 5);
        sViewsWithIds.put(R.id.llForm, 6);
        sViewsWithIds.put(R.id.llChats, 7);
        sViewsWithIds.put(R.id.tvChatsCount, 8);
        sViewsWithIds.put(R.id.llSettings, 9);
        sViewsWithIds.put(R.id.llHelp, 10);
    }
    /**
     * The header root, kept here because it has no id and so no public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NavHeaderMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots is the root plus the ten ids in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NavHeaderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects; for example, tvName is
        // mapped to 2, so bindings[2] is passed as the last TextView.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 holds the root, taken from the tree rather than the id map.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag used during mapping, then tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The long flag is read and written under the same lock, so no thread sees a half-written
        // value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction, since the flag starts with all bits set, until
        // executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for any variableId, though nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so a pass only resets the flag and hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
