/*
 * Empty final class with no fields, methods or behaviour of its own.
 */
package com.prisavo.client;

public final class NoOpHolder2 {
}
