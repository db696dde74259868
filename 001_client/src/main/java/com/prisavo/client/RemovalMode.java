package com.prisavo.client;

/**
 * Two ways an entry can be taken away: replaced or destroyed.
 */
public enum RemovalMode {
   REPLACE,
   DESTROY;
}
