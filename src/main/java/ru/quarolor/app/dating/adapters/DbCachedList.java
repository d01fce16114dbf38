package ru.quarolor.app.dating.adapters;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Predicate;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.quarolor.app.dating.AppStateComponentGeneric;
import ru.quarolor.app.dating.tasks.Utils;

/**
 * <p>Абстрактный список кэшированных в БД записей
 * {@link com.activeandroid.Model}.
 * </p><p>
 * При создании нужно задать SELECT в БД и сортировку для новых добавляемых
 * в список записей.
 * </p>
 *
 * @param <E> модель (extended {@link Model});
 */
public abstract class DbCachedList<E extends Model> implements AppStateComponentGeneric<List<E>> {

    private final String appStateKey;
    protected final Class<? extends Model> modelClass;
    private final Comparator<? super E> comparator;
    private final String whereClause;
    private final String TAG = "DbCachedList";
    private final List<E> items = new ArrayList<>();
    private Object[] whereArgs;

    /**
     * Создание нового списка.
     *
     * @param modelClass класс модели extends {@link Model}.
     * @param comparator подпрограмма сравнения.
     * @param clause     WHERE.
     * @param clauseArgs Аргументы в WHERE.
     */
    public DbCachedList(String appStateKey, Class<E> modelClass, Comparator<? super E> comparator, String clause, Object... clauseArgs) {
        this.appStateKey = appStateKey;
        this.modelClass = modelClass;
        this.comparator = comparator;
        // The WHERE clause passes through Utils.notNull before being stored.
        this.whereClause = Utils.notNull(clause);
        this.whereArgs = clauseArgs;
    }

    /**
     * Устанавливает аргументы для WHERE
     *
     * @param clauseArgs аргументы.
     */
    public void setWhereArgs(Object... clauseArgs) {
        this.whereArgs = clauseArgs;
    }

    /**
     * Извлечь записи из БД (если список items пуст).
     */
    public void loadFromDb() {
        // Loading only into an empty list keeps DB rows from being added twice over what is
        // already held.
        if (isEmpty()) {
            List<? extends Model> execute = new Select().from(modelClass)
                    .where(whereClause, whereArgs)
                    .execute();
            if (execute != null && !execute.isEmpty()) {
                // Unchecked cast: the query is on modelClass, which the constructor requires to be
                // E.
                items.addAll((List<E>) execute);
                if (comparator != null) {
                    Collections.sort(items, comparator);
                }
            }
            Log.e(TAG, "Items loaded from DB: " + size());
        } else {
            Log.e(TAG, "Can not load into non-empty list!", new Exception("Debug"));
        }
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Добавить запись в список.
     *
     * @param model     модель.
     * @param resultSet адаптер для уведомления о вставке, может быть null.
     * @param immediate сохранять ли добавленную запись в БД.
     *
     * @see #addItemToList(Model, Adapter)
     */
    public void add(E model, Adapter<?> resultSet, boolean immediate) {
        // The record is saved only if it was really inserted, so a duplicate found by the
        // comparator is not written again.
        if (addItemToList(model, resultSet)) {
            if (immediate) {
                model.save();
            }
        }
    }

    /**
     * Добавить и сохранить в одной транзакции все записи. Возвращает
     * список добавленных записей.
     *
     * @param models    список моделей.
     * @param resultSet адаптер для каждой записи.
     *
     * @see #addItemToList(Model, Adapter)
     */
    public List<E> addAll(List<E> models, Adapter<?> resultSet) {
        List<E> result = new ArrayList<>();
        for (E model : models) {
            if (addItemToList(model, resultSet)) {
                result.add(model);
            }
        }
        if (!result.isEmpty()) {
            // All new records are saved in one transaction; on an exception it is ended without
            // success and the error is only logged, yet the items stay in memory.
            ActiveAndroid.beginTransaction();
            try {
                for (Model model : result) model.save();
                ActiveAndroid.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            } finally {
                ActiveAndroid.endTransaction();
            }
            if (comparator != null) {
                // Sorts only the returned list of added records; items is already kept ordered by
                // the binary-search insert.
                Collections.sort(result, comparator);
            }
        }
        return result;
    }

    /**
     * Добавляет запись в список.
     *
     * @param model     объект {@link Model}.
     * @param resultSet адаптер в RV.
     */
    private boolean addItemToList(E model, Adapter<?> resultSet) {
        int insertedIndex = -1;
        if (comparator == null) {
            if (items.add(model)) insertedIndex = items.size() - 1;
        } else {
            // With a comparator, items must stay sorted. A record equal to one already present
            // (index >= 0) is skipped; otherwise -index-1 is its insertion point, e.g. -3 gives
            // index 2.
            int index = Collections.binarySearch(items, model, comparator);
            if (index < 0) {
                insertedIndex = -index - 1;
                items.add(insertedIndex, model);
            }
        }
        if (insertedIndex >= 0 && resultSet != null) {
            resultSet.notifyItemInserted(insertedIndex);
        }
        return insertedIndex >= 0;
    }

    /**
     * Очистка списка и записей в БД.
     *
     * @param resultSet адаптер для RV.
     */
    public void clear(Adapter<?> resultSet) {
        int size = items.size();
        if (size > 0) {
            items.clear();
            // resultSet is only used when the list was non-empty, so a null adapter fails only
            // then.
            resultSet.notifyItemRangeRemoved(0, size);
        }
        // The delete runs only if at least one row matches the same WHERE as loading.
        Model first = new Select().from(modelClass).where(whereClause, whereArgs).executeSingle();
        if (first != null) {
            new Delete().from(modelClass).where(whereClause, whereArgs).execute();
        }
    }

    public E get(int position) {
        return items.get(position);
    }

    public List<E> items() {
        return items;
    }

    @Override
    public String key() {
        return appStateKey;
    }

    @Override
    public List<E> backup() {
        // Returns the live list, not a copy.
        return items;
    }

    @Override
    public void restore(List<E> data) {
        // The list is refilled in place so references from items() stay valid.
        items.clear();
        items.addAll(data);
    }

    public void removeIf(@NonNull Predicate<E> filter) {
        // Iterating backwards keeps indices of unvisited elements valid after each removal.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (filter.test(items.get(i))) {
                E o = items.remove(i);
                deleteRecord(o);
            }
        }
    }

    protected abstract void deleteRecord(E o);

    @Override
    public boolean excludeFinalFields() {
        return true;
    }

}
