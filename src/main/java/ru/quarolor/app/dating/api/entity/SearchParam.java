package ru.quarolor.app.dating.api.entity;

/**
 * Request for the next page of search results; search_back starts the search over from the
 * first result. The field name is the wire name.
 */
public class SearchParam {
    private boolean search_back;

    /**
     * false asks for the page that follows the last one received.
     */
    public SearchParam(boolean searchBack) {
        this.search_back = searchBack;
    }
}
