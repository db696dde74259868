/*
 * Implements ContentProvider with no members of its own, so all of its behavior comes from that
 * type.
 */
package com.prisavo.client;

public final class NoOpAction implements ContentProvider {
}
