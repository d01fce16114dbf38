/*
 * Holds a page position reported with list results and derives whether another page follows.
 */
package ru.quarolor.app.dating.api.entity;

public class Pagination {
    private int curr_page_items, page, total_items, total_pages;

    public int getCurr_page_items() {
        return curr_page_items;
    }

    public int getPage() {
        return page;
    }

    public int getTotal_items() {
        return total_items;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    @Override
    public String toString() {
        return "Pagination{" +
                "curr_page_items=" + curr_page_items +
                ", page=" + page +
                ", total_items=" + total_items +
                ", total_pages=" + total_pages +
                '}';
    }

    public boolean hasMorePages() {
        // Page 2 of 3 has more pages and page 3 of 3 does not. getNextPageNumber then gives 3 in
        // both cases, staying on the current page once page reaches total_pages.
        return page < total_pages;
    }

    public int getNextPageNumber() {
        return hasMorePages() ? page + 1 : page;
    }
}
