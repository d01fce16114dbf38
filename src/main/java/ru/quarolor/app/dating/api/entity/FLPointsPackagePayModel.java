/*
 * Drives the purchase of a points package and the management of saved cards through four LiveData
 * streams: busy flag, saved cards, payment outcome and 3-D Secure parameters. Each operation posts
 * inProgress true and relies on its delegate's onFinishUI to post false. Payments first clear
 * payApiResponse. Success then produces a synthesized OK ApiResp, and a known failure code
 * produces the server's own response, so observers handle both through one stream. A new-card
 * payment may instead post ThreeDSParams when the payment needs another verification step.
 */
package ru.quarolor.app.dating.api.entity;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.api.ApiActionDelegate;
import ru.quarolor.funlover.Error;
import ru.quarolor.funlover.action.ForgetCard;
import ru.quarolor.funlover.action.GetSavedCards;
import ru.quarolor.funlover.action.PurchaseFLPointsNewCard;
import ru.quarolor.funlover.action.PurchaseFLPointsSavedCard;
import ru.quarolor.funlover.action.PurchaseFLPointsTele2;
import ru.quarolor.funlover.entity.ApiResp;
import ru.quarolor.funlover.entity.FLPackage;
import ru.quarolor.funlover.entity.SavedCards;
import ru.quarolor.funlover.entity.ThreeDSParams;

public class FLPointsPackagePayModel extends ViewModel {

    private final MutableLiveData<Boolean> inProgress = new MutableLiveData<>(false);
    private final MutableLiveData<SavedCards> savedCards = new MutableLiveData<>(null);
    private final MutableLiveData<ApiResp> payApiResponse = new MutableLiveData<>(null);
    private final MutableLiveData<ThreeDSParams> threeDSParams = new MutableLiveData<>(null);

    public LiveData<Boolean> inProgress() {
        return inProgress;
    }

    public LiveData<SavedCards> savedCards() {
        return savedCards;
    }

    public LiveData<ApiResp> payApiResponse() {
        return payApiResponse;
    }

    public LiveData<ThreeDSParams> threeDSParams() {
        return threeDSParams;
    }

    /**
     * Returns false both before cards have loaded and when the loaded list is empty.
     */
    public boolean hasSavedCards() {
        return savedCards.getValue() != null && !savedCards.getValue().getCards().isEmpty();
    }

    /**
     * Stays null until reloadCards has succeeded at least once.
     */
    public String merchantPublicId() {
        return savedCards.getValue() == null ? null : savedCards.getValue().getMerchantPublicId();
    }

    public void reloadCards(MainActivity activity) {
        inProgress.postValue(true);
        new GetSavedCards(activity.flClient()).perform(new ApiActionDelegate<SavedCards>(activity) {
            @Override
            public void onSuccessUI(SavedCards resp) {
                savedCards.postValue(resp);
            }
            @Override
            public void onFinishUI() {
                inProgress.postValue(false);
            }
        });
    }

    public void payByMobile(MainActivity activity, int packageId) {
        inProgress.postValue(true);
        payApiResponse.postValue(null);
        new PurchaseFLPointsTele2(activity.flClient(), packageId)
                .perform(new ApiActionDelegate<ApiResp>(activity) {
                    @Override
                    public void onSuccessUI(ApiResp resp) {
                        // The response body is ignored here; success is always reported as the
                        // synthesized OK response.
                        postOkResp();
                    }
                    @Override
                    public boolean onError(ApiResp response) {
                        // OPERATION_FAILED goes to observers as the payment outcome and counts as
                        // handled. Any other error goes to the base delegate and never reaches
                        // payApiResponse.
                        if (response.getError() == Error.OPERATION_FAILED) {
                            payApiResponse.postValue(response);
                            return true;
                        }
                        return super.onError(response);
                    }
                    @Override
                    public void onFinishUI() {
                        inProgress.postValue(false);
                    }
                });
    }

    public void forgetSavedCard(MainActivity activity, int cardId) {
        inProgress.postValue(true);
        new ForgetCard(activity.flClient(), cardId)
                .perform(new ApiActionDelegate<ApiResp>(activity) {
                    @Override
                    public void onSuccessUI(ApiResp result) {
                        // A successful removal chains a fresh card load, so savedCards reflects
                        // the server's list and not a local edit.
                        reloadCards(activity);
                    }
                    @Override
                    public void onFinishUI() {
                        inProgress.postValue(false);
                    }
                });
    }

    public void payByNewCard(MainActivity activity, FLPackage flPackage, String creditCardJson,
                             String creditCardCrypto, boolean saveCard, String accessCode,
                             boolean sendReceipt) {
        inProgress.postValue(true);
        payApiResponse.postValue(null);
        // Clears the 3-D Secure parameters as well, so parameters left from an earlier attempt
        // cannot be picked up for this one.
        threeDSParams.postValue(null);
        new PurchaseFLPointsNewCard(activity.flClient(), flPackage.getId(), flPackage.getPrice(),
                flPackage.getQty(), creditCardJson, creditCardCrypto, saveCard, accessCode, sendReceipt)
                .perform(new PayRequestDelegate<>(activity, resp -> {
                    // No 3-D Secure parameters means the payment is already complete. Otherwise
                    // only threeDSParams is posted and payApiResponse stays null until the
                    // verification step is resolved elsewhere.
                    if (resp.getThreeDSParams() == null) {
                        postOkResp();
                    } else {
                        threeDSParams.postValue(resp.getThreeDSParams());
                    }
                }));
    }

    public void payBySavedCard(MainActivity activity, FLPackage flPackage, int cardId, String cvv,
                               boolean sendReceipt) {
        inProgress.postValue(true);
        payApiResponse.postValue(null);
        // threeDSParams is not reset here because this path's success handler only ever posts the
        // OK response.
        new PurchaseFLPointsSavedCard(activity.flClient(), flPackage.getId(), flPackage.getPrice(),
                flPackage.getQty(), cardId, cvv, sendReceipt)
                .perform(new PayRequestDelegate<>(activity, resp -> postOkResp()));
    }

    private void postOkResp() {
        // Error.OK with empty strings and an empty list gives success the same shape as the error
        // responses posted elsewhere.
        payApiResponse.postValue(new ApiResp(Error.OK, "", "", Collections.emptyList()));
    }

    /**
     * Shared delegate for both card payments. CARD_PAYMENT_FAILED is published as the payment
     * outcome, success is handed to the caller's consumer, and the busy flag is cleared on finish.
     */
    private class PayRequestDelegate<T> extends ApiActionDelegate<T> {

        private final Consumer<T> onSuccessUI;

        protected PayRequestDelegate(Activity context, Consumer<T> onSuccessUI) {
            super(context);
            this.onSuccessUI = onSuccessUI;
        }

        @Override
        public boolean onError(ApiResp response) {
            // Only this card-specific failure counts as handled; any other error goes to the base
            // delegate.
            if (response.getError() == Error.CARD_PAYMENT_FAILED) {
                payApiResponse.postValue(response);
                return true;
            }
            return super.onError(response);
        }

        @Override
        public void onSuccessUI(T resp) {
            onSuccessUI.accept(resp);
        }

        @Override
        public void onFinishUI() {
            inProgress.postValue(false);
        }
    }
}
