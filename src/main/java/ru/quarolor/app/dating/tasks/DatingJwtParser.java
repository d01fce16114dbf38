/*
 * Turns a raw token string into an AccessToken by wrapping it in a DatingJwt that is checked
 * against a public key taken from an X.509 certificate. The key is loaded once per parser
 * instance, while the field initializer runs. It comes from a PEM certificate embedded in the
 * code, after that text passes through ServerSetting.certPem. A load failure is logged and
 * rethrown unchecked, so constructing the parser fails.
 */
package ru.quarolor.app.dating.tasks;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import ru.quarolor.funlover.AccessToken;
import ru.quarolor.funlover.JwtParser;

public class DatingJwtParser implements JwtParser {

    /**
     * Built during construction, so one parser reuses the same key for every token it parses.
     */
    private final PublicKey publicKey = getDatingPublicKey();

    @Override
    public AccessToken parse(String token) {
        DatingJwt datingJWT = new DatingJwt(token, publicKey);
        // A token that failed to parse is never returned; its error is thrown instead. That error
        // must be unchecked, because parse declares no throws clause.
        if (datingJWT.parseError() != null) {
            throw datingJWT.parseError();
        }
        return datingJWT;
    }

    public static PublicKey getDatingPublicKey() {
        String pubKeyStr = "-----BEGIN CERTIFICATE-----\n" +
                "MIIDVTCCAj2gAwIBAgIJANNAzj2aLjHNMA0GCSqGSIb3DQEBBQUAMEExCzAJBgNV" +
                "BAYTAlJVMQ8wDQYDVQQIDAZNb3Njb3cxITAfBgNVBAoMGEludGVybmV0IFdpZGdp" +
                "dHMgUHR5IEx0ZDAeFw0xNjEwMzExNjExNTVaFw0xNjExMzAxNjExNTVaMEExCzAJ" +
                "BgNVBAYTAlJVMQ8wDQYDVQQIDAZNb3Njb3cxITAfBgNVBAoMGEludGVybmV0IFdp" +
                "ZGdpdHMgUHR5IEx0ZDCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAMud" +
                "CYJZY5O1l0wWKLR8s52HDBnugCfYQ9XtSYWASWHrXGIlw4YK/D5twzKH3eOg7Rsc" +
                "OZ3bEgVco8Me47fF0KCzjwOUKcPv2p1j02mU1Ics3+eDGA5jt8sVA23Wk7+VuviI" +
                "C30bgk1qu+HREwYAEqKy0vYupZdEQexCCsowWzpY43yVSO/IA7jeERiW+WcSaDhp" +
                "IbCjyFiha84QSEtb0wRRv7JmTohlzjxDb3O9PUxgs2E5klD/hB0W+jODGKMgGmh9" +
                "qY0MvhiZPw9kA5Az8+F2+X7X9A6V9FHfKqPVO7bIY/3JrdPjaCwWTpCc+u44XFEb" +
                "6bMDXrQ7xmCImd1mQLkCAwEAAaNQME4wHQYDVR0OBBYEFClQP5Bpzp5tJapZap3S" +
                "cop5r4GPMB8GA1UdIwQYMBaAFClQP5Bpzp5tJapZap3Scop5r4GPMAwGA1UdEwQF" +
                "MAMBAf8wDQYJKoZIhvcNAQEFBQADggEBAHQV8zby7jRGxgMG8MPzWwN9e3HHDjD2" +
                "M+cEMsGPnLGiEZnZHxXxnGE/EP+AdxG19+m33dGOtrq+NbquUNs/+EOCJOjhCi4r" +
                "lh3fkrBGGkOU6oz0EyFs+KdDallMsUrScT48qoDqQ0i5OyxFBs8gdJvXhVsxaCrS" +
                "Yhk3eaP0JLx0K9mZnn0CWKY2XkS1q4SFYyuaK0nA1cwkxlkg5Bogp7Nm0bzLMxQR" +
                "C3NE9+fdLpOK4GKy3ql+CUEPYRdFKSr5zzES4E2hDtD7aQOw1kcRAWT4f7bG1Fi8" +
                "pqNw6J4a8NAERZwQKLHRaJzcjXZb/pK7ew9THUxYA7qTPh6hLP0clV8=\n" +
                "-----END CERTIFICATE-----";
        // The PEM text actually parsed is whatever certPem returns for the embedded certificate.
        pubKeyStr = ru.quarolor.app.dating.api.ServerSetting.certPem(pubKeyStr);

        try {
            // Bytes are encoded as UTF-8 for the X.509 factory. Only the certificate's public key
            // is kept; the certificate itself is discarded.
            return ((X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pubKeyStr.getBytes("UTF-8"))))
                    .getPublicKey();
        } catch (Exception e) {
            Log.e("DatingJwtParser", "Can not load public key!", e);
            // Any failure, whether encoding, parsing or cast, is wrapped unchecked so callers need
            // no try block.
            throw new RuntimeException(e);
        }
    }
}
