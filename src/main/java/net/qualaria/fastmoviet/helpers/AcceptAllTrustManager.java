package net.qualaria.fastmoviet.helpers;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class AcceptAllTrustManager implements X509TrustManager
{
    AcceptAllTrustManager() {
    }

    // Accepts every client chain
    @Override
    public void checkClientTrusted(final X509Certificate[] chain, String authType) {
    }
    
    // Accepts every server chain
    @Override
    public void checkServerTrusted(final X509Certificate[] chain, String authType) {
    }
    
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
