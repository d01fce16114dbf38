/*
 * Checks BirthDay's conversions between the JSON form yyyy-MM-dd and the on-screen form
 * dd/MM/yyyy, and the range of birthdays allowed.
 */
package ru.quarolor.app.dating.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

import ru.quarolor.app.dating.tasks.TimeUtils.BirthDay;

public class TimeUtilsTest {

    @Test
    public void birthdayIsYyyyMmDdInJsonAndDdMmYyyyOnScreen() {
        // Months are zero-based Calendar constants, so JANUARY is written as 01.
        assertEquals("1990-01-05", new BirthDay(1990, Calendar.JANUARY, 5).inJSONFormat());
        assertEquals("05/01/1990", BirthDay.fromJSONFormat("1990-01-05").inUIFormat());
        assertEquals("1990-12-31", BirthDay.fromUIFormat("31/12/1990").inJSONFormat());
        // Text that is not a date gives null, and so does an impossible date such as February 30,
        // so parsing is not lenient.
        assertNull(BirthDay.fromUIFormat("--/--/----"));
        assertNull(BirthDay.fromJSONFormat("1990-02-30"));
        assertNull(BirthDay.fromJSONFormat(null));
    }

    @Test
    public void birthdaysRunFrom100To18YearsAgo() {
        Calendar max = BirthDay.maxBirthdayCalendar();
        BirthDay latest = new BirthDay(max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH));
        // A BirthDay on the date of maxBirthdayCalendar() is aged 18 and lies before it; the day
        // after is not before it and is aged 17.
        assertEquals(18, latest.age());
        assertTrue(latest.calendar().before(max));

        Calendar next = latest.calendar();
        next.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(next.before(max));
        assertEquals(17, new BirthDay(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH)).age());

        // The earliest year allowed is 100 years before the current one.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 100, BirthDay.minYearOfBirthdayCalendar());
    }
}
