/*
 * Holds what SearchResult.backup saves and restore reads back: only the forms, the selected index
 * and the wall-clock time of the last search. The collection is kept as the passed reference, and
 * the fields are final.
 */
package ru.quarolor.app.dating.adapters;

import java.util.Collection;

import ru.quarolor.app.dating.api.entity.Form;

/**
 * Class to back up state of {@link SearchResult}.
 */
public class SearchResultState {
    private final Collection<Form> items;
    private final int currentItemIdx;
    private final long lastSearchMillis;

    public SearchResultState(Collection<Form> items, int currentItemIdx, long lastSearchMillis) {
        this.items = items;
        this.currentItemIdx = currentItemIdx;
        this.lastSearchMillis = lastSearchMillis;
    }

    public Collection<Form> items() {
        return items;
    }

    public int currentItemIdx() {
        return currentItemIdx;
    }

    public long lastSearchMillis() {
        return lastSearchMillis;
    }
}
