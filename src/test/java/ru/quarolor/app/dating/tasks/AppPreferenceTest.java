/*
 * Checks that AppPreference keeps a value under its ConfKey together with its suffix. A different
 * suffix or a null suffix reads an empty string, and saving null makes the next load return an
 * empty string too.
 */
package ru.quarolor.app.dating.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.quarolor.funlover.util.ConfKey;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferenceTest {

    @Test
    public void aSettingIsKeptUnderItsKeyAndSuffix() {
        Application app = RuntimeEnvironment.getApplication();
        new AppPreference(app, ConfKey.PWD_CODE_SALT, "79990000001").save("salt1");
        assertEquals("salt1", new AppPreference(app, ConfKey.PWD_CODE_SALT, "79990000001").load());
        assertEquals("", new AppPreference(app, ConfKey.PWD_CODE_SALT, "79990000002").load());
        assertEquals("", new AppPreference(app, ConfKey.PWD_CODE_SALT, null).load());

        new AppPreference(app, ConfKey.PWD_CODE_SALT, "79990000001").save(null);
        assertEquals("", new AppPreference(app, ConfKey.PWD_CODE_SALT, "79990000001").load());
    }
}
