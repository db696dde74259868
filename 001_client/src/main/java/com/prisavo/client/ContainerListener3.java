/*
 * A listener registry that can add and remove ContainerListener instances and report whether it is
 * active.
 */
package com.prisavo.client;

public interface ContainerListener3 {

    void addListener(final ContainerListener listener);

    void removeListener(final ContainerListener listener);

    boolean isActive();
}
