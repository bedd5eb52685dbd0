/*
 * Runs a local HTTPS server and points the JVM's http and https proxy settings at it, so
 * connections made by code under test reach canned pages here. The constructor swaps in a client
 * socket factory that trusts the server's own certificate, starts the server and sets the proxy
 * properties, and close undoes these steps. Tests fill pages, keyed by path with query, before
 * they make requests; any other path answers 404.
 */
package io.friendly;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Test helper: a local server set as the JVM's http and https proxy, so that requests to sites
 * that can't be had here (Facebook, Google, the patch host) arrive on this machine. Pages are
 * served by path (query included); other paths answer 404.
 */
public class LocalSite implements AutoCloseable {

    public final MockWebServer server = new MockWebServer();
    /**
     * Concurrent because the server answers on its own threads while a test may still be adding
     * pages.
     */
    public final Map<String, String> pages = new ConcurrentHashMap<>();
    /**
     * Captured at field initialization, before the constructor replaces the default factory, so
     * close can restore it.
     */
    private final SSLSocketFactory previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    public LocalSite() throws IOException {
        // These names let the one TLS endpoint answer for every host the tests send through it.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("*.facebook.com").addSubjectAlternativeName("*.google.com")
                .addSubjectAlternativeName("app.example").build();
        HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build();
        HttpsURLConnection.setDefaultSSLSocketFactory(clientCertificates.sslSocketFactory());
        // true makes the server expect a CONNECT before TLS, which is what a proxied HTTPS client
        // sends.
        server.useHttps(serverCertificates.sslSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A CONNECT gets an empty reply and the socket switches to TLS after it, so the
                // tunnelled request that follows is read over TLS.
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders();
                }
                String path = request.getRequestLine().split(" ")[1];
                if (path.startsWith("http")) {
                    path = path.substring(path.indexOf('/', path.indexOf("//") + 2));
                }
                String page = pages.get(path);
                return page == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(page);
            }

            @Override
            public MockResponse peek() {
                // The server reads this before a tunnelled request, to know when TLS starts
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start();
        // The JVM's default proxy selector reads these properties, so later connections in this
        // process go through the server.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", server.getHostName());
            System.setProperty(scheme + ".proxyPort", "" + server.getPort());
        }
    }

    @Override
    public void close() throws IOException {
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        server.shutdown();
    }
}
