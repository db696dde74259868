/*
 * Marker3 subtype whose pressed or toggled state can be set.
 */
package com.prisavo.client;

public interface Toggleable extends Marker3 {
    void setToggled(boolean pressed);
}
