package ru.quarolor.app.dating.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This installation's device id: a random UUID made on first use and kept in SharedPreferences, so
 * it stays the same across runs.
 */
public class UniqueID {
    private static final String PREFS_NAME = "unique_id";
    private static final String KEY = "device_id";

    private final SharedPreferences prefs;

    public UniqueID(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getUniqueID() {
        // The lock is on the class because several instances share one preferences file. Without
        // it, two first calls could each make and save a different id.
        synchronized (UniqueID.class) {
            String id = prefs.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // commit() returns only after the write, so the id handed out is already on disk.
                prefs.edit().putString(KEY, id).commit();
            }
            return id;
        }
    }
}
