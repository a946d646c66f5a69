/*
 * Checks an HTTPS host name by delegating the name and session to the platform's default hostname
 * verifier and returning that result.
 */
package com.pingan.paframe.util.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

//https
final class PermissiveHostnameVerifier implements HostnameVerifier {

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
