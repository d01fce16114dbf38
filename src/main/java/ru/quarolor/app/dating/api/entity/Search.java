package ru.quarolor.app.dating.api.entity;

import java.util.List;

/**
 * A page of search results; reset_cache tells the client to drop the cards it holds. The field
 * names are the wire names.
 */
public class Search {
    private List<Form> users;
    private boolean reset_cache;

    public List<Form> getUsers() {
        return users;
    }

    /**
     * This is false unless the server sets it, in which case the held cards are kept.
     */
    public boolean resetCache() {
        return reset_cache;
    }
}
