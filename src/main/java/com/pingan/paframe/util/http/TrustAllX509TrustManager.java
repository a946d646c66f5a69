/*
 * Checks certificate chains by delegating each client and server check to the platform's default
 * X509TrustManager, which is looked up fresh from TrustManagerFactory on every call.
 */
package com.pingan.paframe.util.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// https
final class TrustAllX509TrustManager implements X509TrustManager {

	// 使用系统默认的证书校验
	private static X509TrustManager systemTrustManager() throws CertificateException {
		// A null KeyStore makes the factory use the platform's default trust anchors. The first
		// X509TrustManager among its managers is used. Any factory failure is rethrown as
		// CertificateException, so callers see one exception type.
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No system X509TrustManager");
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain,
			String authType) throws CertificateException {
		systemTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain,
			String authType) throws CertificateException {
		systemTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// Returns an empty array; the issuer list is not taken from the system manager.
		return new X509Certificate[0];
	}
}
