/*
 * Page of contacts plus its Pagination. The users field is exposed as getContacts, and both
 * getters return the stored references, which are null if never set.
 */
package ru.quarolor.app.dating.api.entity;

import java.util.ArrayList;

public class ContactListPage {
    private ArrayList<Contact> users;
    private Pagination pagination;

    public ArrayList<Contact> getContacts() {
        return users;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
