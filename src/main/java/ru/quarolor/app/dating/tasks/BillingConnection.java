/*
 * Wraps a Play Billing client for subscription queries and purchases. Each request is sent through
 * executeRequest. It runs the request at once when isConnected is set, or otherwise starts a
 * connection and runs the request from the setup callback. isConnected is shared state: it is set
 * by a successful setup and cleared on disconnect. Purchase results arrive at the
 * PurchasesUpdatedListener given to the constructor, not at these methods, and destroy ends the
 * connection when done.
 */
package ru.quarolor.app.dating.tasks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import ru.quarolor.app.dating.api.entity.GoogleSubscription;

public class BillingConnection {

    private static final String TAG = "BillingConnection";

    private BillingClient billingClient;
    /**
     * Set only by an OK setup result and cleared by onBillingServiceDisconnected. executeRequest
     * reads it to decide whether to connect first.
     */
    private boolean isConnected;

    public BillingConnection(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        Log.d(TAG, "Creating Billing client.");
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();
    }

    public void destroy() {
        Log.d(TAG, "Destroying the manager.");
        // Only a ready client is ended and released; otherwise the field keeps its reference.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /***
     *
     * @param callback - will receive null if error occurs
     */
    public void querySubscriptionsPurchases(Consumer<List<Purchase>> callback) {
        // Passing true runs the request even after a failed setup.
        // requestQuerySubscriptionsPurchases then sees isConnected false and hands the callback
        // null instead of never calling it.
        executeRequest(
                () -> requestQuerySubscriptionsPurchases(callback),
                true
        );
    }

    public void querySubscriptionsSkuDetailsAsync(List<String> skuList, SkuDetailsResponseListener listener) {
        executeRequest(
                () -> {
                    // Checked again inside the lambda because, with the true flag, this also runs
                    // after a failed setup. The listener then gets a SERVICE_DISCONNECTED result
                    // with a null list.
                    if (isConnected) {
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                        billingClient.querySkuDetailsAsync(params.build(), listener);
                    } else {
                        listener.onSkuDetailsResponse(BillingResult.newBuilder()
                                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                                .setDebugMessage("Billing client not connected")
                                .build(), null);
                    }
                },
                true
        );
    }

    private void requestQuerySubscriptionsPurchases(Consumer<List<Purchase>> callback) {
        if (isConnected) {
            long start = System.currentTimeMillis();
            // Devices without subscription support get null right away, before any purchase query
            // is made.
            BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
            if (BillingClient.BillingResponseCode.OK != billingResult.getResponseCode()) {
                Log.e(TAG, "Query inventory error: subscriptions not supported - " + billingResult.getResponseCode());
                callback.accept(null);
            } else {
                QueryPurchasesParams sParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build();
                // The callback receives the returned list even when the result code is not OK;
                // only the log level differs. Null comes only from the not-connected and
                // not-supported branches.
                billingClient.queryPurchasesAsync(sParams, (subsBillingRes, subs) -> {
                    Log.d(TAG, "Querying subscriptions elapsed time: " + (System.currentTimeMillis() - start) + "ms");
                    String asyncErrorMessage = String.format(Locale.getDefault(), "Querying subscriptions. Result code: %1$d, subscriptions returned: %2$d",
                            subsBillingRes.getResponseCode(), subs.size());
                    if (subsBillingRes.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.d(TAG, asyncErrorMessage);
                    } else {
                        Log.e(TAG, asyncErrorMessage);
                    }
                    callback.accept(subs);
                });
            }
        } else {
            Log.e(TAG, "Query inventory error: service not connected");
            callback.accept(null);
        }
    }


    /**
     * The request runs from onBillingSetupFinished. With the flag false and a failed setup, for
     * example BILLING_UNAVAILABLE, it is dropped and no caller callback fires. With the flag true
     * it still runs, and the request must check isConnected itself.
     */
    private void startConnection(Runnable runAfterStartConnection, boolean executeRegardlessOfConnectionSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int resultCode = billingResult.getResponseCode();
                Log.e(TAG, "Setup finished. Response code: " + resultCode);

                if (resultCode == BillingClient.BillingResponseCode.OK) {
                    isConnected = true;
                }
                // isConnected may already be true from an earlier setup, so a failed re-setup does
                // not by itself clear it.
                if (isConnected || executeRegardlessOfConnectionSuccess) {
                    runAfterStartConnection.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing the flag makes the next executeRequest start a new connection rather
                // than call the disconnected client.
                isConnected = false;
            }
        });
    }

    private void executeRequest(Runnable runnable) {
        executeRequest(runnable, false);
    }

    /**
     * Each call made while disconnected starts its own connection, so two requests issued together
     * both call startConnection.
     */
    private void executeRequest(Runnable runnable, boolean executeRegardlessOfTheConnectionSuccess) {
        if (isConnected) {
            runnable.run();
        } else {
            startConnection(runnable, executeRegardlessOfTheConnectionSuccess);
        }
    }

    public void initiatePurchaseFlow(Activity activity, String skuId) {
        List<String> skuIds = new ArrayList<>();
        skuIds.add(skuId);

        // querySkuDetailsAsync uses the default false flag, so if setup fails this listener is
        // never called and no purchase flow starts.
        querySkuDetailsAsync(BillingClient.SkuType.SUBS, skuIds, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Log.e(TAG, "SKU details not received for " + skuId + ", billing response: "
                        + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
            } else {
                Log.d(TAG, "SKU details received for " + skuId + ", count: " + (skuDetailsList == null ? 0 : skuDetailsList.size()));
                if (skuDetailsList != null) {
                    for (SkuDetails skuDetail : skuDetailsList) {
                        Log.d(TAG, "SKU details received: " + skuDetail.getSku());
                        // The first detail whose SKU equals the requested id launches the flow
                        // with no old subscription, meaning a new subscription rather than a
                        // replacement.
                        if (skuId.equals(skuDetail.getSku())) {
                            initiatePurchaseFlow(activity, skuDetail, null);
                            return;
                        }
                    }
                }
                Log.e(TAG, "SKU details for " + skuId + " not found, purchase flow terminated!");
            }
        });
    }

    private void querySkuDetailsAsync(String type, List<String> skuIds, SkuDetailsResponseListener listener) {
        // No isConnected check is made here because, with the false flag, this runs only while
        // connected or after an OK setup.
        executeRequest(() -> {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuIds).setType(type);
            billingClient.querySkuDetailsAsync(params.build(), listener);
        });
    }

    public void initiatePurchaseFlow(Activity activity, SkuDetails skuDetails, GoogleSubscription oldSubscription) {
        executeRequest(() -> {
            Log.d(TAG, "Launching in-app purchase flow, SKU=" + skuDetails.getSku()
                    + (oldSubscription == null ? "" : ", migrating from SKU=" + oldSubscription.getSkuCode()));
            BillingFlowParams.Builder purchaseParams = BillingFlowParams.newBuilder();
            purchaseParams.setSkuDetails(skuDetails);

            // Supplying the old purchase token makes the flow replace that existing subscription
            // instead of adding a second one.
            if (oldSubscription != null) {
                purchaseParams.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(oldSubscription.getPtoken())
                        .build());
            }

            // This result only says whether the purchase UI launched. The purchase outcome is
            // delivered to the listener passed to the constructor.
            final BillingResult billingResult = billingClient.launchBillingFlow(activity, purchaseParams.build());
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Log.e(TAG, "Purchase flow not launched, billing response: "
                        + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
            }
        });
    }

}
