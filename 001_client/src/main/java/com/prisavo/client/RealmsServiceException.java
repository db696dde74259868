/*
 * Exception carrying an HTTP status plus a service error code and message, given either directly
 * or read from a PackInfo.
 */
package com.prisavo.client;

public class RealmsServiceException extends Exception {
    public final int httpCode;
    public final String errorMessage;
    public final int errorCode;
    public final String detail;

    public RealmsServiceException(int httpCode, String message, PackInfo realmsError) {
        super(message);
        this.httpCode = httpCode;
        this.detail = message;
        this.errorCode = realmsError.getVersion();
        this.errorMessage = realmsError.getName();
    }

    public RealmsServiceException(int httpCode, String message, int errorCode, String errorMessage) {
        super(message);
        this.httpCode = httpCode;
        this.detail = message;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // An error code of -1 means there is no service code, so only the status and detail are
        // shown, e.g. "Realms (500) Internal".
        if (this.errorCode == -1) {
            return "Realms (" + this.httpCode + ") " + this.detail;
        }
        final String msgKey;
        String translatedMsg = Translations.translate(msgKey = "mco.errorMessage." + this.errorCode);
        // A translation equal to its own key counts as missing, so the stored error message is
        // used instead, e.g. "Bad request - 401".
        if (translatedMsg.equals(msgKey)) {
            translatedMsg = this.errorMessage;
        }
        return translatedMsg + " - " + this.errorCode;
    }
}
