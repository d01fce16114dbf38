/*
 * Saves and loads a subclass's @Column fields by reflection, but maps only int, long, boolean and
 * String back from a cursor and makes every column TEXT or INTEGER, where ActiveAndroid also maps
 * float and double to REAL.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for ActiveAndroid's Model: a row of the table named by the subclass's @Table, whose
 * columns are its @Column fields (int, long, boolean as INTEGER, String as TEXT).
 */
public abstract class Model {
    private static final Map<Class<?>, List<Field>> columnFields = new ConcurrentHashMap<>();

    /** The row id; null until the first save. */
    private Long mId = null;

    /** Inserts the row on the first save, updates it after that; returns the row id. */
    public final Long save() {
        SQLiteDatabase db = ActiveAndroid.database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    // Every Number is stored as its long value, so a fraction is dropped;
                    // ActiveAndroid stores float and double as they are.
                    values.put(name, ((Number) value).longValue());
                } else {
                    // Any other object is stored as its toString(), where ActiveAndroid stores a
                    // Model field as the referenced row's id.
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        Table table = getClass().getAnnotation(Table.class);
        ActiveAndroid.log((mId == null ? "INSERT INTO " : "UPDATE ") + table.name() + " " + values);
        if (mId == null) {
            mId = db.insert(table.name(), null, values);
        } else {
            db.update(table.name(), values, table.id() + " = ?", new String[]{mId.toString()});
        }
        return mId;
    }

    static String createTableSql(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name())
                .append(" (").append(table.id()).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            sql.append(", ").append(field.getAnnotation(Column.class).name())
                    .append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        return sql.append(")").toString();
    }

    /** For the queries: a model of the given type with the values of the cursor's current row. */
    public static <T extends Model> T load(Class<? extends Model> type, Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            model.mId = cursor.getLong(cursor.getColumnIndexOrThrow(type.getAnnotation(Table.class).id()));
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                Class<?> fieldType = field.getType();
                if (cursor.isNull(index)) {
                    continue;
                }
                if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            @SuppressWarnings("unchecked") T result = (T) model;
            return result;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<Field> columns(Class<?> type) {
        return columnFields.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != Model.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Column.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }
}
