/*
 * Answers every authentication request with the same stored username and password; toCharArray
 * gives a fresh array per request.
 */
package com.prisavo.client;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator {
	public final String username;
	public final String password;

	@Override
	public PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(this.username, this.password.toCharArray());
	}

	public ProxyAuthenticator(final String username, final String password) {
		this.username = username;
		this.password = password;
	}
}
