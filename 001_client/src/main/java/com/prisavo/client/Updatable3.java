/*
 * Declares a single no-argument update method for implementing objects.
 */
package com.prisavo.client;

public interface Updatable3 {

    void update();
}
