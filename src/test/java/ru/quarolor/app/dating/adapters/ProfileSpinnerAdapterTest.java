/*
 * Checks that ProfileSpinnerAdapter makes both its normal and its drop-down rows with the context
 * it was built with, even after a second adapter is built with another context.
 */
package ru.quarolor.app.dating.adapters;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import ru.quarolor.app.dating.R;
import ru.quarolor.funlover.entity.Hobby;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileSpinnerAdapterTest {

    @Test
    public void rowsAreMadeWithTheAdaptersOwnContext() {
        Context first = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Context second = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ProfileSpinnerAdapter<Hobby> adapter = new ProfileSpinnerAdapter<>(first, Collections.singletonList(new Hobby(1, "Книги")));
        // The second adapter exists only to show that building it leaves the first adapter's
        // context alone; a context shared across adapters would fail both assertSame checks.
        new ProfileSpinnerAdapter<>(second, Collections.singletonList(new Hobby(2, "Спорт")));
        assertSame(first, adapter.getView(0, null, new FrameLayout(first)).getContext());
        assertSame(first, adapter.getDropDownView(0, null, new FrameLayout(first)).getContext());
    }
}
