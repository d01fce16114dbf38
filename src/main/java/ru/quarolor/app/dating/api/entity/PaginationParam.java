/*
 * Pairs a requested page number with a page size; both are fixed at construction and are exposed
 * only through toString.
 */
package ru.quarolor.app.dating.api.entity;

public class PaginationParam {

    private int page;

    private int page_size;

    public PaginationParam(int page, int pageSize) {
        this.page = page;
        this.page_size = pageSize;
    }

    @Override
    public String toString() {
        return "PaginationParam{" +
                "page=" + page +
                ", page_size=" + page_size +
                '}';
    }
}
