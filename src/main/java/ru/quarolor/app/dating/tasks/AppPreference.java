package ru.quarolor.app.dating.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import ru.quarolor.funlover.util.ConfKey;
import ru.quarolor.funlover.util.ConfProperty;

/**
 * One setting of the API client, kept in the app's SharedPreferences under the key's name with
 * its suffix (e.g. PWD_CODE_SALT_79991234567). A setting never saved loads as "".
 */
public class AppPreference implements ConfProperty {
    private static final String PREFS_NAME = "app_preferences";

    private final SharedPreferences prefs;
    private final String key;

    public AppPreference(Context context, ConfKey confKey, String suffix) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The suffix gives each value its own key, so values saved under one suffix are never read
        // under another.
        this.key = confKey.nameWithSuffix(suffix);
    }

    @Override
    public String load() {
        return prefs.getString(key, "");
    }

    @Override
    public void save(String value) {
        // apply() writes to disk in the background; a load() right after already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }
}
