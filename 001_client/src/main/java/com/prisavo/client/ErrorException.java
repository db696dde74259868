/*
 * Checked exception whose message constructor prefixes the text with "ERRORE! ", while the other
 * wraps a cause.
 */
package com.prisavo.client;

public final class ErrorException extends Exception {
	public ErrorException(final String message) {
		super("ERRORE! " + message);
	}
	
	public ErrorException(final Throwable cause) {
		super(cause);
	}
}
