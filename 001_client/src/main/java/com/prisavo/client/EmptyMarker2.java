package com.prisavo.client;

/**
 This serves as a marker interface.
 */
public interface EmptyMarker2 {
}
