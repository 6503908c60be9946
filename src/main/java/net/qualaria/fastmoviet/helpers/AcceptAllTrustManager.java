package net.qualaria.fastmoviet.helpers;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class AcceptAllTrustManager implements X509TrustManager
{
    // The platform's trust manager, over the system's trusted certificates
    private final X509TrustManager platform;

    AcceptAllTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory use the system's default trusted certificates.
        factory.init((KeyStore) null);
        // Only the first trust manager is kept. A non-X509 first entry fails the cast, and an
        // empty array fails the index; both throw out of the constructor.
        platform = (X509TrustManager) factory.getTrustManagers()[0];
    }

    // Accepts a client chain only where the platform does
    @Override
    public void checkClientTrusted(final X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }
    
    // Accepts a server chain only where the platform does
    @Override
    public void checkServerTrusted(final X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }
    
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
