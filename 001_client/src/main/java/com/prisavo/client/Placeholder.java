/*
 * Empty final class with no fields or methods.
 */
package com.prisavo.client;

public final class Placeholder {
}
