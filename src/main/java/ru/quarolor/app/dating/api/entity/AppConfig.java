/*
 * Application settings: two SKU strings and three picture-sending limits. The limit accessors
 * substitute a built-in default whenever the stored value is not positive, and getAllSku gathers
 * whichever SKUs are present.
 */
package ru.quarolor.app.dating.api.entity;

import java.util.ArrayList;
import java.util.List;

import ru.quarolor.app.dating.tasks.Utils;

public class AppConfig {
    private String basicSku;
    private String premiumSku;
    private int pictureSendMaxFileSize;
    private int pictureSendMaxSize;
    private int pictureSendQuality;

    public String getBasicSku() {
        return basicSku;
    }

    public String getPremiumSku() {
        return premiumSku;
    }

    /**
     * Any value at or below zero, including the 0 an unset int keeps, yields 500; a stored 700 is
     * returned as 700.
     */
    public int pictureSendMaxFileSize() {
        return pictureSendMaxFileSize <= 0 ? 500 : pictureSendMaxFileSize;
    }

    /**
     * Same fallback rule: 0 or -5 gives 1280, while 1920 passes through unchanged.
     */
    public int pictureSendMaxSize() {
        return pictureSendMaxSize <= 0 ? 1280 : pictureSendMaxSize;
    }

    /**
     * Same fallback rule, with 80 as the default.
     */
    public int pictureSendQuality() {
        return pictureSendQuality <= 0 ? 80 : pictureSendQuality;
    }

    @Override
    public String toString() {
        return "AppConfig{" +
                "basicSku='" + basicSku + '\'' +
                ", premiumSku='" + premiumSku + '\'' +
                ", pictureSendMaxFileSize=" + pictureSendMaxFileSize +
                ", pictureSendMaxSize=" + pictureSendMaxSize +
                ", pictureSendQuality=" + pictureSendQuality +
                '}';
    }

    /**
     * Builds a new list on each call, basic first and then premium, skipping any SKU that
     * Utils.isEmptyString reports as empty, so the result may be empty.
     */
    public List<String> getAllSku() {
        final ArrayList<String> skuList = new ArrayList<>();
        if(!Utils.isEmptyString(basicSku)) {
            skuList.add(basicSku);
        }
        if(!Utils.isEmptyString(premiumSku)) {
            skuList.add(premiumSku);
        }
        return skuList;
    }
}
