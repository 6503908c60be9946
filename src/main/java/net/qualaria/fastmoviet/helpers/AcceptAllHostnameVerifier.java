package net.qualaria.fastmoviet.helpers;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier
{
    public static final AcceptAllHostnameVerifier instance = new AcceptAllHostnameVerifier();
    
    @Override
    public final boolean verify(final String s, final SSLSession sslSession) {
        return true;
    }
}
