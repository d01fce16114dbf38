/*
 * Holds one snapshot of `BillingManager` state: the subscription cache, the SKU details, the
 * purchases still waiting for a server check, and the purchase-flow flag. `backup` builds the
 * snapshot, and `restore` reads it back through the accessors. The fields are final, but the
 * constructor stores the given references as they are, so the lists and the cache stay shared with
 * the manager that passed them.
 */
package ru.quarolor.app.dating.tasks;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import ru.quarolor.app.dating.api.entity.GoogleSubscriptionsCache;

class BillingManagerState {
    private final GoogleSubscriptionsCache googleSubscriptionsCache;
    private final List<SkuDetails> billingSkuDetails;
    private final List<Purchase> unprocessedPTokens;
    private final boolean purchaseFlowStarted;

    public BillingManagerState(GoogleSubscriptionsCache googleSubscriptionsCache,
                               List<SkuDetails> billingSkuDetails,
                               List<Purchase> unprocessedPTokens,
                               boolean purchaseFlowStarted) {
        this.googleSubscriptionsCache = googleSubscriptionsCache;
        this.billingSkuDetails = billingSkuDetails;
        this.unprocessedPTokens = unprocessedPTokens;
        this.purchaseFlowStarted = purchaseFlowStarted;
    }

    public List<SkuDetails> billingSkuDetails() {
        return billingSkuDetails;
    }

    public List<Purchase> unprocessedPTokens() {
        return unprocessedPTokens;
    }

    public GoogleSubscriptionsCache googleSubscriptionsCache() {
        return googleSubscriptionsCache;
    }

    public boolean purchaseFlowStarted() {
        return purchaseFlowStarted;
    }
}
