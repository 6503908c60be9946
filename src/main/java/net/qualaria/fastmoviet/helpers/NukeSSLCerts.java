package net.qualaria.fastmoviet.helpers;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public final class NukeSSLCerts {
    public static final NukeSSLCerts instance = new NukeSSLCerts();

    private NukeSSLCerts() {
    }

    public final void disableCertificateChecks() {
        try {
            final TrustManager[] array = { new AcceptAllTrustManager() };
            final SSLContext instance = SSLContext.getInstance("SSL");
            instance.init(null, array, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(instance.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(AcceptAllHostnameVerifier.instance);
        }
        catch (Exception ex) {
            // failures are ignored
        }
    }
}
