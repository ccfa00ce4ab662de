/*
 * An Apache SSLSocketFactory whose sockets come from its own TLS SSLContext, which is backed by
 * TrustAllManager. Host-name checking stays with the inherited verifier that createSslClient sets.
 * createSocket() supplies unconnected sockets for direct connections. The layered overload wraps
 * an existing socket, as when tunnelling through a proxy.
 */
package mylib.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory that creates its sockets from its own SSLContext
 * */
final class TrustAllSocketFactory extends SSLSocketFactory {

    final SSLContext sslContext;
    
    public TrustAllSocketFactory( KeyStore keystore ) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // The superclass requires a key store; HttpHelper passes an empty one.
        super(keystore);

        sslContext = SSLContext.getInstance("TLS");
        TrustManager tm = new TrustAllManager(this);
        // No key managers or random source are passed, so the context uses its provider's defaults
        // for them.
        sslContext.init(null, new TrustManager[] { tm }, null);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // A socket tunnelled through a proxy is checked against the host name, as connectSocket does.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public final Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
