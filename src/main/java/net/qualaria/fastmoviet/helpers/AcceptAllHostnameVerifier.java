/*
 * Hostname verifier that hands every check to the verifier HttpsURLConnection held as its default
 * when this class was loaded. It accepts a host exactly when that captured verifier does.
 */
package net.qualaria.fastmoviet.helpers;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier
{
    public static final AcceptAllHostnameVerifier instance = new AcceptAllHostnameVerifier();
    // The platform's verifier, read before NukeSSLCerts installs this one as the default
    private static final HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
    
    @Override
    public final boolean verify(final String hostname, final SSLSession sslSession) {
        // The result comes from the captured verifier, which was read at class load, so installing
        // this instance as the default later does not make it call itself.
        return platform.verify(hostname, sslSession);
    }
}
