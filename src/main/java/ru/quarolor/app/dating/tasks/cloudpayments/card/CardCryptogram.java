// Cryptogram: "<number>@<MMYY>@<CVV>@<merchantPublicId>" in UTF-8, RSA/ECB/PKCS1Padding under the public key of the server certificate (DatingJwtParser's, which the dating.jwt.cert setting replaces), Base64 without line breaks.
package ru.quarolor.app.dating.tasks.cloudpayments.card;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import ru.quarolor.app.dating.tasks.DatingJwtParser;
import ru.quarolor.funlover.entity.CardChecker;

/**
 * The card's values made into the cryptogram sent as card_cryptogram. The payment provider's own
 * key is not available, so the card is encrypted for the app's server instead.
 */
public class CardCryptogram {

    private final CardChecker card;

    public CardCryptogram(CardChecker card) {
        this.card = card;
    }

    public String create(String merchantPublicId) throws GeneralSecurityException {
        final String plain = card.getPreparedNumber() + "@" + card.getPreparedExp() + "@"
                + card.getPreparedCvv() + "@" + merchantPublicId;
        // A new Cipher is made for each call because Cipher objects are not thread-safe. PKCS#1
        // padding is random, so the same card gives a different cryptogram each time.
        final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, DatingJwtParser.getDatingPublicKey());
        // NO_WRAP keeps the value on one line for the request field.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
