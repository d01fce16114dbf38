/*
 * Drives CardUI through three plain EditTexts and records what its callback reports. Setting the
 * text is all the test does between enter() and the asserts, so CardUI runs its checks from text
 * changes alone. The callback keeps the latest verdict and the view it names in fields that the
 * asserts read.
 */
package ru.quarolor.app.dating.tasks.cloudpayments.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The pay button and the focus follow these checks: a card is valid only with a Luhn-valid number,
 * an MM/YY expiry with a real month and a three-digit CVV; otherwise the first bad field is named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardUITest {

    private final EditText number = new EditText(RuntimeEnvironment.getApplication());
    private final EditText exp = new EditText(RuntimeEnvironment.getApplication());
    private final EditText cvv = new EditText(RuntimeEnvironment.getApplication());
    private final ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
    private boolean valid;
    private View firstInvalid;
    /**
     * The last callback call wins: after enter() sets all three fields, valid and firstInvalid
     * reflect the three values together.
     */
    private final CardUI cardUI = new CardUI(number, exp, cvv, icon, (isValid, view) -> {
        valid = isValid;
        firstInvalid = view;
    });

    private void enter(String cardNumber, String cardExp, String cardCvv) {
        number.setText(cardNumber);
        exp.setText(cardExp);
        cvv.setText(cardCvv);
    }

    @Test
    public void theFirstBadFieldIsNamed() {
        // Only the number is bad here, since its check digit fails the Luhn check.
        enter("4111 1111 1111 1112", "12/30", "123");
        assertFalse(valid);
        assertEquals(number, firstInvalid);

        // With a good number, month 13 makes the expiry the first bad field.
        enter("5555 5555 5555 4444", "13/30", "123");
        assertFalse(valid);
        assertEquals(exp, firstInvalid);

        // A two-digit CVV is the only fault; currentValuesCard() gives the same verdict without
        // the callback.
        enter("5555 5555 5555 4444", "01/30", "12");
        assertFalse(valid);
        assertEquals(cvv, firstInvalid);
        assertFalse(cardUI.currentValuesCard().isAllValid());
    }
}
