/*
 * An X509TrustManager that forwards every client check, server check and accepted-issuer query to
 * the platform's default X509TrustManager. TrustAllSocketFactory creates one and installs it in
 * its SSLContext, so https connections made through HttpHelper are validated against the system
 * trust store.
 */
package mylib.util;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * X509TrustManager that checks certificates against the system trust store
 * */
final class TrustAllManager implements X509TrustManager {
	
	final TrustAllSocketFactory factory;
	private final X509TrustManager systemTrustManager;
	
	TrustAllManager( TrustAllSocketFactory factory ) throws NoSuchAlgorithmException, KeyStoreException {
		this.factory = factory;
		this.systemTrustManager = findSystemTrustManager();
	}

	// 取系统默认的 X509TrustManager
	private static X509TrustManager findSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
		// Initialising with a null KeyStore makes the factory use the platform's default trust
		// store.
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager)
				return (X509TrustManager) tm;
		}
		// This propagates out of both constructors, and createSslClient then falls back to a plain
		// client.
		throw new KeyStoreException("No X509TrustManager available");
	}

	@Override
	public final void checkClientTrusted( X509Certificate[] chain, final String authType ) throws CertificateException {
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted( X509Certificate[] chain, final String authType ) throws CertificateException {
		// A chain the system store rejects throws CertificateException, which fails the TLS
		// handshake.
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return systemTrustManager.getAcceptedIssuers();
	}

}
