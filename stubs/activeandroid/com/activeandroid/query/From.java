package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's From: the table of a Select or Delete, its WHERE clause with the
 * values bound as parameters (booleans as 1/0, as the columns hold them), and its execution.
 */
public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String[] arguments = new String[0];

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            arguments[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return this;
    }

    /** The rows found by a Select; a Delete deletes them and gives null. */
    public <T extends Model> List<T> execute() {
        return execute("");
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = execute(" LIMIT 1");
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> execute(String limit) {
        SQLiteDatabase db = ActiveAndroid.database(type);
        String table = type.getAnnotation(Table.class).name();
        String whereSql = TextUtils.isEmpty(where) ? "" : " WHERE " + where;
        if (delete) {
            ActiveAndroid.log("DELETE FROM " + table + whereSql + " " + Arrays.toString(arguments));
            db.delete(table, where, arguments);
            return null;
        }
        String sql = "SELECT * FROM " + table + whereSql + limit;
        ActiveAndroid.log(sql + " " + Arrays.toString(arguments));
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, arguments)) {
            while (cursor.moveToNext()) {
                rows.add(Model.load(type, cursor));
            }
        }
        return rows;
    }
}
