/*
 * Final class with no declared fields, methods or constructors.
 */
package com.prisavo.client;

public final class UnusedHolderB {
}
