/*
 * Three plain constants with no fields, constructors or behaviour.
 */
package com.prisavo.client;

public enum Environment {
    WORLDGEN,
    LIVE_WORLD,
    CLIENT
}
