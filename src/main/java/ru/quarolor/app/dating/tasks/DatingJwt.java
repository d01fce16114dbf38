/*
 * Wraps a JWT string and reads its phone number, device and expiry claims, checking the signature
 * against the given public key. Claims are still read from a token that has expired, so the phone
 * number and device stay available, but `validToken` then returns null. Parse failures are kept in
 * `parseError` rather than thrown. An empty string leaves the defaults: an expiry of 0, which
 * counts as expired, and no error.
 */
package ru.quarolor.app.dating.tasks;

import android.util.Log;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.SignatureException;
import io.jsonwebtoken.UnsupportedJwtException;

import java.security.PublicKey;
import java.util.Date;

import ru.quarolor.funlover.AccessToken;

public class DatingJwt implements AccessToken {
    private static final String TAG = DatingJwt.class.getSimpleName();


    private final String token;
    /**
     * A value of 0, kept after a failed parse or a missing exp claim, makes `expired` true, so
     * `validToken` returns null.
     */
    private long expireMillis = 0;
    private String msisdn = "";
    private String deviceId = "";
    private RuntimeException parseError = null;

    public DatingJwt(String token, PublicKey jwtPublicKey) {
        this.token = token;
        if (!Utils.isEmptyString(token)) {
            try {
                Claims body;
                try {
                    body = Jwts.parser()
                            .setSigningKey(jwtPublicKey)
                            .parseClaimsJws(token)
                            .getBody();
                } catch (ExpiredJwtException e) {
                    Log.e(TAG, "JWT deactivated: " + e.getMessage());
                    // An expired but otherwise valid token still supplies its claims from the
                    // exception.
                    body = e.getClaims();
                }
                // A missing claim replaces the empty-string default with null.
                this.msisdn = body.get("phone_number", String.class);
                this.deviceId = body.get("device", String.class);
                Date expiration = body.getExpiration();
                this.expireMillis = expiration != null ? expiration.getTime() : 0;
                Log.e(TAG, "JWT life left: " + (expireMillis - System.currentTimeMillis()) / 1000);
            } catch (UnsupportedJwtException | MalformedJwtException
                    | SignatureException | IllegalArgumentException e) {
                // These exceptions are all `RuntimeException`s and are stored as they are.
                // Anything else is wrapped in a `RuntimeException` below.
                this.parseError = e;
                Log.e(TAG, "JWT parsing error", parseError);
            } catch (Throwable t) {
                this.parseError = new RuntimeException(t);
                Log.e(TAG, "JWT parsing error", t);
            }
        } else {
            Log.e(TAG, "Empty JWT string");
        }
    }

    @Override
    public String validToken() {
        return expired() ? null : token;
    }

    /**
     * @return true если JWT Истек или близок к истечению
     */
    public boolean expired() {
        // Treated as expired when less than 15000 ms, that is 15 s, remain. For example, a token
        // expiring 10000 ms from now already counts as expired.
        return expireMillis - System.currentTimeMillis() < 15000;
    }

    @Override
    public String msisdn() {
        return msisdn;
    }

    @Override
    public String deviceId() {
        return deviceId;
    }

    @Override
    public long expireMillis() {
        return expireMillis;
    }

    public RuntimeException parseError() {
        return parseError;
    }
}
