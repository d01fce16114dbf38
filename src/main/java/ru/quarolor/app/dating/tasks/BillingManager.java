/*
 * Keeps Google Play subscription purchases in sync with the dating server. Billing results come in
 * through `onPurchasesUpdated`, or are requested through `BillingConnection`. Each purchase is
 * then sent to the server as its own HTTP request. Each purchase-check batch is tracked by a
 * `PCheckProcessor`, which counts the responses down to zero, writes the returned subscriptions
 * into `googleSubscriptionsCache`, and then runs the callback chosen by the caller. Purchases from
 * `loadPTokens` whose tokens are absent from the list returned by the cache update are kept in
 * `unprocessedPTokens`, and `onAuthorized` sends them again. `backup` and `restore` carry the
 * cache, the SKU details, the pending purchases and the purchase-flow flag across instances.
 */
package ru.quarolor.app.dating.tasks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import ru.quarolor.app.dating.AppStateComponent;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.GoogleSubscription;
import ru.quarolor.app.dating.api.entity.GoogleSubscriptionsCache;
import ru.quarolor.app.dating.api.entity.PurchaseCheckRequest;
import ru.quarolor.funlover.FunLoverClient;

/**
 * Работает с биллингом Гугла через {@link BillingConnection}: загружает слепки подписок
 * {@link #billingSkuDetails} и проверяет токены покупок на сервере.
 *
 * Покупки, токены которых сервер не подтвердил, сохраняются в {@link #unprocessedPTokens}
 * и перепроверяются после авторизации {@link #onAuthorized(Runnable)}.
 *
 * Результаты покупок приходят в {@link #onPurchasesUpdated(BillingResult, List)}.
 *
 * После проверки покупок происходит обновление кэша о списке подписок {@link GoogleSubscriptionsCache}.
 *
 *  @see BillingConnection
 */

