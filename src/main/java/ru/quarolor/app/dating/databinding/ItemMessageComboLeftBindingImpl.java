/*
 * Maps an item_message_combo_left tree into the fields of ItemMessageComboLeftBinding and tracks
 * one dirty flag word. The constructor fills nine slots, passes eight views to the superclass and
 * keeps the root LinearLayout itself. It then clears the root's tag, stores the binding on the
 * root and invalidates. No variables or observed fields exist, so a rebind pass only resets the
 * flags.
 */
package ru.quarolor.app.dating.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class ItemMessageComboLeftBindingImpl extends ItemMessageComboLeftBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is kept for the root and these eight ids take slots 1 to 8, which gives the array
    // size 9 passed to mapBindings.
    sViewsWithIds.put(R.id.tvDay, 1);
    sViewsWithIds.put(R.id.glMessage, 2);
    sViewsWithIds.put(R.id.cbMsgSelect, 3);
    sViewsWithIds.put(R.id.llChat, 4);
    sViewsWithIds.put(R.id.ivImage, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.tvTime, 7);
    sViewsWithIds.put(R.id.spSenderChangeGap, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ItemMessageComboLeftBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemMessageComboLeftBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the superclass parameters: cbMsgSelect is slot 3 but the first
    // argument, and tvDay is slot 1 but comes sixth.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[3]
        , (GridLayout) bindings[2]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[4]
        , (Space) bindings[8]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    // The root LinearLayout has no public field, so this private field is the only reference kept
    // to it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Invalidation is the only place bits get set, so hasPendingBindings is true from here until
      // executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    synchronized (this) {
      // Clearing the flags under the same lock completes the pass; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
