/*
 * Keeps subscriptions keyed by purchase token in a ConcurrentHashMap. update stores only
 * subscriptions that have an MSISDN and are active, removes any entry that a subscription's linked
 * token replaces, and returns the stored tokens. getActiveSubscription removes inactive entries
 * while it searches.
 */
package ru.quarolor.app.dating.api.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.quarolor.app.dating.tasks.Utils;

public class GoogleSubscriptionsCache {

    private final ConcurrentHashMap<String, GoogleSubscription> cache = new ConcurrentHashMap<>();

    public List<String> update(List<GoogleSubscription> subs) {
        List<String> activeSubTokens = new ArrayList<>(subs.size());
        for (GoogleSubscription sub : subs) {
            // Subscriptions with an empty MSISDN or that are inactive are neither cached nor
            // returned, but any entry they already have stays in the cache.
            if (!Utils.isEmptyString(sub.getMsisdn()) && sub.active()) {
                activeSubTokens.add(sub.getPtoken());
                cache.put(sub.getPtoken(), sub);
                if (sub.getLinkedPurchaseToken() != null) {
                    // The entry under the linked token is dropped so that only the replacing
                    // subscription stays cached.
                    cache.remove(sub.getLinkedPurchaseToken());
                }
            }
        }
        return activeSubTokens;
    }

    public void clear() {
        cache.clear();
    }

    public String getMsisdn() {
        Enumeration<GoogleSubscription> elements = cache.elements();
        // The map has no defined order, so when several entries are cached this returns the MSISDN
        // of an arbitrary one.
        return elements.hasMoreElements() ? elements.nextElement().getMsisdn() : null;
    }

    public GoogleSubscription getActiveSubscription() {
        Collection<GoogleSubscription> values = cache.values();
        for (GoogleSubscription sub : values) {
            if (sub.active()) {
                return sub;
            } else {
                // ConcurrentHashMap views tolerate removal during iteration, so inactive entries
                // are pruned as the scan passes them.
                values.remove(sub);
            }
        }
        return null;
    }
}
