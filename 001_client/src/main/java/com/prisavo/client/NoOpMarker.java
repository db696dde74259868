package com.prisavo.client;

/**
 * Stateless EmptyMarker2 exposed as one shared INSTANCE.
 */
public final class NoOpMarker implements EmptyMarker2 {
   public static final NoOpMarker INSTANCE = new NoOpMarker();
}
