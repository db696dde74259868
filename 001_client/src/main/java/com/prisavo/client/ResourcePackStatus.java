/*
 * Four states reported for a resource pack offer.
 */
package com.prisavo.client;

public enum ResourcePackStatus {
    SUCCESSFULLY_LOADED,
    DECLINED,
    FAILED_DOWNLOAD,
    ACCEPTED
}
