/*
 * Holds a subscription record read field by field, with read-only accessors. active() and
 * toString() work out the state from the cancel and expiry timestamps, both compared with
 * System.currentTimeMillis().
 */
package ru.quarolor.app.dating.api.entity;

@SuppressWarnings("unused")
public class GoogleSubscription {

    private String ptoken;
    private String msisdn;
    private int skuId;
    private String skuCode;
    private boolean vipStatus;
    private int paymentState;
    private long startDt;
    private long expiryDt;
    private long cancelDt;
    private String lastOrderId;
    private String linkedPurchaseToken;

    public String getPtoken() {
        return ptoken;
    }
    public String getMsisdn() {
        return msisdn;
    }
    public int getSkuId() {
        return skuId;
    }
    public String getSkuCode() {
        return skuCode;
    }
    public long getStartDt() {
        return startDt;
    }
    public long getExpiryDt() {
        return expiryDt;
    }
    public long getCancelDt() {
        return cancelDt;
    }
    public String getLastOrderId() {
        return lastOrderId;
    }
    public String getLinkedPurchaseToken() {
        return linkedPurchaseToken;
    }
    public boolean vipStatus() {
        return vipStatus;
    }

    /**
     * A record is active if it was never cancelled (cancelDt is 0), or if its expiry is still in
     * the future. For example, one cancelled with expiry an hour ahead is still active, and one
     * never cancelled stays active even after expiryDt has passed.
     */
    public boolean active() {
        return cancelDt == 0 || expiryDt > System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Prints the derived active, cancelled and expired flags. For the linked token it prints
        // only the length; ptoken and lastOrderId are left out.
        return "GoogleSubscription{" +
                "active=" + active() +
                ", cancelled=" + (cancelDt != 0) +
                ", expired=" + (expiryDt <= System.currentTimeMillis()) +
                ", msisdn='" + msisdn + '\'' +
                ", skuId=" + skuId +
                ", skuCode='" + skuCode + '\'' +
                ", vipStatus=" + vipStatus +
                ", paymentState=" + paymentState +
                ", startDt=" + startDt +
                ", expiryDt=" + expiryDt +
                ", cancelDt=" + cancelDt +
                ", linkedPurchaseToken.length=" + (linkedPurchaseToken != null ? linkedPurchaseToken.length() : 0) +
                '}';
    }
}
