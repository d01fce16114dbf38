package ru.quarolor.app.dating.adapters;

import com.activeandroid.query.Delete;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import ru.quarolor.app.dating.api.entity.Contact;

/**
 * Список {@link Contact} из БД.
 */
public class DbCachedContactList extends DbCachedList<Contact> {

    public DbCachedContactList(String appStateKey, String clause, Object... clauseArgs) {
        super(appStateKey, Contact.class, null, clause, clauseArgs);
    }

    /**
     * Поиск чата по userId.
     *
     * @param userId pk собеседника.
     * @return null если его среди items нет.
     */
    public Contact getByContactId(int userId) {
        // Linear scan over the in-memory items only; the database is not queried.
        for (Contact contact : items()) {
            if (contact.getUserId() == userId) {
                return contact;
            }
        }
        return null;
    }

    /**
     * Добавить чат в items без уведомления адаптера и без сохранения в БД.
     *
     * @param contact контакт.
     */
    public void add(Contact contact) {
        // No adapter is notified and nothing is saved, so the caller must notify and persist if
        // needed.
        super.add(contact, null, false);
    }

    /**
     * Удаление по userId.
     *
     * @param userId pk собеседника.
     */
    public void removeByContactId(int userId) {
        // Only the first match is removed, and only from memory; the database record stays.
        for (int i = 0; i < items().size(); i++) {
            if (items().get(i).getUserId() == userId) {
                items().remove(i);
                break;
            }
        }
    }

    @Override
    protected void deleteRecord(Contact e) {
        // Rows are matched by userId, so every stored row for that contact is deleted, not just
        // this model instance.
        new Delete().from(modelClass)
                .where("userId = ?", e.getUserId()).execute();
    }

    @Override
    public Type typeOfGenericT() {
        // Gives the full List<Contact> type for state restore, which erasure would otherwise lose.
        return new TypeToken<List<Contact>>() {
        }.getType();
    }

}
