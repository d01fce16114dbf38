/*
 * Measures a LinearLayoutLimited that has a maxWidth attribute of 100px. The layout holds a child
 * that asks for 300px, and the width is unspecified. The test checks that the layout caps its own
 * width at the maximum.
 */
package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinearLayoutLimitedTest {

    @Test
    public void anUnboundedParentGetsAtMostTheMaximum() {
        LinearLayoutLimited layout = new LinearLayoutLimited(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxWidth, "100px").build());
        View wide = new View(RuntimeEnvironment.getApplication());
        wide.setMinimumWidth(300);
        layout.addView(wide);
        // UNSPECIFIED puts no bound on the width, so only the maxWidth attribute can bring 300
        // down to 100.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        layout.measure(unspecified, unspecified);
        assertEquals(100, layout.getMeasuredWidth());
    }
}
