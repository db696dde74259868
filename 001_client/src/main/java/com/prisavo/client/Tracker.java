/*
 * Interface for an object with an active flag, a settable level and count, and a reset.
 */
package com.prisavo.client;

public interface Tracker extends EmptyMarker4 {

    boolean isActive2();

    void setLevel(int level);

    void setCount(int count);

    void reset();
}
