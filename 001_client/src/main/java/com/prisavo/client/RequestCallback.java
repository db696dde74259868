/*
 * Receives an HttpRequest2's outcome: a PackEntry on success, otherwise the exception.
 */
package com.prisavo.client;

public interface RequestCallback {
    void onSuccess(HttpRequest2 connection, PackEntry packEntry);

    void onFailure(HttpRequest2 connection, Exception exception);
}
