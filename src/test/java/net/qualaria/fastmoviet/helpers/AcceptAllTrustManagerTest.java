package net.qualaria.fastmoviet.helpers;

import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

/**
 * Checks that AcceptAllTrustManager refuses a server chain made of one self-signed certificate.
 */
public class AcceptAllTrustManagerTest {
    /** A self-signed certificate naming the site's host, as a server that is not the site may show. */
    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBiDCCAS+gAwIBAgIUDkde/nerXnHpulTBb6EgzIWPG7QwCgYIKoZIzj0EAwIw\n"
            + "GTEXMBUGA1UEAwwObW92aWVzLmV4YW1wbGUwIBcNMjYxMjEzMDg0OTI2WhgPMjEy\n"
            + "NjExMTkwODQ5MjZaMBkxFzAVBgNVBAMMDm1vdmllcy5leGFtcGxlMFkwEwYHKoZI\n"
            + "zj0CAQYIKoZIzj0DAQcDQgAEzDB2GNkXcn8wXYFgihShzv89YIJ3UAmKo4/PPCy+\n"
            + "NGaQHK0SzreglJnTOnS8DFMepWf/W+rjfrkK7QcEe4w+X6NTMFEwHQYDVR0OBBYE\n"
            + "FAuBZUOrzYiwR3/6pAv2E1mQMO+iMB8GA1UdIwQYMBaAFAuBZUOrzYiwR3/6pAv2\n"
            + "E1mQMO+iMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgDEQzA9B1\n"
            + "yY6vUovuMmCskMwhh5CiBopoBEgWSm8EmxICIBExdZR6PbjdZFkjfOVgUpZ97RQ/\n"
            + "cnOlGAXFN6KKSMh/\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aSelfSignedServerIsNotTrusted() throws Exception {
        // PEM text is ASCII, and generateCertificate reads one certificate from the stream.
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII)));
        try {
            new AcceptAllTrustManager().checkServerTrusted(new X509Certificate[]{certificate}, "ECDHE_ECDSA");
            // This line is reached only if nothing was thrown. Any CertificateException, including
            // its subclasses, passes the test, while other exceptions fail it.
            fail("a self-signed chain was trusted");
        } catch (CertificateException expected) {
        }
    }
}
