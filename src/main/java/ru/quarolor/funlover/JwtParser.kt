/*
 * Declares the contract for turning a JWT string into an AccessToken, together with constants for
 * handling tokens. These include the signature algorithm name, payload claim names, a lifetime
 * value in milliseconds and one certificate kept in two textual forms.
 */
package ru.quarolor.funlover

interface JwtParser {
  /**
   * Implementations come from FunLoverApp.jwtParser(), and their handling of malformed input is
   * defined there.
   */
  fun parse(jwt: String): AccessToken

  companion object {
    /**
     * RS256 is the JWT identifier for RSA signatures with SHA-256, so checking a token needs an
     * RSA public key.
     */
    const val ALGORITHM_NAME = "RS256"
    /**
     * These are the key names of claims in the token's JSON payload. Changing them changes which
     * claims a parser reads.
     */
    const val PAYLOAD_PHONE_NUMBER = "phone_number"
    const val PAYLOAD_DEVICE_ID = "device"
    /**
     * Equals 15,000 ms, that is 15 seconds, in the same unit as epoch-millisecond timestamps, so
     * it can be compared with or added to them directly.
     */
    const val ACCEPTABLE_LIFETIME_MILLIS = 15_000L

    /**
     * Holds the bare base64 body. PUBLIC_KEY_CERTIFICATE wraps the same text in PEM BEGIN/END
     * CERTIFICATE lines, so a change to one must be made to both.
     */
    const val PUBLIC_KEY = "MIIDVTCCAj2gAwIBAgIJANNAzj2aLjHNMA0GCSqGSIb3DQEBBQUAMEExCzAJBgNVBAYTAlJVMQ8wDQYDVQQIDAZNb3Njb3cxITAfBgNVBAoMGEludGVybmV0IFdpZGdpdHMgUHR5IEx0ZDAeFw0xNjEwMzExNjExNTVaFw0xNjExMzAxNjExNTVaMEExCzAJBgNVBAYTAlJVMQ8wDQYDVQQIDAZNb3Njb3cxITAfBgNVBAoMGEludGVybmV0IFdpZGdpdHMgUHR5IEx0ZDCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAMudCYJZY5O1l0wWKLR8s52HDBnugCfYQ9XtSYWASWHrXGIlw4YK/D5twzKH3eOg7RscOZ3bEgVco8Me47fF0KCzjwOUKcPv2p1j02mU1Ics3+eDGA5jt8sVA23Wk7+VuviIC30bgk1qu+HREwYAEqKy0vYupZdEQexCCsowWzpY43yVSO/IA7jeERiW+WcSaDhpIbCjyFiha84QSEtb0wRRv7JmTohlzjxDb3O9PUxgs2E5klD/hB0W+jODGKMgGmh9qY0MvhiZPw9kA5Az8+F2+X7X9A6V9FHfKqPVO7bIY/3JrdPjaCwWTpCc+u44XFEb6bMDXrQ7xmCImd1mQLkCAwEAAaNQME4wHQYDVR0OBBYEFClQP5Bpzp5tJapZap3Scop5r4GPMB8GA1UdIwQYMBaAFClQP5Bpzp5tJapZap3Scop5r4GPMAwGA1UdEwQFMAMBAf8wDQYJKoZIhvcNAQEFBQADggEBAHQV8zby7jRGxgMG8MPzWwN9e3HHDjD2M+cEMsGPnLGiEZnZHxXxnGE/EP+AdxG19+m33dGOtrq+NbquUNs/+EOCJOjhCi4rlh3fkrBGGkOU6oz0EyFs+KdDallMsUrScT48qoDqQ0i5OyxFBs8gdJvXhVsxaCrSYhk3eaP0JLx0K9mZnn0CWKY2XkS1q4SFYyuaK0nA1cwkxlkg5Bogp7Nm0bzLMxQRC3NE9+fdLpOK4GKy3ql+CUEPYRdFKSr5zzES4E2hDtD7aQOw1kcRAWT4f7bG1Fi8pqNw6J4a8NAERZwQKLHRaJzcjXZb/pK7ew9THUxYA7qTPh6hLP0clV8="

    /**
     * [PUBLIC_KEY] в формате PEM-сертификата
     */
    const val PUBLIC_KEY_CERTIFICATE = """-----BEGIN CERTIFICATE-----
MIIDVTCCAj2gAwIBAgIJANNAzj2aLjHNMA0GCSqGSIb3DQEBBQUAMEExCzAJBgNVBAYTAlJVMQ8wDQYDVQQIDAZNb3Njb3cxITAfBgNVBAoMGEludGVybmV0IFdpZGdpdHMgUHR5IEx0ZDAeFw0xNjEwMzExNjExNTVaFw0xNjExMzAxNjExNTVaMEExCzAJBgNVBAYTAlJVMQ8wDQYDVQQIDAZNb3Njb3cxITAfBgNVBAoMGEludGVybmV0IFdpZGdpdHMgUHR5IEx0ZDCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAMudCYJZY5O1l0wWKLR8s52HDBnugCfYQ9XtSYWASWHrXGIlw4YK/D5twzKH3eOg7RscOZ3bEgVco8Me47fF0KCzjwOUKcPv2p1j02mU1Ics3+eDGA5jt8sVA23Wk7+VuviIC30bgk1qu+HREwYAEqKy0vYupZdEQexCCsowWzpY43yVSO/IA7jeERiW+WcSaDhpIbCjyFiha84QSEtb0wRRv7JmTohlzjxDb3O9PUxgs2E5klD/hB0W+jODGKMgGmh9qY0MvhiZPw9kA5Az8+F2+X7X9A6V9FHfKqPVO7bIY/3JrdPjaCwWTpCc+u44XFEb6bMDXrQ7xmCImd1mQLkCAwEAAaNQME4wHQYDVR0OBBYEFClQP5Bpzp5tJapZap3Scop5r4GPMB8GA1UdIwQYMBaAFClQP5Bpzp5tJapZap3Scop5r4GPMAwGA1UdEwQFMAMBAf8wDQYJKoZIhvcNAQEFBQADggEBAHQV8zby7jRGxgMG8MPzWwN9e3HHDjD2M+cEMsGPnLGiEZnZHxXxnGE/EP+AdxG19+m33dGOtrq+NbquUNs/+EOCJOjhCi4rlh3fkrBGGkOU6oz0EyFs+KdDallMsUrScT48qoDqQ0i5OyxFBs8gdJvXhVsxaCrSYhk3eaP0JLx0K9mZnn0CWKY2XkS1q4SFYyuaK0nA1cwkxlkg5Bogp7Nm0bzLMxQRC3NE9+fdLpOK4GKy3ql+CUEPYRdFKSr5zzES4E2hDtD7aQOw1kcRAWT4f7bG1Fi8pqNw6J4a8NAERZwQKLHRaJzcjXZb/pK7ew9THUxYA7qTPh6hLP0clV8=
-----END CERTIFICATE-----"""
  }
}