public class BillingManager
        implements PurchasesUpdatedListener, AppStateComponent<BillingManagerState> {
    private static final String TAG = BillingManager.class.getSimpleName();

    private final Container container;          // контекст приложения
    private final BillingConnection billingConnection; // связь с биллингом гугла
    // кэш подписок, полученных при проверке токенов на сервере
    private GoogleSubscriptionsCache googleSubscriptionsCache = new GoogleSubscriptionsCache();
    private List<SkuDetails> billingSkuDetails; // Слепки покупок от гугла
    // покупки, токены которых не подтверждены сервером
    private List<Purchase> unprocessedPTokens = new ArrayList<>();
    private boolean purchaseFlowStarted = false; // признак начала процесса покупки

    public BillingManager(Container container, Context context) {
        this.container = container;

        this.billingConnection = new BillingConnection(context, this);
    }

    @Override
    public BillingManagerState backup() {
        // The state object keeps references to the live cache and lists rather than copies, so
        // later changes here are visible through it until `restore` replaces them.
        return new BillingManagerState(googleSubscriptionsCache, billingSkuDetails,
                unprocessedPTokens, purchaseFlowStarted);
    }

    @Override
    public void restore(BillingManagerState state) {
        googleSubscriptionsCache = state.googleSubscriptionsCache();
        billingSkuDetails = state.billingSkuDetails();
        unprocessedPTokens = state.unprocessedPTokens();
        purchaseFlowStarted = state.purchaseFlowStarted();
    }

    @Override
    public Class<BillingManagerState> classOfT() {
        return BillingManagerState.class;
    }

    /**
     * Получает слепки покупок для переданного списка id покупок.
     *
     * @param purchaseIdList список id покупок
     * @param doNext        Runnable, исполняемый после обработки
     */
    public void loadSkuDetails(List<String> purchaseIdList, Runnable doNext) {
        // An empty id list skips the billing query, and `doNext` then runs at once on the calling
        // thread.
        if (purchaseIdList.isEmpty()) {
            doNext.run();
        } else {
            querySubscriptionsSkuDetailsAsync(purchaseIdList, (res, purchases) -> {
                // On a billing error, `billingSkuDetails` keeps whatever it held before, so
                // earlier lookups through `skuDetails` still work.
                if (res.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "Billing request error, can not get SKU details: "
                            + res.getResponseCode());
                } else {
                    Log.d(TAG, "SKU details received. Count: "
                            + (purchases != null ? purchases.size() : -1));
                    // The whole list is replaced, not merged, and it may be null, since the count
                    // above allows for that.
                    this.billingSkuDetails = purchases;
                }
                // Runs on both the error and the success path, so callers always continue.
                doNext.run();
            });
        }
    }

    // Находит слепки покупки по id. При невозможности возвращает null.
    public SkuDetails skuDetails(String purchaseId) {
        // This is a linear search by SKU id. A null list, an empty list or an id with no match all
        // end in the log line below and a null result.
        if (billingSkuDetails != null && !billingSkuDetails.isEmpty()) {
            for (SkuDetails sd : billingSkuDetails) {
                if (purchaseId.equals(sd.getSku())) {
                    return sd;
                }
            }
        }
        Log.e(TAG, "SKU details not found for: " + purchaseId);
        return null;
    }

    // запрашивает подписки у биллинга и проверяет их токены на сервере
    public void loadPTokens(Consumer<String> doAfter) {
        // The cache is emptied before the billing query starts, so it stays empty until every
        // token has been answered and the processor updates it.
        clearSubscriptionsCache();
        billingConnection.querySubscriptionsPurchases(purchases ->
                verifyPTokensOnServer(purchases, doAfter));
    }

    /**
     * После успешной (пере)авторизации должны быть проверены
     * оставшиеся непроверенные покупки и обновлен кэш по подписке
     *
     * @param doNext обработчик после авторизации
     */
    public void onAuthorized(Runnable doNext) {
        recheckUnprocessedPTokens(doNext);
    }

    // проверяет на сервере оставшиеся непроверенные покупки
    // после получения ответа вызывает doNext
    private void recheckUnprocessedPTokens(Runnable doNext) {
        // The method works on a copy and empties the shared list first. The base processor used
        // here never adds purchases back, so the list stays empty after this call unless
        // `loadPTokens` refills it.
        List<Purchase> purchases = new ArrayList<>(unprocessedPTokens);
        unprocessedPTokens.clear();
        PCheckProcessor processor = new PCheckProcessor(purchases) {
            @Override
            protected void finishProcessing(List<String> unmatched) {
                doNext.run();
            }
        };
        // With zero purchases no response will ever count down, so completion is triggered
        // directly. This still updates the cache with an empty list and runs `doNext`.
        if (purchases.isEmpty()) {
            processor.allTokensDone();
        } else {
            for (Purchase purchase : purchases) {
                // These checks go through the authorized API with a JWT from the client, using
                // `purchaseCheck`, whereas `verifyPTokensOnServer` calls `ptokenCheck` without
                // one.
                container.flClient().withJwt(accessToken ->
                        Dating.httpApi(container, accessToken).purchaseCheck(
                                new PurchaseCheckRequest(purchase))
                                .subscribe(new PCheckSubscriber(processor)));
            }
        }
    }

    // запрашивает на сервере проверку токенов
    private void verifyPTokensOnServer(List<Purchase> purchases, Consumer<String> doAfterEach) {
        // The processor is built even for a null list, where its counter starts at 0, so that the
        // else branch can still finish through it.
        PTokensCheckProcessor processor = new PTokensCheckProcessor(purchases, doAfterEach);
        if (purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                Dating.httpApi(container)
                        .ptokenCheck(new PurchaseCheckRequest(purchase))
                        .subscribe(new PCheckSubscriber(processor));
            }
        } else {
            processor.allTokensDone();
        }
    }

    public String googleSubscriptionMsisdn() {
        return googleSubscriptionsCache.getMsisdn();
    }

    /**
     * @return активная подписка из кэша подписок
     */
    public GoogleSubscription getActiveSubscription() {
        return googleSubscriptionsCache.getActiveSubscription();
    }

    public void clearSubscriptionsCache() {
        googleSubscriptionsCache.clear();
    }

    /**
     * Повторно проверяет на сервере токены подписок.
     * Перед обновлением кэш подписок очищается.
     */
    public void recheckSubscriptionTokens() {
        billingConnection.querySubscriptionsPurchases(purchases -> {
            PCheckProcessor processor = new PCheckProcessor(purchases) {
                @Override
                protected List<String> updateSubscriptionsCache(List<GoogleSubscription> subscriptions) {
                    // The cache is cleared inside the update step, which runs only after every
                    // response has arrived. Until then the old subscriptions stay readable.
                    clearSubscriptionsCache();
                    return super.updateSubscriptionsCache(subscriptions);
                }
            };
            // Empty or null purchase lists finish at once, which clears and refills the cache with
            // nothing.
            if (purchases != null && !purchases.isEmpty()) {
                for (Purchase purchase : purchases) {
                    Dating.httpApi(container)
                            .ptokenCheck(new PurchaseCheckRequest(purchase))
                            .subscribe(new PCheckSubscriber(processor));
                }
            } else {
                processor.allTokensDone();
            }
        });
    }

    /////////////////////
    // API биллинга гугла
    /////////////////////
    public void querySubscriptionsSkuDetailsAsync(List<String> skuList, SkuDetailsResponseListener listener) {
        billingConnection.querySubscriptionsSkuDetailsAsync(skuList, listener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // On OK, `purchaseFlowStarted` stays true until the server check finishes. Any other code
        // resets it here and reports the code to the container.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            verifyPurchasesOnServer(purchases);
        } else {
            purchaseFlowStarted = false;
            Log.e(TAG, "onPurchasesUpdated: " + responseCode
                    + ", purchases count: " + (purchases != null ? purchases.size() : 0));
            container.onGooglePurchaseBillingError(responseCode);
        }
    }

    // При таком варианте onGooglePurchaseComplete исполняется даже при ошибке
    private void verifyPurchasesOnServer(List<Purchase> purchases) {
        // With no purchases, no check runs and neither container callback is called.
        if (purchases != null && !purchases.isEmpty()) {
            PCheckProcessor processor = new PCheckProcessor(purchases) {
                @Override
                protected void finishProcessing(List<String> unmatched) {
                    purchaseFlowStarted = false;
                    // `success` is false if any single token check reported an error, even when
                    // the others passed.
                    container.onGooglePurchaseComplete(success);
                }
            };

            for (Purchase purchase : purchases) {
                container.flClient().withJwt(accessToken ->
                        Dating.httpApi(container, accessToken).purchaseCheck(
                                new PurchaseCheckRequest(purchase))
                                .subscribe(new PCheckSubscriber(processor)));
            }
        }
    }

    /**
     * Использование билинговой связи для покупки
     */

    public void initiatePurchaseFlow(Activity activity, String skuId) {
        // The flag is set before the billing UI is launched. It is cleared in `onPurchasesUpdated`
        // on a billing error, or after the server check of the purchases.
        purchaseFlowStarted = true;
        billingConnection.initiatePurchaseFlow(activity, skuId);
    }

    public void initiatePurchaseFlow(Activity activity, SkuDetails skuDetails,
                                     GoogleSubscription subscription) {
        purchaseFlowStarted = true;
        billingConnection.initiatePurchaseFlow(activity, skuDetails, subscription);
    }

    public boolean purchaseFlowStarted() {
        return purchaseFlowStarted;
    }

    /**
     * ********************
     * Внутренние классы
     * *********************
     */

    // сабскрайбер обработки токена покупки
    private class PCheckSubscriber extends ApiSubscriber<GoogleSubscription> {

        private final PCheckProcessor processor;

        /**
         * Each request gets its own subscriber, but all subscribers of one batch share a
         * processor, which is how the batch knows when every response is in.
         */
        PCheckSubscriber(PCheckProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void onComplete(GoogleSubscription googleSubscription) {
            processor.oneTokenDone(googleSubscription);
        }

        @Override
        protected boolean handleError(Throwable t, ApiError error) {
            // A failed request still counts down, so one error does not stop the batch from
            // completing.
            processor.oneTokenDoneWithError();
            return false;
        }
    }

    // обрабатывает список ответов проверки токенов
    private class PCheckProcessor {
        /**
         * It starts at the number of purchases in the batch. It is atomic, and `received` is
         * copy-on-write, so responses can count down from any thread.
         */
        private final AtomicInteger unprocessedTokensCount = new AtomicInteger();
        private final List<GoogleSubscription> received = new CopyOnWriteArrayList<>();
        /**
         * Starts true and only ever flips to false, when any token fails.
         */
        boolean success = true;

        protected PCheckProcessor(List<Purchase> purchases) {
            unprocessedTokensCount.set(purchases == null ? 0 : purchases.size());
        }

        public void oneTokenDoneWithError() {
            success = false;
            countDown();
        }

        public void oneTokenDone(GoogleSubscription googleSubscription) {
            received.add(googleSubscription);
            countDown();
        }

        private void countDown() {
            // Completion fires when the count reaches zero. Using `<= 0` also covers a batch that
            // was created with zero purchases.
            if (unprocessedTokensCount.decrementAndGet() <= 0) {
                allTokensDone();
            }
        }

        protected void allTokensDone() {
            String msg = this.getClass().getSimpleName() + " done. Success: " + success;
            if (success) {
                Log.d(TAG, msg);
            } else {
                Log.e(TAG, msg);
            }
            // The order matters: the cache is updated first, and its returned list of token
            // strings is then handed to `finishProcessing`.
            finishProcessing(updateSubscriptionsCache(received));
        }

        /**
         * This hook does nothing by default. Subclasses override it to run the caller's
         * continuation.
         */
        protected void finishProcessing(List<String> unmatched) {
        }

        protected List<String> updateSubscriptionsCache(List<GoogleSubscription> subscriptions) {
            return googleSubscriptionsCache.update(subscriptions);
        }
    }

    // для обработки списка токенов покупок
    private class PTokensCheckProcessor extends PCheckProcessor {
        /**
         * This is a private copy of the batch's purchases, so `finishProcessing` can still walk
         * them after the caller's list changes.
         */
        private final List<Purchase> tokensToCheck = new ArrayList<>();
        private final Consumer<String> doNext;

        protected PTokensCheckProcessor(List<Purchase> purchases, Consumer<String> doNext) {
            super(purchases);
            if (purchases != null) {
                tokensToCheck.addAll(purchases);
            }
            this.doNext = doNext;
        }

        @Override
        protected void finishProcessing(List<String> unmatched) {
            // The pending list is rebuilt from scratch. Each checked purchase whose token is not
            // in `unmatched` is stored for a recheck after authorization.
            unprocessedPTokens.clear();
            for (Purchase token : tokensToCheck) {
                if (!unmatched.contains(token.getPurchaseToken())) {
                    unprocessedPTokens.add(token);
                }
            }
            // The caller receives the MSISDN read from the cache, which has just been updated.
            doNext.accept(googleSubscriptionMsisdn());
        }
    }

    // Контексты приложения, хостящие BillingManager
    public interface Container extends Dating.MainHttpHandler {

        /**
         * The client supplies the JWT used for the authorized purchase checks.
         */
        FunLoverClient flClient();

        void onGooglePurchaseBillingError(int responseCode);

        /**
         * Receives `true` only when every token in the batch was checked without error.
         */
        void onGooglePurchaseComplete(boolean verified);
    }

    @Override
    public String key() {
        // Returns a constant, so every instance reports the same key.
        return "BILLING_MANAGER";
    }
}
