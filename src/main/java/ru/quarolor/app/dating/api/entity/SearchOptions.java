package ru.quarolor.app.dating.api.entity;

/**
 * Search option changed from the search screen; the field name is the wire name.
 */
public class SearchOptions {
    private boolean only_my_region;

    /**
     * true limits the search to the user's own region.
     */
    public SearchOptions(boolean onlyMyRegion) {
        this.only_my_region = onlyMyRegion;
    }
}
