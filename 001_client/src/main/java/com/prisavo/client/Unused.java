/*
 * Empty final class that declares no members.
 */
package com.prisavo.client;

public final class Unused {
}
