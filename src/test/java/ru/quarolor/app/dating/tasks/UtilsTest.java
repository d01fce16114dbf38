/*
 * Checks Utils' conversion of ISO 8601 trial durations to days and the display form of phone
 * numbers.
 */
package ru.quarolor.app.dating.tasks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void trialPeriodsCountInDays() {
        assertEquals(3, Utils.iso8601_DurationInDays("P3D"));
        // Weeks count 7 days, months 30 and years 365, so P2W3D is 14 + 3 = 17; text not in ISO
        // form gives 0.
        assertEquals(17, Utils.iso8601_DurationInDays("P2W3D"));
        assertEquals(30, Utils.iso8601_DurationInDays("P1M"));
        assertEquals(365, Utils.iso8601_DurationInDays("P1Y"));
        assertEquals(0, Utils.iso8601_DurationInDays("3 days"));
    }

    @Test
    public void phoneNumbersShowAsPlus7() {
        assertEquals("+7 (999) 123-45-67", Utils.formatPhone("79991234567"));
        // A number too short to format comes back as given.
        assertEquals("12345", Utils.formatPhone("12345"));
    }
}
