/*
 * Binds the subscription screen, whose root is a SwipeRefreshLayout, to the parent's fields. These
 * cover a title table, several table rows with their text views, an image inside an information
 * block, a promo block and two button layouts with text views. mapBindings fills a twenty-slot
 * array, with the root in slot 0 and nineteen ids in slots 1 to 19. The private constructor casts
 * each slot and passes it up. The only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package ru.quarolor.app.dating.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.quarolor.app.dating.R;

public class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen ids plus the root give the array size 20 passed to mapBindings; each id needs a
        // distinct slot below that size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tlSubscrTitle, 1);
        sViewsWithIds.put(R.id.tvSubscrTitle, 2);
        sViewsWithIds.put(R.id.trSubscrExpiry, 3);
        sViewsWithIds.put(R.id.tvSubscrExpiry, 4);
        sViewsWithIds.put(R.id.trSubscrDescription, 5);
        sViewsWithIds.put(R.id.tvSubscrDescription, 6);
        sViewsWithIds.put(R.id.trPremiumInfo, 7);
        sViewsWithIds.put(R.id.llPremiumInfo, 8);
        sViewsWithIds.put(R.id.ivCrown, 9);
        sViewsWithIds.put(R.id.trSubscrDescriptionBottom, 10);
        sViewsWithIds.put(R.id.tvSubscrDescriptionBottom, 11);
        sViewsWithIds.put(R.id.llPromoBlok, 12);
        sViewsWithIds.put(R.id.llSubscribeBtn, 13);
        sViewsWithIds.put(R.id.btnSubscribeBasic, 14);
        sViewsWithIds.put(R.id.tvSubscribeBasic, 15);
        sViewsWithIds.put(R.id.tvSubscribeBasicDescr, 16);
        sViewsWithIds.put(R.id.btnSubscribePremium, 17);
        sViewsWithIds.put(R.id.tvSubscribePremium, 18);
        sViewsWithIds.put(R.id.tvSubscribePremiumDescr, 19);
    }

    public FragmentSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is passed up as the parent's swipeContainer field instead of being
        // kept privately. The LinearLayouts from slots 14 and 17 come first in argument order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TableLayout) bindings[1]
            , (android.widget.TableRow) bindings[7]
            , (android.widget.TableRow) bindings[5]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.TableRow) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the root's mapping tag through the inherited field, because this class keeps no
        // private copy of the root.
        this.swipeContainer.setTag(null);
        setRootTag(root);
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

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no outside change can mark this binding dirty.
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
