/*
 * Formats a billing SkuDetails for display: the free-trial length in days and a monthly price
 * string ending in "/мес.". A null SkuDetails gives zero days and a placeholder price.
 */
package ru.quarolor.app.dating.tasks;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkuDetailsUI {
    private static final String TAG = SkuDetailsUI.class.getSimpleName();
    private static final String US_DOLLAR_CODE = "USD";
    private static final String RUBLE_CODE = "RUB";
    private static final String RUBLE_SIGN = "\u20BD";

    private final SkuDetails skuDetails;

    public SkuDetailsUI(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /**
     * Returns trial period in days.
     * It does not check if trial counting is available.
     */
    public int trialPeriodInDays() {
        // A null SkuDetails or empty period gives 0; a period that does not yield a positive day
        // count is logged and also gives 0.
        String period = skuDetails == null ? null : skuDetails.getFreeTrialPeriod();
        if (Utils.isEmptyString(period)) {
            return 0;
        }

        int days = Utils.iso8601_DurationInDays(period);
        if (days > 0) {
            return days;
        }

        Log.e(TAG, "Unsupported ISO_8601 duration: " + period);
        return 0;
    }

    public String subscriptionPrice() {
        if (this.skuDetails == null) {
            return "--- " + RUBLE_SIGN + "/мес.";
        }

        String price = skuDetails.getPrice();
        if (!US_DOLLAR_CODE.equals(skuDetails.getPriceCurrencyCode())) {
            // Only whole-unit, non-USD prices are rewritten. Example: "RUB 299.00" becomes "RUB
            // 299", then "₽ 299", and finally "299 ₽", returned as "299 ₽/мес.".
            if (skuDetails.getPriceAmountMicros() % 1_000_000L == 0) {
                price = price
                        .replaceAll("[,.]00", "")
                        .replaceAll(RUBLE_CODE, RUBLE_SIGN);

                // A sign followed by whitespace is removed and the sign is appended after the
                // amount instead.
                Pattern p = Pattern.compile(RUBLE_SIGN + "\\s");
                Matcher m = p.matcher(price);
                if (m.find()) {
                    price = m.replaceAll("") + " " + RUBLE_SIGN;
                }
            }
        }

        return price + "/мес.";
    }
}
