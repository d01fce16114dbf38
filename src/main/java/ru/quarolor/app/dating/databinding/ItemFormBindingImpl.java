/*
 * Maps the item_form view tree into the fields of ItemFormBinding and keeps a single dirty flag
 * word that records whether a rebind is pending. Construction fills a twelve-slot array from the
 * tree, hands eleven slots to the superclass, keeps the root RelativeLayout itself and then calls
 * invalidateAll. setVariable forwards variable id 1 to setExponent, which only stores the Form.
 * executeBindings clears the flags without writing to any view.
 */
package ru.quarolor.app.dating.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Form;

public class ItemFormBindingImpl extends ItemFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 come from these ids and slot 0 is the root, which gives the array size 12 used
    // below.
    sViewsWithIds.put(R.id.llAnimation, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.tvPlace, 3);
    sViewsWithIds.put(R.id.profileImage, 4);
    sViewsWithIds.put(R.id.locationShade, 5);
    sViewsWithIds.put(R.id.tvDistance, 6);
    sViewsWithIds.put(R.id.tvInfo, 7);
    sViewsWithIds.put(R.id.clButtons, 8);
    sViewsWithIds.put(R.id.ivBtnCancel, 9);
    sViewsWithIds.put(R.id.ivBtnMessage, 10);
    sViewsWithIds.put(R.id.ivBtnLike, 11);
  }

  /**
   * The root has no id entry, so it is reached only through bindings[0] and is kept here rather
   * than in the superclass.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ItemFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass parameter order differs from slot order: clButtons is slot 8 but the first
    // view argument, and ivBtnLike at slot 11 comes before ivBtnMessage at slot 10.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[9]
        , (ImageView) bindings[11]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Unlike the 0x1 used by the other item bindings, this sets bit 0x2; any nonzero value makes
      // hasPendingBindings report true.
      mDirtyFlags = 0x2L;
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
    // variable id 1 is "exponent"
    if (1 == variableId) {
      // A variable of another type fails this cast with ClassCastException, while null passes and
      // clears the stored Form.
      setExponent((Form) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExponent(@Nullable Form Exponent) {
    // Only the reference is stored, so getExponent returns this same object.
    this.mExponent = Exponent;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since 0 local fields were passed to the superclass, so
    // there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing all bits under the shared lock ends the pending state that invalidateAll set.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
