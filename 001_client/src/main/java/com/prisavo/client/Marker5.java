package com.prisavo.client;

/**
 * Marks the controls a mob steers itself with (moving, jumping).
 */
public interface Marker5 {
}
