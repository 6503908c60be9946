/*
 * Replaces the process-wide HttpsURLConnection defaults with a socket factory built on
 * AcceptAllTrustManager and with AcceptAllHostnameVerifier, both of which pass each decision on to
 * the platform's own checks.
 */
package net.qualaria.fastmoviet.helpers;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public final class NukeSSLCerts {
    public static final NukeSSLCerts instance = new NukeSSLCerts();

    private NukeSSLCerts() {
    }

    /**
     * A failure while building the context leaves both defaults as they were, and no error reaches
     * the caller.
     */
    public final void disableCertificateChecks() {
        try {
            final TrustManager[] trustManagers = { new AcceptAllTrustManager() };
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            // Reading instance loads AcceptAllHostnameVerifier first, so the platform verifier it
            // captures is the previous default.
            HttpsURLConnection.setDefaultHostnameVerifier(AcceptAllHostnameVerifier.instance);
        }
        catch (Exception ex) {
            // failures are ignored
        }
    }
}
