/*
 * Enumerates two client commands, one to respawn and one to request stats.
 */
package com.prisavo.client;

public enum ClientCommand {
    PERFORM_RESPAWN,
    REQUEST_STATS;

}
