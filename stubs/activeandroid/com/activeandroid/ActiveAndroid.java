package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for ActiveAndroid's ActiveAndroid (no registry serves the library): opens the app's
 * SQLite database, creates each model's table on its first use, runs transactions.
 */
public final class ActiveAndroid {
    private static final String TAG = "ActiveAndroid";
    private static volatile SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = ConcurrentHashMap.newKeySet();
    private static volatile boolean loggingEnabled;

    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        SQLiteDatabase previous = database;
        database = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
        createdTables.clear();
        // A new start of the app (each test makes one) closes the database of the one before.
        if (previous != null) {
            previous.close();
        }
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void beginTransaction() {
        database.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public static void endTransaction() {
        database.endTransaction();
    }

    /** For the queries: the database, with the table of the model created on its first use. */
    public static SQLiteDatabase database(Class<? extends Model> type) {
        SQLiteDatabase db = database;
        // Here a model's table is made on its first use; ActiveAndroid makes all tables when the
        // database is created.
        if (!createdTables.contains(type)) {
            String sql = Model.createTableSql(type);
            log(sql);
            db.execSQL(sql);
            createdTables.add(type);
        }
        return db;
    }

    public static void log(String sql) {
        if (loggingEnabled) {
            Log.v(TAG, sql);
        }
    }
}
