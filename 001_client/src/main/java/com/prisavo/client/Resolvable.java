/*
 * Callback with a single update method taking and returning nothing.
 */
package com.prisavo.client;

public interface Resolvable {

    void update();

}
