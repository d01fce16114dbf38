package ru.quarolor.app.dating.api.entity;

import com.android.billingclient.api.Purchase;

/**
 * A store subscription purchase for the server to check; the field names are the wire names.
 */
public class PurchaseCheckRequest {
    private String ptoken;
    private String sku_code;

    public PurchaseCheckRequest(Purchase purchase) {
        this.ptoken = purchase.getPurchaseToken();
        // Only the first product is sent. A purchase with no products sends a null sku_code.
        this.sku_code = purchase.getProducts().isEmpty() ? null : purchase.getProducts().get(0);
    }
}
