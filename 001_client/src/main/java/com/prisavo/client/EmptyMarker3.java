/*
 * Declares a final class with no members, so it carries no state and has no behavior.
 */
package com.prisavo.client;

public final class EmptyMarker3 {
}
